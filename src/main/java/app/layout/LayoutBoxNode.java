package app.layout;

/**
 * The kind-8 box PayloadResolver finds among a paragraph's ancestors and keeps as a LayoutBox. No file
 * uses a member of its own yet; its members come when the files that use them land.
 */
public class LayoutBoxNode extends LayoutBox {
}
