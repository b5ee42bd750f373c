package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Observer;

import javax.swing.undo.UndoManager;

import ui.gui.Refreshable;

/**
 * The program: the segments read from a .s or .machine file, written into memory, edited,
 * assembled again and saved as assembly text.
 */
public class Document {
	final Memory memory;
	final Assembler assembler;
	final InstructionSet isa;
	final Labels labels = new Labels(this);
	List<Segment> segments = new ArrayList<Segment>();
	String filePath;
	boolean loaded;
	boolean modified;
	boolean assembled;
	UndoManager undoManager;
	final List<Refreshable> listeners = new ArrayList<Refreshable>();
	// A user edit of any segment (or its undo) modifies the program.
	final Observer observer = (o, arg) -> {
		if (((ModelEvent) arg).getType() == EventType.WRITE_BY_USER)
			setModified(true);
	};

	public Document(Memory memory, Assembler assembler, InstructionSet isa) {
		this.memory = memory;
		this.assembler = assembler;
		this.isa = isa;
	}

	/**
	 * Reads a .s file (assembled) or a .machine file (lines "ADDR: B0 B1 ..." in hex, # starts a
	 * comment) and writes the program into the cleared memory.
	 */
	public void load(String path) throws InvalidFileTypeException, FileLoadException {
		boolean machine = path.endsWith(".machine");
		if (!machine && !path.endsWith(".s"))
			throw new InvalidFileTypeException("Not a .s or .machine file: " + path);
		String text;
		try {
			text = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new FileLoadException("Cannot read " + path + ".");
		}
		build(machine ? readMachine(text) : assembler.assemble(text));
		memory.clear();
		write();
		filePath = path;
		loaded = true;
		modified = false;
		if (undoManager != null)
			undoManager.discardAllEdits();
		notifyListeners();
	}

	/**
	 * Assembles the edited program again and writes it into memory.
	 */
	public void assemble() throws FileLoadException {
		List<ListingLine> fresh = assembler.assemble(source());
		List<ListingLine> old = new ArrayList<ListingLine>();
		for (Segment s : segments)
			old.addAll(s.lines);
		if (fresh.size() == old.size()) {
			for (int i = 0; i < old.size(); i++) {
				old.get(i).address = fresh.get(i).address;
				old.get(i).value = fresh.get(i).value;
			}
			labels.setDirty(true);
			for (Segment s : segments)
				s.fire(new ModelEvent(EventType.WRITE, 0, s.getRowCount()));
		} else {
			build(fresh);
		}
		write();
		notifyListeners();
	}

	public boolean isLoaded() {
		return loaded;
	}

	public String getFileName() {
		return new File(filePath).getName();
	}

	public String getFilePath() {
		return filePath;
	}

	/** The segments in address order. */
	public List<Segment> getSegments() {
		return segments;
	}

	public boolean isModified() {
		return modified;
	}

	/** Whether memory holds the program as the listing shows it. */
	public boolean isAssembled() {
		return assembled;
	}

	/**
	 * Writes the program to path, or to the file it came from when path is null: assembly text,
	 * or machine lines when the name ends in .machine.
	 */
	public void save(String path) throws FileNotFoundException {
		String target = path == null ? filePath : path;
		try (PrintWriter w = new PrintWriter(target)) {
			w.print(target.endsWith(".machine") ? machineText() : source());
		}
		filePath = target;
		setModified(false);
	}

	public void setUndoManager(UndoManager undoManager) {
		this.undoManager = undoManager;
	}

	public void addListener(Refreshable listener) {
		listeners.add(listener);
	}

	void setModified(boolean modified) {
		if (this.modified != modified) {
			this.modified = modified;
			notifyListeners();
		}
	}

	void setAssembled(boolean assembled) {
		if (this.assembled != assembled) {
			this.assembled = assembled;
			notifyListeners();
		}
	}

	private void notifyListeners() {
		for (Refreshable r : new ArrayList<Refreshable>(listeners))
			r.refreshState();
	}

	/** Encodes one line's value at address with the program's labels. */
	FieldValue encode(String text, int address, boolean data) {
		return assembler.encode(text, address, data, labels.addresses().byName);
	}

	/**
	 * Splits the lines into segments: a .pos, or a change between instructions and data, starts
	 * a new one.
	 */
	private void build(List<ListingLine> lines) {
		for (Segment s : segments)
			s.deleteObserver(observer);
		segments = new ArrayList<Segment>();
		List<ListingLine> run = new ArrayList<ListingLine>();
		ContentType kind = ContentType.NULL;
		for (ListingLine l : lines) {
			if (kind == ContentType.NULL && l.origin) {
				// Comment and label lines before a .pos belong to the run it starts.
				for (ListingLine p : run)
					p.address = l.address;
			} else if (!run.isEmpty() && (l.origin || l.kind != ContentType.NULL
					&& kind != ContentType.NULL && l.kind != kind)) {
				close(run, kind);
				run = new ArrayList<ListingLine>();
				kind = ContentType.NULL;
			}
			run.add(l);
			if (kind == ContentType.NULL)
				kind = l.kind;
		}
		if (!run.isEmpty())
			close(run, kind);
		segments.sort(Comparator.comparingInt(Segment::getStart));
		labels.setDirty(true);
	}

