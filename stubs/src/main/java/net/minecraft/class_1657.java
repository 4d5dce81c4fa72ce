// Stand-in for Minecraft's PlayerEntity.
package net.minecraft;

public class class_1657 extends class_1309 {
    public int field_7520;
    public class_1799 mainHand = new class_1799(null);

    public class_1657(class_1937 world) { super(world, 0, 64, 0); }

    public class_1799 method_6047() { return mainHand; }

    /**
     * Always 1, whatever the block or held tool, unlike Minecraft.
     */
    public float getBlockBreakingSpeed(class_2680 state) { return 1; }
}
