package app.layout;

import app.codec.TextElement;

/**
 * One text run TextLayout has placed, in placing order: the element drawn and whether it is a
 * boundary (its parent sets its own start; the walk that moves a line's trailing runs stops after
 * it).
 */
public final class RunEntry {
    public final TextElement element;
    public final boolean boundary;

    public RunEntry(TextElement element, boolean boundary) {
        this.element = element;
        this.boundary = boundary;
    }
}
