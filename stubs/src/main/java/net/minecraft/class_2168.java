// Stand-in for Minecraft's ServerCommandSource; the console has no player.
package net.minecraft;

import java.io.PrintStream;

public record class_2168(class_3222 method_44023, int level, PrintStream out) {
    public boolean method_9259(int required) { return level >= required; }

    public void method_9213(class_2561 text) { out.println("error: " + text.getString()); }

    public void method_45068(class_2561 text) { out.println(text.getString()); }
}
