/*
 * Label text attached to an address in a Listing. setValue trims its input and acts only if the
 * text changed: a name found at another address throws LabelException, otherwise it is registered
 * and stored.
 */
package unnamed;

public class LabelEntry {
	final Listing owner;
	int address;
	String text;
	
	public LabelEntry(final Listing owner, final int address, final String text) {
		this.owner = owner;
		this.address = address;
		this.text = text;
	}

	@Override
	public String toString() {
		return text;
	}
	
	public void setValue(final String input) {
		// Trimmed once, so the comparison, the lookup and the stored text agree.
		final String text = input.trim();
		if(!text.equals(this.text)) {
			final Integer existing = owner.labels.addresses().find(text);
			if(existing != null && existing != address) {
				throw new LabelException("Duplicate label.");
			}
			owner.labels.register(text);
			this.text = text;
		}
	}
}
