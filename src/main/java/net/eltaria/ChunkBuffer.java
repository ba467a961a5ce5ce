/*
 * Byte array with limit and position indices into it.
 */
package net.eltaria;

public final class ChunkBuffer extends BufferNode {
	public byte[] data;
	public int limit;
	public int position;
}
