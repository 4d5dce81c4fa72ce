// Stand-in for Minecraft's Entity, with Fabric API's attachments.
package net.minecraft;

import java.util.*;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;

public class class_1297 {
    /**
     * This map is public here, while Fabric keeps attachments internal.
     */
    public final Map<AttachmentType<?>, Object> attachments = new HashMap<>();
    private final class_1937 world;
    /**
     * These are fixed at construction, while Minecraft's entities move.
     */
    private final double x, y, z;

    public class_1297(class_1937 world, double x, double y, double z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public class_1937 method_37908() { return world; }

    public double method_23317() { return x; }

    public double method_23318() { return y; }

    public double method_23321() { return z; }

    public <A> A getAttachedOrCreate(AttachmentType<A> type) {
        return (A) attachments.computeIfAbsent(type, t -> type.initializer.get());
    }
}
