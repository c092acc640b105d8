package app.layout;

/** A markdown node that holds plain text (a table cell, type 16): MarkdownStyler adds its text to the cell's paragraph. */
public interface TextContentNode {
    String getText();
}
