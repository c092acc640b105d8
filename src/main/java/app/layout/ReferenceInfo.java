/*
 * Holder of public fields; each instance gets a new LineBuilderStack in transformChain.
 */
package app.layout;

public final class ReferenceInfo {
    public FontStyleEmitter transform;
    public FieldCode digest;
    public boolean valid;
    public boolean checked;
    public LineBuilderStack transformChain = new LineBuilderStack();
}
