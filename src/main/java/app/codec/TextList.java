package app.codec;

/** A formatted text: a sequence of items, each one character with its format. */
public interface TextList extends Iterable<TextItem> {
    TextList withoutFirst();

    TextItem getRun(int i);

    int getLength();

    String toText();

    TextList replace(String s1, String s2);

    /** The character offset of text in toText(), or -1. */
    int indexOf2(String text);
}
