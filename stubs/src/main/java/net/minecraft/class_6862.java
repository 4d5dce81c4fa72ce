// Stand-in for Minecraft's TagKey, read from data/<namespace>/tags/ on the class path.
package net.minecraft;

import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.util.*;

public record class_6862<T>(String registry, class_2960 id) {
    private static final Map<class_6862<?>, Set<String>> VALUES = new HashMap<>();

    public static <T> class_6862<T> method_40092(String registry, class_2960 id) { return new class_6862<>(registry, id); }

    public Set<String> values() {
        return VALUES.computeIfAbsent(this, tag -> {
            Set<String> values = new HashSet<>();
            var json = getClass().getResourceAsStream("/data/" + id.namespace() + "/tags/" + registry + "/" + id.path() + ".json");
            // Entries are taken as literal ids, so #-prefixed tag references never match here,
            // unlike Minecraft, which expands them.
            new JsonParser().parse(new InputStreamReader(json)).getAsJsonObject().getAsJsonArray("values").forEach(v -> values.add(v.getAsString()));
            return values;
        });
    }
}
