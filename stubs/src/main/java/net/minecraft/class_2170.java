// Stand-in for Minecraft's CommandManager.
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher.Node;
import com.mojang.brigadier.arguments.StringArgumentType;

public class class_2170 {
    public static Node<class_2168> method_9247(String literal) { return new Node<>(literal, false); }

    /**
     * The type is ignored, so any space-free word fits, unlike Brigadier's word().
     */
    public static Node<class_2168> method_9244(String name, StringArgumentType type) { return new Node<>(name, true); }
}
