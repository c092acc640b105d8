package app.layout;

/**
 * The layout box of a section's body (the part type 2 ChainWidget measures; a SectionNode's owner).
 * Its width is the box's width; the concrete box comes with the section layout.
 */
public abstract class SectionPart extends LayoutBox3 {
}
