// Stand-in for Minecraft 1.20.1: the client's player. It mirrors the server player: same place, angles
// and stats. Not the game's code.
package net.minecraft;

public class class_746 extends class_1657 {
    final class_3222 mirror;

    public class_746(class_638 world, class_3222 mirror) {
        super(world);
        this.mirror = mirror;
        world.player = this;
        sync();
    }

    void sync() {
        method_5808(mirror.method_23317(), mirror.method_23318(), mirror.method_23321(), mirror.yaw, mirror.pitch);
    }

    public class_3469 method_3143() { return mirror.stats; }
}
