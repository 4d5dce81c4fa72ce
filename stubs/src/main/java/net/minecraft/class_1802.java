// Stand-in for Minecraft's Items, and a sword.
package net.minecraft;

public class class_1802 {
    /**
     * Only these items exist here, unlike Minecraft's full item list.
     */
    public static final class_1792
        field_8477 = new class_1792("diamond"),
        field_8687 = new class_1792("emerald"),
        field_8713 = new class_1792("coal"),
        field_33400 = new class_1792("raw_iron"),
        field_33401 = new class_1792("raw_copper"),
        field_33402 = new class_1792("raw_gold"),
        field_8725 = new class_1792("redstone"),
        field_8759 = new class_1792("lapis_lazuli"),
        field_8155 = new class_1792("quartz"),
        field_8397 = new class_1792("gold_nugget"),
        field_22021 = new class_1792("netherite_scrap"),
        field_8861 = new class_1792("wheat"),
        field_8317 = new class_1792("wheat_seeds"),
        field_8179 = new class_1792("carrot"),
        field_8567 = new class_1792("potato"),
        field_8186 = new class_1792("beetroot"),
        field_8309 = new class_1792("beetroot_seeds"),
        field_8790 = new class_1792("nether_wart"),
        DIAMOND_SWORD = new class_1829("diamond_sword");
}
