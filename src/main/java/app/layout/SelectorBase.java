package app.layout;

/**
 * A compiled CSS selector that matches elements one at a time in document order (matches) and is
 * reset between walks. It keeps the parsed selector and its index, which its steps' matchers take
 * as their mode (position).
 */
public abstract class SelectorBase {
    public ParsedSelector selector;
    public int position;

    public SelectorBase(ParsedSelector selector, int index) {
        this.selector = selector;
        this.position = index;
    }

    public abstract boolean matches(MarkupElement element);

    public abstract void reset();
}
