// Stand-in for Fabric API: sends packets to a player. The stand-in has no network. Not Fabric's code.
package net.fabricmc.fabric.api.networking.v1;

public interface PacketSender {
}
