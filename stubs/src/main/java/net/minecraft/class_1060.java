// Stand-in for Minecraft 1.20.1: the client's textures by identifier. A lookup of a missing texture warns
// once for that identifier. Not the game's code.
package net.minecraft;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class class_1060 {
    private final Map<class_2960, class_1043> textures = new HashMap<>();
    private final Set<class_2960> warned = new HashSet<>();

    public void method_4616(class_2960 id, class_1043 texture) { textures.put(id, texture); }

    public class_1043 get(class_2960 id) {
        class_1043 texture = textures.get(id);
        if (texture == null && warned.add(id)) System.out.println("[warn] missing texture " + id);
        return texture;
    }
}
