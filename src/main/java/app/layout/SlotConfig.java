/*
 * Plain holder of six ShapeProps slots and a label.
 */
package app.layout;

public final class SlotConfig extends EntryHolder {
  public ShapeProps primary;
  public ShapeProps secondary;
  public ShapeProps tertiary;
  public ShapeProps quaternary;
  public ShapeProps quinary;
  public ShapeProps senary;
  public String label;
}
