// Stand-in for Minecraft 1.20.1: a player's statistics. Not the game's code.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_3469 {
    private final Map<class_3445<?>, Integer> values = new HashMap<>();

    public int method_15025(class_3445<?> stat) { return values.getOrDefault(stat, 0); }

    void increment(class_3445<?> stat) { values.merge(stat, 1, Integer::sum); }
}
