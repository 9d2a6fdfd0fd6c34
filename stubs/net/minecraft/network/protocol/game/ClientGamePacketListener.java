// Stand-in for Minecraft's ClientGamePacketListener: only a type for packets to the client.
package net.minecraft.network.protocol.game;

public interface ClientGamePacketListener {
}
