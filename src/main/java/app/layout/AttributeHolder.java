/*
 * Wraps an AttributeStore, reading slot 0 as an Integer index and slot 2 as a LabelStyle. It
 * copies itself by cloning and then replacing the clone's store with attributes.copy().
 */
package app.layout;

public class AttributeHolder
implements Cloneable {
    public AttributeStore attributes = new AttributeStore();

    public int getIndex() {
        return (Integer)this.attributes.get(0);
    }

    public final LabelStyle getChildFormat() {
        return (LabelStyle)this.attributes.get(2);
    }

    public final AttributeHolder copy() {
        try {
            AttributeHolder obj = (AttributeHolder)this.clone();
            obj.attributes = this.attributes.copy();
            return obj;
        }
        catch (CloneNotSupportedException ex) {
            throw new IllegalStateException(ex);
        }
    }
}
