// Stand-in for Minecraft's CropBlock, ages 0 to 7.
package net.minecraft;

public class class_2302 extends class_2248 {
    public class_2302(String path) { super(path); }

    public boolean method_9825(class_2680 state) { return state.age() >= 7; }

    public void method_9652(class_3218 world, class_5819 random, class_2338 pos, class_2680 state) {
        world.blocks.put(pos, new class_2680(this, Math.min(7, state.age() + 1)));
    }

    public void randomTick(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        // Fixed one-in-ten odds here, unlike Minecraft, whose odds depend on light and farmland
        // moisture.
        if (!method_9825(state) && random.method_43048(10) == 0) method_9652(world, random, pos, state);
    }
}
