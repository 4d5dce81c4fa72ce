// Stand-in for Minecraft's Blocks, and stone.
package net.minecraft;

public class class_2246 {
    /**
     * Only these blocks exist here; nether_wart is a plain block, so ticks never grow it, unlike
     * Minecraft.
     */
    public static final class_2248
        field_10442 = new class_2248("diamond_ore"),
        field_29029 = new class_2248("deepslate_diamond_ore"),
        field_10013 = new class_2248("emerald_ore"),
        field_29220 = new class_2248("deepslate_emerald_ore"),
        field_10418 = new class_2248("coal_ore"),
        field_29219 = new class_2248("deepslate_coal_ore"),
        field_10212 = new class_2248("iron_ore"),
        field_29027 = new class_2248("deepslate_iron_ore"),
        field_27120 = new class_2248("copper_ore"),
        field_29221 = new class_2248("deepslate_copper_ore"),
        field_10571 = new class_2248("gold_ore"),
        field_29026 = new class_2248("deepslate_gold_ore"),
        field_10080 = new class_2248("redstone_ore"),
        field_29030 = new class_2248("deepslate_redstone_ore"),
        field_10090 = new class_2248("lapis_ore"),
        field_29028 = new class_2248("deepslate_lapis_ore"),
        field_10213 = new class_2248("nether_quartz_ore"),
        field_23077 = new class_2248("nether_gold_ore"),
        field_22109 = new class_2248("ancient_debris"),
        field_10293 = new class_2302("wheat"),
        field_10609 = new class_2302("carrots"),
        field_10247 = new class_2302("potatoes"),
        field_10341 = new class_2302("beetroots"),
        field_9974 = new class_2248("nether_wart"),
        STONE = new class_2248("stone");
}
