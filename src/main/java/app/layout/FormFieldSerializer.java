// Stand-in: writes a form field's data (FieldCharWriter: the field char's properties and field kind into a DataWriter); writes nothing here (neutral result: no effect).
package app.layout;

public final class FormFieldSerializer {
    private FormFieldSerializer() {
    }

    public static void write(Object properties, int fieldKind, app.codec.DataWriter writer) {
    }
}
