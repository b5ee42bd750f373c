package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The labels of a document, read from its listing lines; marked dirty when a label changes and
 * read again on the next lookup.
 */
class Labels {
	final Document document;
	boolean dirty = true;
	final Map<String, Integer> byName = new HashMap<String, Integer>();
	final Map<Integer, String> byAddress = new HashMap<Integer, String>();

	Labels(Document document) {
		this.document = document;
	}

	void setDirty(boolean dirty) {
		this.dirty = dirty;
	}

	/**
	 * The name-to-address view, brought up to date.
	 */
	Labels addresses() {
		if (dirty) {
			byName.clear();
			byAddress.clear();
			for (Segment s : document.segments)
				for (ListingLine l : s.lines)
					if (l.label != null && !l.label.isEmpty()) {
						byName.put(l.label, l.address);
						if (!byAddress.containsKey(l.address))
							byAddress.put(l.address, l.label);
					}
			dirty = false;
		}
		return this;
	}

	/**
	 * The address of the label, or null.
	 */
	Integer find(String name) {
		return byName.get(name);
	}

	/**
	 * Notes a new label name; its address is read from the listing.
	 */
	void register(String name) {
		dirty = true;
	}
}
