// Stand-in for Minecraft's BlockState; a crop's has an age.
package net.minecraft;

public record class_2680(class_2248 method_26204, int age) {
    public boolean method_26164(class_6862<class_2248> tag) { return tag.values().contains(method_26204.id); }
}
