package app.layout;

// Result type of FrameSlot.getFrameProps(), written from its caller BoxLayout: the slot's frame properties, of which the caller
// reads alignTop (the edge update applies only to a top-aligned box). A plain holder; nothing here sets it.
public final class FrameSlotProps {
    public boolean alignTop;

    // Stand-in: the switch ExtentCalculator.clampOffset reads on the slot's properties; no file sets or names it, so off.
    public boolean isEnabled() { return false; }
}
