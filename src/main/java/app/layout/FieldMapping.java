package app.layout;

/**
 * How a mail merge field maps to a column of the data source: the column's name, the merge field
 * it stands for, the mapping type and the column number. A copy holds the same values.
 */
public class FieldMapping implements Cloneable {
    public String name;
    public String mappedName;
    public int type;
    public int column;

    public final void setName(String name) {
        this.name = name;
    }

    public final void setMappedName(String mappedName) {
        this.mappedName = mappedName;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public FieldMapping copy() {
        try {
            return (FieldMapping) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
