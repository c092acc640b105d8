package app.layout;

import app.codec.BinaryInput;
import app.codec.DataWriter;

/**
 * An OfficeArt property with complex data: its table entry stores the data size, and the data is
 * read and written after the whole table, in table order.
 */
public abstract class ComplexProperty extends OfficeArtProperty {
    public int complexDataSize;

    public ComplexProperty(int id, int complexDataSize) {
        super(id);
        this.complexDataSize = complexDataSize;
    }

    @Override
    public final boolean isComplex() {
        return true;
    }

    @Override
    public int getValue() {
        return complexDataSize;
    }

    public abstract void readComplexData(BinaryInput input);

    public abstract void writeComplexData(DataWriter writer);
}
