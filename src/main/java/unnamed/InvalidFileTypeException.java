package unnamed;

/**
 * A file whose extension is neither .s nor .machine.
 */
public class InvalidFileTypeException extends FileLoadException {
	public InvalidFileTypeException(String message) {
		super(message);
	}
}
