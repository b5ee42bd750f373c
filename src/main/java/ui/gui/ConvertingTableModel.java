/*
 * Presents one column of a TableData source as a two-column table: column 0 wraps the raw value in
 * an IntValue and is the only editable column, and column 1 shows the converter's output, with
 * null shown as an empty string. The model observes both the source and the converter. A source
 * change is re-fired as a ModelEvent that covers both columns of the changed row. A converter
 * change is checked row by row against the values cache, and a WRITE_BY_USER event is fired for
 * column 1 of each row whose converted value differs. Edits to column 0 are written back to the
 * source column.
 */
package ui.gui;

import java.util.Arrays;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import unnamed.BaseTableModel;
import unnamed.Cell;
import unnamed.Converter;
import unnamed.EventType;
import unnamed.ModelEvent;
import unnamed.TableData;

class ConvertingTableModel
extends BaseTableModel
implements Observer
{

   TableData source;
   int column;
   Converter converter;
   String label;

   // The last converted value of each row, kept so that a change of the
   // converter can be detected row by row.
   Vector<Object> values;

   ConvertingTableModel(TableData source,
                        int column,
                        Converter converter,
                        String label)
   {
      this.source = source;
      this.column = column;
      this.converter = converter;
      this.label = label;

      values = new Vector<Object>();
      // getRowCount reads source, so this must follow the assignment above; every slot starts as
      // null, so the first converter change reports each row whose converted value is not null.
      values.setSize(getRowCount());

      this.source.addObserver(this);
      this.converter.addObserver(this);
   }

   public void update(Observable o, Object arg) {
      if (o == source) {
         ModelEvent ev = (ModelEvent)arg; 
         // The source event's type and row are kept, but its cells are replaced by both columns of
         // that row.
         fireModelEvent(
            new ModelEvent(ev.getType(),
               Arrays.asList(
                  new Cell[] {
                     new Cell(ev.getRow(), 0),
                     new Cell(ev.getRow(), 1)
                  }
               )
            )
         );
      }
      else if (o == converter) {
         // The source is unchanged, but the converter has changed.
         // Find the rows whose converted value is now different.
         values.setSize(getRowCount());

         for (int i=0; i<getRowCount(); i++) {

            Object rawValue = source.getValue(i, column); 
            Object newValue = converter.convert(rawValue);
            Object oldValue = values.get(i);

            // True when exactly one of the two values is null, or when both are non-null and
            // unequal; for example, old null and new "5" fires an event, but both null does not.
            if (
                 (
                    (oldValue == null) || (newValue == null)
                 ) && 
                 (oldValue != newValue) ||
                 (
                    newValue != null && oldValue != null &&
                    !newValue.equals(oldValue)
                 )
               )
            {
               values.set(i, newValue);
               // fired to indicate that the converted value has changed
               fireModelEvent(new ModelEvent(EventType.WRITE_BY_USER, i, 1));
            }
         }
      }
   }

   @Override
   public Class getColumnClass(int column) {
      if (column == 0) {
         return Integer.class;
      } else if (column == 1) {
         return String.class;
      } else {
         throw new AssertionError();
      }
   }

   @Override
   public int getColumnCount() { return 2; }

   @Override
   public String getColumnName(int column) {
      if (column == 0) {
         return "As Int";
      } else if (column == 1) {
         return "As " + label;
      } else {
         throw new AssertionError();
      }
   }

   @Override
   public int getRowCount() { return source.getRowCount(); }

   @Override
   public Object getValueAt(int row, int col) {
      if (col == 0) {
         return new IntValue(this, (Integer)source.getValue(row, column));
      } else if (col == 1) {
         Object ret = converter.convert(source.getValue(row, column));
         return (ret != null) ? ret : "";
      } else {
         throw new AssertionError();
      }
   }

   @Override
   public boolean isCellEditable(int row, int col) { return col == 0; }

   @Override
   public void setValueAt(Object val, int row, int col) {
      assert col == 0;
      source.setValue(((IntValue)val).toNumber(), row, column);
   }
}
