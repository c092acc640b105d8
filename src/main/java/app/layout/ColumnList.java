package app.layout;

/**
 * A section's column and page attributes by key (the 2xxx section keys), as a style of the
 * "section" family carries them (ParagraphRule.target) and a section copies them.
 */
public class ColumnList extends AttributeMap {
}
