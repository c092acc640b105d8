package app.layout;

import java.util.ArrayList;

/**
 * The form-field side of a TreeBuilderVisitor: the visitor hands it form fields, field ends,
 * field separators and the marks it finds for a block, and reads whether it is locked and tracks
 * fields. What it does with them shows in no caller, so its handlers are left to its subclasses.
 */
public abstract class FormHandler {
    public boolean locked;
    public boolean trackingFields;
    public ArrayList<FormMark> fields = new ArrayList<FormMark>();

    public abstract int onFormField(FormField field);

    public abstract void onBookmarkStart(FieldEnd fieldEnd);

    public abstract boolean isKnown(Object target);

    public abstract void onFormNode(FieldSeparator separator);

    public abstract void register(FormMark mark);
}
