package app.layout;

import app.codec.BinaryInput;

public final class MathGlyphFactory extends GlyphFactoryBase<MathItem> {

    public MathGlyphFactory() {
        super(6);
    }

    /**
     * Every call builds a new MathItem read from the given reader.
     */
    @Override
    public final RecordItem createItem(BinaryInput reader) {
        return new MathItem(reader);
    }
}
