// Stand-in: the sizer of a text box that places run spans among its container's children (RunLayoutNode inserts its runs after an anchor, commits once, and removes owned runs); here nothing is moved (neutral: the children stay as they are).
package app.layout;

public class SpanSizer {
    public void insertAfter(LinkHolder container, Span2 after, Span2 span) {
    }

    public void commit() {
    }

    public void remove(Span2 span) {
    }
}
