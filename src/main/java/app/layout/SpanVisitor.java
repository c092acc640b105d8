/*
 * Visitor contract that maps span offsets and receives spans with their start, end, type, flags
 * and value.
 */
package app.layout;

public interface SpanVisitor {
    int spanOffset(int index, int offset);

    void setSpan(int start, int end, int type, int flags, Object value);
}
