/*
 * Callbacks for the start and the end of an element, each given the current read context.
 */
package app.layout;

public abstract class ElementListener {
    public abstract void onStart(ReadContext context);
    public abstract void onEnd(ReadContext context);
}
