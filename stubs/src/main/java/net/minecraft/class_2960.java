// Stand-in for Minecraft 1.20.1: a namespaced identifier. Not the game's code.
package net.minecraft;

public class class_2960 {
    private final String namespace, path;

    /**
     * No character check here; Minecraft throws on invalid namespaces or paths.
     */
    public class_2960(String namespace, String path) { this.namespace = namespace; this.path = path; }

    @Override public boolean equals(Object o) {
        return o instanceof class_2960 id && id.namespace.equals(namespace) && id.path.equals(path);
    }
    @Override public int hashCode() { return toString().hashCode(); }
    @Override public String toString() { return namespace + ":" + path; }
}
