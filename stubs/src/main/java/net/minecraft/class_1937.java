// Stand-in for Minecraft's World: its blocks, entities and random; it prints what it shows.
package net.minecraft;

import java.io.PrintStream;
import java.util.*;

public class class_1937 {
    public final Map<class_2338, class_2680> blocks = new HashMap<>();
    public final class_5819 field_9229 = new class_5819(0);
    private final List<class_1297> entities = new ArrayList<>();
    protected final PrintStream out;

    public class_1937(PrintStream out) { this.out = out; }

    /**
     * An unset position gives null here, unlike Minecraft, which gives an air state.
     */
    public class_2680 method_8320(class_2338 pos) { return blocks.get(pos); }

    public boolean method_8649(class_1297 entity) {
        if (entity instanceof class_1542 item) {
            out.println("Spawned " + item.stack + " at " + item.method_23317() + " " + item.method_23318() + " " + item.method_23321());
        }
        return entities.add(entity);
    }

    public List<? extends class_1657> method_18456() {
        return entities.stream().filter(class_1657.class::isInstance).map(class_1657.class::cast).toList();
    }
}
