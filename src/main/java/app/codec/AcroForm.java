package app.codec;

import java.util.ArrayList;

/**
 * Plain holder; nothing here keeps fieldCount in step with formFields.
 */
public final class AcroForm {
    public int fieldCount = 0;

    public ObjectMap<FieldNode> fieldIndex = new ObjectMap<>(0);
    public ArrayList<FormControl> formFields = new ArrayList<>();
    public ObjectMap<PageRef> annotIndex = new ObjectMap<>(0);
}
