package app.layout;

// Stand-in: tells whether a text direction is vertical (SpanLayout); the direction codes are not shown (neutral results: false).
public final class VerticalLineComponent {
    private VerticalLineComponent() {
    }

    public static boolean isVertical(Object direction) {
        return false;
    }
}
