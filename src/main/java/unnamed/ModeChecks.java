/*
 * Predicates on mode values that test bit 0x8 and the low bits 0x7 separately. For example,
 * isRegisterLow(0x3) and isRegisterHigh(0xB) are true, and isEightBoth needs both arguments equal
 * to 0x8.
 */
package unnamed;

public class ModeChecks {
	public static boolean isSpecialPair(int mode,
			int mode8bit) {
		return (mode == 0xe && (mode8bit & 0x8) == 0);
	}

	public static boolean hasLowBits(int value) {
		return (value & 0x7) != 0;
	}

	public static boolean isZero(int value) {
		return value == 0;
	}

	public static boolean isEightPair(int mode,
			int mode8bit) {
		return mode == 0x8 &&
				hasLowBits(mode8bit);
	}

	public static boolean isEight(int mode) {
		return mode == 0x8;
	}

	public static boolean isEightBoth(int mode,
			int mode8bit) {
		return mode == 0x8 && mode8bit == 0x8;
	}

	public static boolean isRegisterLow(int mode) {
		return (mode & 0x8) == 0 && (mode & 0x7) != 0;
	}

	public static boolean isEightRegister(int mode,
			int mode8bit) {
		return mode == 0x8 && isRegisterLow(mode8bit);
	}

	public static boolean isRegisterHigh(int mode) {
		return (mode & 0x8) == 0x8 && (mode & 0x7) != 0;
	}
}
