package unnamed;

/**
 * Defines which order multi-byte values are stored, in
 * little endian or big endian order.
 */
public enum ByteOrder {
	/**
	 * Multi-byte values are stored big-endian.
	 */
	BIG,
	/**
	 * Multi-byte values are stored little-endian.
	 */
	LITTLE
}
