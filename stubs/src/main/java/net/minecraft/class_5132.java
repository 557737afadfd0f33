// Stand-in for Minecraft 1.20.1: the default attributes of an entity type, and their builder. Not the game's code.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_5132 {
    final Map<class_1320, Double> values;

    private class_5132(Map<class_1320, Double> values) { this.values = values; }

    public static class class_5133 {
        private final Map<class_1320, Double> values = new LinkedHashMap<>();

        public class_5133 method_26868(class_1320 attribute, double value) { values.put(attribute, value); return this; }
        public class_5132 build() { return new class_5132(new LinkedHashMap<>(values)); }
    }
}
