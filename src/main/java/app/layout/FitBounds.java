package app.layout;

// Result type of TableCell/Section.resolveBounds(boolean), written from its caller SlotLineBreaker (bounds.getLimit()).
public final class FitBounds {
    private int limit;

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
