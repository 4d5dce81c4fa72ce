// Stand-in for Fabric API's AttachmentType, its own builder.
package net.fabricmc.fabric.api.attachment.v1;

import com.mojang.serialization.Codec;
import java.util.*;
import java.util.function.Supplier;
import net.minecraft.class_2960;

public class AttachmentType<A> {
    public static final List<AttachmentType<?>> REGISTERED = new ArrayList<>();
    public class_2960 id;
    public Codec<A> codec;
    public Supplier<A> initializer;
    public boolean copyOnDeath;

    public AttachmentType<A> persistent(Codec<A> codec) { this.codec = codec; return this; }

    public AttachmentType<A> initializer(Supplier<A> initializer) { this.initializer = initializer; return this; }

    public AttachmentType<A> copyOnDeath() { copyOnDeath = true; return this; }

    /**
     * Builder and type are one mutable object here, unlike Fabric API, whose builder makes a
     * separate type.
     */
    public AttachmentType<A> buildAndRegister(class_2960 id) { this.id = id; REGISTERED.add(this); return this; }
}
