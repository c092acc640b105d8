package app.layout;

import app.codec.NameTree;

/**
 * One value of a PropertyMap. copy gives a value that shares nothing the owner may change: the
 * copyable chart types are copied, numbers, flags and strings are kept as they are.
 */
public class PropertyValue {
    public Object value;

    public PropertyValue() {
    }

    public PropertyValue(Object value) {
        this.value = value;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public PropertyValue copy() {
        Object v = value;
        if (v instanceof NumericValue2) {
            v = ((NumericValue2) v).copy();
        } else if (v instanceof ComputedStyle) {
            v = ((ComputedStyle) v).copy();
        } else if (v instanceof LocaleSpec) {
            v = ((LocaleSpec) v).copy();
        } else if (v instanceof LabelStyle) {
            v = ((LabelStyle) v).duplicate();
        } else if (v instanceof CopyableValue) {
            v = ((CopyableValue) v).copy();
        } else if (v instanceof NameTree) {
            v = EntryHolder.copyEntries((NameTree) v);
        }
        return new PropertyValue(v);
    }


    // Stand-in: reading a property's extended value from the stream (PropertyReader) is not written; it gives an empty value, as the size-zero path does.
    public static PropertyValue read(app.codec.BinaryInput in, boolean extended) {
        return new PropertyValue();
    }
}
