package app.layout;

/**
 * How a text span's runs are measured, split, merged and read (Span2.getBorderBox, TextNode5): a
 * table cell's frame gives its own, other spans a default one.
 */
public interface BorderBox {
    void split(TextNode5 run, TextNode5 newRun, int index);

    int measure(TextNode5 run);

    int getLength(TextNode5 run);

    void merge(TextNode5 run, TextNode5 next);

    char getChar(TextNode5 run, int offset);

    int mapOffset(TextNode5 run, int offset);
}
