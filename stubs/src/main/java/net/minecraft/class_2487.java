// Stand-in for Minecraft 1.20.1: an NBT compound. Not the game's code.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2487 {
    private final Map<String, Object> values = new HashMap<>();

    public void method_10569(String key, int v) { values.put(key, v); }
    public int method_10550(String key) { return values.get(key) instanceof Number n ? n.intValue() : 0; }
    public void method_10544(String key, long v) { values.put(key, v); }
    public long method_10537(String key) { return values.get(key) instanceof Number n ? n.longValue() : 0L; }
    public void method_10556(String key, boolean v) { values.put(key, (byte) (v ? 1 : 0)); }
    public boolean method_10577(String key) { return method_10550(key) != 0; }
    public void method_10566(String key, class_2487 compound) { values.put(key, compound); }
    public class_2487 method_10562(String key) { return values.get(key) instanceof class_2487 c ? c : new class_2487(); }
    public boolean method_10545(String key) { return values.containsKey(key); }

    public class_2487 method_10553() {
        class_2487 copy = new class_2487();
        values.forEach((k, v) -> copy.values.put(k, v instanceof class_2487 c ? c.method_10553() : v));
        return copy;
    }

    /**
     * Prints as key=value pairs, not in Minecraft's SNBT form with type suffixes such as 1b or 5L.
     */
    @Override public String toString() { return values.toString(); }
}
