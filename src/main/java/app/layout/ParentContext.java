package app.layout;

/**
 * The context an entry is read under (ParagraphBase keeps it): it gives the property bag the
 * entry's settings read from (OutlineParagraph builds its DoubleSprm cache on getModel).
 */
public interface ParentContext {
    PropertyBag getModel();
}
