// Stand-in for Minecraft's Block.
package net.minecraft;

import java.util.*;

public class class_2248 {
    public static final Map<String, class_2248> BY_ID = new HashMap<>();
    public final String id;
    private final class_1792 item;

    public class_2248(String path) {
        // Each block gets an item of its own path here; in Minecraft, crops such as wheat use
        // another item.
        item = new class_1792(path);
        id = item.id;
        BY_ID.put(id, this);
    }

    public class_1792 method_8389() { return item; }

    public void randomTick(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
    }
}
