package unnamed;

/**
 * A label that cannot be used; the message is the text shown to the user.
 */
public class LabelException extends RuntimeException {
	public LabelException(String message) {
		super(message);
	}
}
