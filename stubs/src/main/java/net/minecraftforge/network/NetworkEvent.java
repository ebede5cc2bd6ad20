// Stand-in for Forge's NetworkEvent: the context that a message is handled in on the client.
package net.minecraftforge.network;

import net.minecraft.client.Minecraft;

public class NetworkEvent {
	public static class Context {
		private final Minecraft client;
		private boolean packetHandled;

		public Context(Minecraft client) { this.client = client; }

		/** Runs the work on the client's main thread: here, at once, with that client answering getInstance. */
		public void enqueueWork(Runnable work) {
			Minecraft.instance = client;
			work.run();
		}

		public void setPacketHandled(boolean packetHandled) { this.packetHandled = packetHandled; }

		public boolean getPacketHandled() { return packetHandled; }
	}
}
