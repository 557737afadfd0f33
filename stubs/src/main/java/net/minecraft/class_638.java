// Stand-in for Minecraft 1.20.1: the client world, a view of the server world seen by the client player. Not the game's code.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;

public class class_638 extends class_1937 {
    private final class_3218 server;
    class_746 player;

    public class_638(class_3218 server) {
        super(server.blocks, server.entities, true);
        this.server = server;
    }

    /** Every entity of the server world, the client's own player in place of the one it mirrors. */
    public Iterable<class_1297> method_18112() {
        List<class_1297> all = new ArrayList<>();
        for (class_1297 e : entities) all.add(player != null && e == player.mirror ? player : e);
        return all;
    }

    @Override public MinecraftServer method_8503() { return server.method_8503(); }
    @Override public long method_8510() { return server.method_8510(); }
    @Override public long method_8532() { return server.method_8532(); }
}
