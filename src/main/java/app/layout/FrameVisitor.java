/*
 * Abstract pair of callbacks run on entering and leaving a ReadContext.
 */
package app.layout;

abstract public class FrameVisitor {
    abstract public void onEnter(ReadContext context);

    abstract public void onExit(ReadContext context);
}
