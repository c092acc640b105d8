package app.layout;

// Result type of FrameSlot.getFormat(), written from its caller SlotLineBreaker: a mirrored flag and a flexible test.
public final class SlotFormat {
    public boolean mirrored;
    private boolean flexible;

    public boolean isFlexible() {
        return flexible;
    }

    public void setFlexible(boolean flexible) {
        this.flexible = flexible;
    }
}
