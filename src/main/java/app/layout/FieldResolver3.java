package app.layout;

import app.codec.NameTree;

public interface FieldResolver3 {
    String getLabel();

    NameTree<String> getValues();

    Document2 getTemplate();

    /**
     * Produces the field's result text from args; the preceding resolver is given alongside.
     */
    String resolve(FieldResolver precedingResolver, FieldArgs args);
}
