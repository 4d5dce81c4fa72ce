// Stand-in for Minecraft's Text, translated from the mods' en_us lang files.
package net.minecraft;

import java.util.*;

public record class_2561(String literal, String key) {
    public static final Map<String, String> LANG = new HashMap<>();

    public static class_2561 method_43471(String key) { return new class_2561(null, key); }

    public static class_2561 method_43470(String literal) { return new class_2561(literal, null); }

    public String getString() { return key == null ? literal : LANG.getOrDefault(key, key); }
}
