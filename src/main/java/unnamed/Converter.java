package unnamed;

import java.util.Observable;

/**
 * Turns a value into another form for display, e.g. an int into its characters. Observers are told
 * when the conversion itself changes.
 */
public abstract class Converter extends Observable {
  public abstract Object convert(Object value);
}
