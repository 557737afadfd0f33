// Stand-in for Minecraft 1.20.1: an entity type: a factory, a size, and the default attributes registered
// for it. Names label types in the host's status. Not the game's code.
package net.minecraft;

public class class_1299<T extends class_1297> {
    public static final class_1299<class_1642> field_6051 = vanilla("zombie", class_1642::new, 0.6f, 1.95f);
    public static final class_1299<class_1613> field_6137 = vanilla("skeleton", class_1613::new, 0.6f, 1.99f);
    public static final class_1299<class_1628> field_6079 = vanilla("spider", class_1628::new, 1.4f, 0.9f);
    public static final class_1299<class_1593> field_6078 = vanilla("phantom", class_1593::new, 0.9f, 0.5f);
    public static final class_1299<class_1493> field_6055 = vanilla("wolf", class_1493::new, 0.6f, 0.85f);
    public static final class_1299<class_1538> field_6112 = vanilla("lightning", class_1538::new, 0f, 0f);
    public static final class_1299<class_1641> field_6071 = vanilla("hostile_6071", class_1641::new, 0.6f, 1.95f);
    public static final class_1299<class_1576> field_6076 = vanilla("hostile_6076", class_1576::new, 0.6f, 1.95f);
    public static final class_1299<class_1627> field_6098 = vanilla("hostile_6098", class_1627::new, 0.6f, 1.95f);
    public static final class_1299<class_1641> field_6108 = vanilla("hostile_6108", class_1641::new, 0.6f, 1.95f);
    /** The players' type; players are made by the host, not by a factory. */
    public static final class_1299<class_1657> PLAYER = vanilla("player", null, 0.6f, 1.8f);

    private final String name;
    private final class_4049<T> factory;
    final float width, height;
    class_5132 defaults;

    private class_1299(String name, class_4049<T> factory, float width, float height) {
        this.name = name; this.factory = factory; this.width = width; this.height = height;
    }

    private static <T extends class_1297> class_1299<T> vanilla(String name, class_4049<T> factory, float w, float h) {
        return new class_1299<>(name, factory, w, h);
    }

    /**
     * Throws a NullPointerException for a type without a factory, such as the players' type,
     * whereas the game returns null there.
     */
    public T method_5883(class_1937 world) { return factory.create(this, world); }

    public void setDefaults(class_5132 defaults) { this.defaults = defaults; }

    @Override public String toString() { return name; }

    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }

    public static class class_1220<T extends class_1297> {
        private final class_4049<T> factory;
        private float width = 0.6f, height = 1.8f;

        private class_1220(class_4049<T> factory) { this.factory = factory; }

        /**
         * Drops the spawn group, whereas the game's builder keeps it as the built type's spawn
         * group.
         */
        public static <T extends class_1297> class_1220<T> method_5902(class_4049<T> factory, class_1311 group) {
            return new class_1220<>(factory);
        }

        public class_1220<T> method_17687(float width, float height) { this.width = width; this.height = height; return this; }

        public class_1299<T> method_5905(String name) { return new class_1299<>(name, factory, width, height); }
    }
}
