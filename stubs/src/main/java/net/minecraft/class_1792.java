// Stand-in for Minecraft's Item.
package net.minecraft;

import java.util.*;

public class class_1792 {
    public static final Map<String, class_1792> BY_ID = new HashMap<>();
    public final String id;

    public class_1792(String path) {
        id = "minecraft:" + path;
        // Duplicate ids overwrite silently here; Minecraft's registry rejects them.
        BY_ID.put(id, this);
    }

    public String toString() { return id; }
}
