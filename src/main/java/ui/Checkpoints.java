/*
 * The checkpoint of a machine: the bytes of the program's data regions (its DataSegments) as they
 * were when last recorded. Machine.reset restores them. The GUI's Checkpoint Data records them,
 * and actions that wait for a program listen for the change.
 */
package ui;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.DataSegment;
import unnamed.HistoryListener;
import unnamed.MemoryAccessException;
import unnamed.Segment;

public class Checkpoints {
	/** Machine whose data is saved. */
	final Machine machine;

	/** Start address of each data region, with its saved bytes; null while nothing is saved. */
	private Map<Integer, byte[]> saved;

	/** Listeners told of every change. */
	private final List<HistoryListener> listeners = new ArrayList<HistoryListener>();

	Checkpoints(Machine machine) {
		this.machine = machine;
	}

	/** Adds a listener, told whenever a checkpoint is recorded or dropped. */
	public void addListener(HistoryListener listener) {
		listeners.add(listener);
	}

	/**
	 * Records the data regions as they are now, or drops the checkpoint.
	 * @param record true to record now, false to drop what was recorded
	 */
	public void checkpoint(boolean record) {
		saved = null;
		if (record) {
			saved = new LinkedHashMap<Integer, byte[]>();
			for (Segment segment : machine.program.getSegments()) {
				if (segment instanceof DataSegment) {
					byte[] bytes = new byte[segment.getLength()];
					for (int i = 0; i < bytes.length; i++)
						bytes[i] = ((Number) machine.memory.getValue(segment.getStart() + i, 1)).byteValue();
					saved.put(segment.getStart(), bytes);
				}
			}
		}
		for (HistoryListener listener : listeners)
			listener.refresh();
	}

	/** Returns whether a checkpoint is recorded, i.e. a program has been loaded. */
	public boolean isAvailable() {
		return saved != null;
	}

	/** Writes the recorded data regions back into memory; does nothing if none are recorded. */
	public void restore() {
		if (saved == null)
			return;
		try {
			for (Map.Entry<Integer, byte[]> region : saved.entrySet())
				for (int i = 0; i < region.getValue().length; i++)
					machine.memory.writeByte(region.getKey() + i, region.getValue()[i] & 0xff);
		} catch (MemoryAccessException e) {
			// the regions were read from this memory, so they lie inside it
			throw new AssertionError(e);
		}
	}
}
