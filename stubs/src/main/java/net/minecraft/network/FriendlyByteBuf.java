// Stand-in for Minecraft's FriendlyByteBuf: the bytes of a network message, written and then read.
package net.minecraft.network;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import net.minecraft.resources.ResourceLocation;

public class FriendlyByteBuf {
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final ByteBuffer in;

	public FriendlyByteBuf(byte[] bytes) { in = ByteBuffer.wrap(bytes); }

	public byte[] array() { return out.toByteArray(); }

	public void writeByte(int value) { out.write(value); }

	public byte readByte() { return in.get(); }

	/**
	 * Writes a two-byte length where the real buffer writes a VarInt.
	 */
	public FriendlyByteBuf m_130085_(ResourceLocation id) {
		byte[] text = id.toString().getBytes(StandardCharsets.UTF_8);
		out.write(text.length >> 8);
		out.write(text.length);
		out.writeBytes(text);
		return this;
	}

	public ResourceLocation m_130281_() {
		byte[] text = new byte[in.getShort()];
		in.get(text);
		return ResourceLocation.parse(new String(text, StandardCharsets.UTF_8));
	}
}
