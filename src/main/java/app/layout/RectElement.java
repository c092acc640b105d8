package app.layout;

// Stand-in: refreshes a paragraph element after its tracked old format was rewritten (FragmentWalker); does nothing here (neutral results: none).
public final class RectElement {
    private RectElement() {
    }

    public static void refresh(ElementContext element) {
    }
}