	private void close(List<ListingLine> run, ContentType kind) {
		Segment s = kind == ContentType.DATA ? new DataSegment(this, run) : new InstructionSegment(this, run);
		s.addObserver(observer);
		segments.add(s);
	}

	private void write() throws FileLoadException {
		for (Segment s : segments)
			for (ListingLine l : s.lines)
				for (int i = 0; i < l.length(); i++)
					try {
						memory.writeByte(l.address + i, l.value.bytes[i] & 0xFF);
					} catch (MemoryAccessException e) {
						throw new FileLoadException("Line " + l.line + ": address 0x"
								+ Integer.toHexString(l.address + i) + " is outside memory.");
					}
		memory.segments = segments;
		isa.symbols = new HashMap<Integer, String>(labels.addresses().byAddress);
		setAssembled(true);
	}

	/** The program as assembly text. */
	String source() {
		StringBuilder b = new StringBuilder();
		for (Segment s : segments) {
			b.append(String.format(".pos 0x%x%n", s.getStart()));
			for (ListingLine l : s.lines) {
				StringBuilder t = new StringBuilder();
				if (l.label != null)
					t.append(l.label).append(':');
				if (l.value != null)
					t.append('\t').append(s instanceof DataSegment ? ".long " : "").append(l.value.text);
				if (l.comment != null)
					t.append(t.length() > 0 ? "\t" : "").append("# ").append(l.comment);
				b.append(t.length() > 0 ? t : "#").append(System.lineSeparator());
			}
		}
		return b.toString();
	}

	/** The program as .machine lines. */
	private String machineText() {
		StringBuilder b = new StringBuilder();
		for (Segment s : segments)
			for (ListingLine l : s.lines) {
				if (l.length() > 0) {
					b.append(String.format("%x:", l.address));
					for (byte x : l.value.bytes)
						b.append(String.format(" %02x", x & 0xFF));
				}
				if (l.comment != null)
					b.append(l.length() > 0 ? " " : "").append("# ").append(l.comment);
				b.append(System.lineSeparator());
			}
		return b.toString();
	}

	/**
	 * Reads .machine lines; a line's bytes become instructions, or .long words when they do not
	 * decode and come in whole words.
	 */
	private List<ListingLine> readMachine(String text) throws FileLoadException {
		List<ListingLine> out = new ArrayList<ListingLine>();
		isa.symbols = null;
		String[] rows = text.split("\r\n|\r|\n");
		int next = 0;
		for (int n = 1; n <= rows.length; n++) {
			String row = rows[n - 1];
			String comment = null;
			int hash = row.indexOf('#');
			if (hash >= 0) {
				comment = row.substring(hash + 1).trim();
				row = row.substring(0, hash);
			}
			row = row.trim();
			if (row.isEmpty()) {
				if (comment != null)
					out.add(new ListingLine(n, next, null, null, comment, ContentType.NULL));
				continue;
			}
			int colon = row.indexOf(':');
			if (colon < 0)
				throw new FileLoadException("Line " + n + ": expected ADDRESS: BYTES.");
			int address;
			byte[] bytes;
			try {
				address = (int) Long.parseLong(row.substring(0, colon).trim().replaceFirst("^0[xX]", ""), 16);
				String rest = row.substring(colon + 1).trim();
				String[] parts = rest.isEmpty() ? new String[0] : rest.split("\\s+");
				bytes = new byte[parts.length];
				for (int i = 0; i < parts.length; i++) {
					int v = Integer.parseInt(parts[i], 16);
					if (v < 0 || v > 0xFF)
						throw new NumberFormatException();
					bytes[i] = (byte) v;
				}
			} catch (NumberFormatException e) {
				throw new FileLoadException("Line " + n + ": bad hex number.");
			}
			List<ListingLine> decoded = decode(n, address, bytes);
			if (decoded.isEmpty())
				throw new FileLoadException("Line " + n + ": no instruction at 0x" + Integer.toHexString(address) + ".");
			decoded.get(0).comment = comment;
			decoded.get(0).origin = address != next;
			out.addAll(decoded);
			next = address + bytes.length;
		}
		return out;
	}

	private List<ListingLine> decode(int n, int address, byte[] bytes) {
		List<ListingLine> ret = new ArrayList<ListingLine>();
		for (int p = 0; p < bytes.length;) {
			byte[] rest = Arrays.copyOfRange(bytes, p, bytes.length);
			ConditionalBlock b = isa.match(rest);
			if (b == null)
				break;
			int size = b.getElement().size() / 8;
			ret.add(new ListingLine(n, address + p, null,
					new FieldValue(isa.disassemble(rest, address + p), Arrays.copyOf(rest, size)),
					null, ContentType.INSTRUCTION));
			p += size;
		}
		if (ret.stream().mapToInt(ListingLine::length).sum() == bytes.length)
			return ret;
		ret.clear();
		if (bytes.length % 4 == 0)
			for (int p = 0; p < bytes.length; p += 4) {
				byte[] w = Arrays.copyOfRange(bytes, p, p + 4);
				String v = String.format("0x%x", memory.toInt(w[0], w[1], w[2], w[3]));
				ret.add(new ListingLine(n, address + p, null, new FieldValue(v, w),
						null, ContentType.DATA));
			}
		return ret;
	}
}
