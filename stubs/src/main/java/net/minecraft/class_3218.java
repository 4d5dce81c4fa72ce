// Stand-in for Minecraft's ServerWorld.
package net.minecraft;

public class class_3218 extends class_1937 {
    public class_3218(java.io.PrintStream out) { super(out); }

    /**
     * Only prints, and count, spread and speed are ignored, unlike Minecraft, which sends
     * particles to nearby players.
     */
    public void method_14199(Object particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        out.println("Particle " + particle + " at " + x + " " + y + " " + z);
    }
}
