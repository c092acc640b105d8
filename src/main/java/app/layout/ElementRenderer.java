package app.layout;

/**
 * The base of the HTML list writer (ListItemRenderer): whether a list paragraph's label needs a symbol
 * font, writing a list item and its spacing, and closing every open list. TreeBuilderVisitor's flushed
 * input handler stood under the same name; it is InputHandler.
 */
public abstract class ElementRenderer {
    public abstract boolean needsSymbolFont(ElementContext k, Layout l);

    public abstract void writeItem(ElementContext k, Layout l, int i);

    public abstract void writeItemSpacing(ElementContext k, Layout l, int i, boolean penalise);

    public abstract void endAll();
}
