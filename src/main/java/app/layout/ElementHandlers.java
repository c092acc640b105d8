package app.layout;

// Stand-in: the shared element readers of the table import (TableElementParser hands a w:tc to rowHandler); which reader fills it is not shown by any caller (null). AnnotationParser's commentHandler is not written: no caller gives its type.
public final class ElementHandlers {
    public static ContentHandler rowHandler;

    private ElementHandlers() {
    }
}
