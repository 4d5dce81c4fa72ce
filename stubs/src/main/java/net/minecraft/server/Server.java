// Stand-in for the Minecraft server: a world with Steve and a mob, run from console lines.
package net.minecraft.server;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.gson.*;
import com.mojang.brigadier.CommandDispatcher;
import java.io.*;
import java.nio.file.Path;
import java.util.*;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.*;

public class Server {
    /** Once per JVM. */
    public static void init(List<JsonObject> mods) throws Exception {
        Class.forName(class_2246.class.getName());
        Class.forName(class_1802.class.getName());
        for (JsonObject mod : mods) {
            var lang = Server.class.getResourceAsStream("/assets/" + mod.get("id").getAsString() + "/lang/en_us.json");
            if (lang != null) class_2561.LANG.putAll(new Gson().fromJson(new InputStreamReader(lang, UTF_8), Map.class));
            // A mod without main entrypoints fails here, and each must be a plain class name; in
            // Fabric Loader, entrypoints are optional and may also be objects or field and method
            // references.
            for (JsonElement main : mod.getAsJsonObject("entrypoints").getAsJsonArray("main")) {
                ((ModInitializer) Class.forName(main.getAsString()).getConstructor().newInstance()).onInitialize();
            }
        }
    }

    public static void run(BufferedReader in, PrintStream out, Path dir) throws IOException {
        var dispatcher = new CommandDispatcher<class_2168>();
        CommandRegistrationCallback.EVENT.forEach(callback -> callback.register(dispatcher, null, null));
        var world = new class_3218(out);
        var steve = new class_3222(world);
        var mob = new class_1309(world, 2, 64, 0);
        world.method_8649(steve);
        world.method_8649(mob);
        var file = dir.resolve("steve.properties").toFile();
        var saved = new Properties();
        if (file.exists()) {
            try (var reader = new FileReader(file, UTF_8)) {
                saved.load(reader);
            }
        }
        // Attachments with a codec are read from steve.properties by id, unlike Fabric API, which
        // keeps persistent attachments in the entity's NBT.
        for (AttachmentType<?> type : AttachmentType.REGISTERED) {
            String value = saved.getProperty(type.id.toString());
            if (type.codec != null && value != null) steve.attachments.put(type, type.codec.decode().apply(value));
        }
        out.println("Started; type stop to save and exit.");
        int op = 0;
        for (String line; (line = in.readLine()) != null && !line.equals("stop"); ) {
            String[] a = line.split(" ");
            try {
                switch (a[0]) {
                    case "op", "deop" -> op = a[0].equals("op") ? 4 : 0;
                    // Death keeps the same player object and drops attachments not marked
                    // copyOnDeath; Minecraft makes a new player on respawn.
                    case "die" -> steve.attachments.keySet().removeIf(type -> !type.copyOnDeath);
                    case "xp" -> steve.field_7520 = Integer.parseInt(a[1]);
                    case "hold" -> steve.mainHand = new class_1799(a[1].equals("air") ? null : known(class_1792.BY_ID, "minecraft:" + a[1]));
                    case "place" -> world.blocks.put(pos(a), new class_2680(known(class_2248.BY_ID, "minecraft:" + a[4]), a.length > 5 ? Integer.parseInt(a[5]) : 0));
                    case "break" -> {
                        var pos = pos(a);
                        var state = known(world.blocks, pos);
                        world.blocks.remove(pos);
                        // No loot drops here, unlike Minecraft; only break listeners spawn items.
                        out.println("Broke " + state.method_26204().id);
                        PlayerBlockBreakEvents.AFTER.forEach(callback -> callback.afterBlockBreak(world, steve, pos, state, null));
                    }
                    case "tick" -> {
                        var pos = pos(a);
                        for (int i = a.length > 4 ? Integer.parseInt(a[4]) : 1; i > 0; i--) {
                            var state = known(world.blocks, pos);
                            state.method_26204().randomTick(state, world, pos, world.field_9229);
                        }
                        out.println("Age " + world.blocks.get(pos).age());
                    }
                    case "speed" -> out.println("Breaking speed " + steve.getBlockBreakingSpeed(known(world.blocks, pos(a))));
                    case "attack" -> {
                        float health = mob.health;
                        mob.method_5643(new class_1282(steve), Float.parseFloat(a[1]));
                        out.println("The mob took " + (health - mob.health) + " damage; health " + mob.health);
                    }
                    case "suggest" -> out.println("Suggestions: " + dispatcher.suggest(line.substring(9), new class_2168(steve, op, out)));
                    case "console" -> out.println("Result " + dispatcher.execute(line.substring(9), new class_2168(null, 4, out)));
                    default -> {
                        if (!line.startsWith("/")) throw new IllegalArgumentException("Unknown console line: " + line);
                        out.println("Result " + dispatcher.execute(line.substring(1), new class_2168(steve, op, out)));
                    }
                }
            } catch (RuntimeException e) {
                out.println("error: " + e.getMessage());
            }
        }
        steve.attachments.forEach((type, value) -> {
            if (type.codec != null) saved.setProperty(type.id.toString(), ((AttachmentType<Object>) type).codec.encode().apply(value));
        });
        dir.toFile().mkdirs();
        try (var writer = new FileWriter(file, UTF_8)) {
            saved.store(writer, null);
        }
        out.println("Saved " + file);
    }

    private static class_2338 pos(String[] a) {
        return new class_2338(Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3]));
    }

    private static <K, V> V known(Map<K, V> map, K key) {
        return Objects.requireNonNull(map.get(key), "Not found: " + key);
    }
}
