package app.codec;

public final class ValueCopier implements ObjectCopier.Copier<StyleProperty> {
    @Override
    public final StyleProperty copyOrDefault(StyleProperty value) {
        // A null value yields a fresh default style property rather than null.
        if (value != null) {
            return new StylePropertyValue((StylePropertyValue) value);
        }
        return ObjectCopier.createDefault(ObjectCopier.ValueKind.STYLE_PROPERTY);
    }
}
