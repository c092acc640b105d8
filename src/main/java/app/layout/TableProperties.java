package app.layout;

/** The table property group of a PropertyContainer (null while not set); a container's copy gets its own copy of it. Its properties come when the files that use them land. */
public class TableProperties implements Cloneable {
    public TableProperties copy() {
        try {
            return (TableProperties) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
