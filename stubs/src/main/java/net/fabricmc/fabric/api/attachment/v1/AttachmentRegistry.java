// Stand-in for Fabric API's AttachmentRegistry.
package net.fabricmc.fabric.api.attachment.v1;

public final class AttachmentRegistry {
    public static <A> AttachmentType<A> builder() { return new AttachmentType<>(); }
}
