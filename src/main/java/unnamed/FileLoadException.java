package unnamed;

/**
 * A program file that cannot be read or assembled; the message names the line.
 */
public class FileLoadException extends Exception {
	public FileLoadException(String message) {
		super(message);
	}
}
