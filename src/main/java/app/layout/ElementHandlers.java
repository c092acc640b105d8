package app.layout;

// Stand-in: the shared element readers of the table import (TableElementParser hands a w:tc to rowHandler); which reader fills it is not shown by any caller (null). AnnotationParser's commentHandler is the CommentContentReader stand-in.
public final class ElementHandlers {
    public static ContentHandler rowHandler;
    public static CommentContentReader commentHandler = CommentContentReader.NONE;

    private ElementHandlers() {
    }
}
