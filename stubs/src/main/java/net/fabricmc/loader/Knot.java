// Stand-in for Fabric Loader: loads the mods, weaves their mixins with real Mixin, starts the server.
package net.fabricmc.loader;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.gson.*;
import java.io.*;
import java.net.URL;
import java.nio.file.Path;
import java.util.*;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.logging.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;
import org.spongepowered.asm.util.IConsumer;

public class Knot extends ClassLoader {
    private static final String PARENT_FIRST = "(java|javax|jdk|org\\.spongepowered|org\\.objectweb|com\\.google|org\\.slf4j|net\\.fabricmc\\.loader)\\..*";
    private static final Map<IPropertyKey, Object> PROPERTIES = new HashMap<>();
    private static final Knot LOADER = new Knot();
    private static IMixinTransformerFactory factory;
    private static IConsumer<Phase> phases;
    private static IMixinTransformer transformer;
    private static Class<?> server;

    private Knot() { super(Knot.class.getClassLoader()); }

    public static void main(String[] args) throws Exception {
        // Runs the server here on standard input and output with a folder named world, unlike
        // Fabric Loader, which launches the game.
        run(new BufferedReader(new InputStreamReader(System.in, UTF_8)), new PrintStream(System.out, true, UTF_8), Path.of("world"));
    }

    /** For tests: main's start with these lines typed; returns what was printed. */
    public static String run(List<String> lines, Path world) {
        var out = new ByteArrayOutputStream();
        try {
            run(new BufferedReader(new StringReader(String.join("\n", lines))), new PrintStream(out, true, UTF_8), world);
        } catch (Exception e) {
            throw new IllegalStateException(out.toString(UTF_8), e);
        }
        return out.toString(UTF_8);
    }

    private static synchronized void run(BufferedReader in, PrintStream out, Path world) throws Exception {
        Thread.currentThread().setContextClassLoader(LOADER);
        if (server == null) boot();
        server.getMethod("run", BufferedReader.class, PrintStream.class, Path.class).invoke(null, in, out, world);
    }

    private static void boot() throws Exception {
        MixinBootstrap.init();
        List<JsonObject> mods = new ArrayList<>();
        // Mods come only from fabric.mod.json resources on the class path, unlike Fabric Loader,
        // which also scans the mods folder.
        for (URL url : Collections.list(LOADER.getResources("fabric.mod.json"))) {
            var mod = new JsonParser().parse(new InputStreamReader(url.openStream(), UTF_8)).getAsJsonObject();
            mods.add(mod);
            // Each entry must be a plain string here; Fabric Loader also accepts objects naming a
            // config and an environment.
            if (mod.has("mixins")) mod.getAsJsonArray("mixins").forEach(config -> Mixins.addConfiguration(config.getAsString()));
        }
        // Always the server side here, unlike Fabric Loader, which follows the running
        // environment.
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.SERVER);
        phases.accept(Phase.DEFAULT);
        transformer = factory.createTransformer();
        server = LOADER.loadClass("net.minecraft.server.Server");
        server.getMethod("init", List.class).invoke(null, mods);
    }

    /** The game's and the mods' classes pass through Mixin. */
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (name.matches(PARENT_FIRST)) return super.loadClass(name, resolve);
        synchronized (getClassLoadingLock(name)) {
            Class<?> loaded = findLoadedClass(name);
            return loaded != null ? loaded : findClass(name);
        }
    }

    protected Class<?> findClass(String name) throws ClassNotFoundException {
        byte[] bytes = transformer.transformClassBytes(name, name, bytes(name));
        if (bytes == null) throw new ClassNotFoundException(name);
        return defineClass(name, bytes, 0, bytes.length);
    }

    private static byte[] bytes(String name) {
        try (InputStream in = LOADER.getResourceAsStream(name.replace('.', '/') + ".class")) {
            return in == null ? null : in.readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private record Key(String name) implements IPropertyKey {}

    public static class Service extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider, IGlobalPropertyService {
        public String getName() { return "Knot"; }

        public boolean isValid() { return true; }

        public IClassProvider getClassProvider() { return this; }

        public IClassBytecodeProvider getBytecodeProvider() { return this; }

        public ITransformerProvider getTransformerProvider() { return null; }

        public IClassTracker getClassTracker() { return null; }

        public IMixinAuditTrail getAuditTrail() { return null; }

        public Collection<String> getPlatformAgents() { return List.of(); }

        public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }

        public InputStream getResourceAsStream(String name) { return LOADER.getResourceAsStream(name); }

        protected ILogger createLogger(String name) { return new LoggerAdapterConsole(name); }

        public void offer(IMixinInternal internal) {
            super.offer(internal);
            if (internal instanceof IMixinTransformerFactory offered) factory = offered;
        }

        public void wire(Phase phase, IConsumer<Phase> phaseConsumer) {
            super.wire(phase, phaseConsumer);
            phases = phaseConsumer;
        }

        public URL[] getClassPath() { return new URL[0]; }

        public Class<?> findClass(String name) throws ClassNotFoundException { return findClass(name, true); }

        public Class<?> findClass(String name, boolean initialize) throws ClassNotFoundException { return Class.forName(name, initialize, LOADER); }

        public Class<?> findAgentClass(String name, boolean initialize) throws ClassNotFoundException { return findClass(name, initialize); }

        public ClassNode getClassNode(String name) throws ClassNotFoundException { return getClassNode(name, true, 0); }

        public ClassNode getClassNode(String name, boolean transform) throws ClassNotFoundException { return getClassNode(name, transform, 0); }

        public ClassNode getClassNode(String name, boolean transform, int flags) throws ClassNotFoundException {
            byte[] bytes = bytes(name);
            if (bytes == null) throw new ClassNotFoundException(name);
            var node = new ClassNode();
            new ClassReader(bytes).accept(node, flags);
            return node;
        }

        public IPropertyKey resolveKey(String name) { return new Key(name); }

        public <T> T getProperty(IPropertyKey key) { return getProperty(key, null); }

        public void setProperty(IPropertyKey key, Object value) { PROPERTIES.put(key, value); }

        public <T> T getProperty(IPropertyKey key, T defaultValue) { return (T) PROPERTIES.getOrDefault(key, defaultValue); }

        public String getPropertyString(IPropertyKey key, String defaultValue) { return Objects.toString(PROPERTIES.get(key), defaultValue); }
    }
}
