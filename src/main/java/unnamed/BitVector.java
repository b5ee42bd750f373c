package unnamed;

/**
 * An immutable run of at most 64 bits, most significant first, remembering the width of each
 * field appended. A field of whole bytes wider than one byte that starts on a byte boundary is
 * stored little-endian, as memory keeps words.
 */
public class BitVector {
	final long bits;
	final int length;
	final int[] widths;

	public BitVector() {
		this(0, 0, new int[0]);
	}

	BitVector(int value, int width) {
		this(value & mask(width), width, new int[] { width });
	}

	private BitVector(long bits, int length, int[] widths) {
		this.bits = bits;
		this.length = length;
		this.widths = widths;
	}

	static long mask(int width) {
		return width >= 64 ? -1L : (1L << width) - 1;
	}

	static boolean littleEndian(int position, int width) {
		return width > 8 && width % 8 == 0 && position % 8 == 0;
	}

	public BitVector append(BitVector other) {
		int[] w = new int[widths.length + other.widths.length];
		System.arraycopy(widths, 0, w, 0, widths.length);
		System.arraycopy(other.widths, 0, w, widths.length, other.widths.length);
		return new BitVector(bits << other.length | other.bits, length + other.length, w);
	}

	/**
	 * The width bits starting at bit position (0 = the first bit), as an unsigned number.
	 */
	public int extract(int position, int width) {
		return (int) ((bits >>> (length - position - width)) & mask(width));
	}

	public int intValue() {
		return (int) bits;
	}

	/**
	 * The bytes as they lie in memory.
	 */
	byte[] toBytes() {
		byte[] ret = new byte[(length + 7) / 8];
		int position = 0;

		for (int w : widths) {
			int v = extract(position, w);
			if (littleEndian(position, w)) {
				for (int i = 0; i < w / 8; i++)
					ret[position / 8 + i] = (byte) (v >>> (8 * i));
			} else {
				for (int i = 0; i < w; i++)
					if ((v >>> (w - 1 - i) & 1) != 0)
						ret[(position + i) / 8] |= 0x80 >>> ((position + i) % 8);
			}
			position += w;
		}

		return ret;
	}
}
