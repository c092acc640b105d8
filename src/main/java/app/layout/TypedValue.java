/*
 * Plain holder grouping an index, a label and a name.
 */
package app.layout;

public class TypedValue {
    public int index;
    public String label;
    public String name;
}
