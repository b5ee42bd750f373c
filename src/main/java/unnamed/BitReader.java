package unnamed;

/**
 * Reads fields from bytes as they lie in memory, in the order BitVector writes them.
 */
public class BitReader {
	final byte[] bytes;
	int position;
	int marked;

	public BitReader(byte[] bytes) {
		this.bytes = bytes;
	}

	public void mark() {
		marked = position;
	}

	public void reset() {
		position = marked;
	}

	public void skip(int bits) {
		position += bits;
	}

	/**
	 * Reads the next width bits; reading past the bytes throws ArrayIndexOutOfBoundsException.
	 */
	public int read(int width) {
		int ret = 0;

		if (BitVector.littleEndian(position, width)) {
			for (int i = width / 8 - 1; i >= 0; i--)
				ret = ret << 8 | (bytes[position / 8 + i] & 0xFF);
		} else {
			for (int i = 0; i < width; i++)
				ret = ret << 1 | (bytes[(position + i) / 8] >>> (7 - (position + i) % 8) & 1);
		}

		position += width;
		return ret;
	}
}
