package app.layout;

/** The text flow setting of a frame (SlotLineBreaker asks whether the flow is mirrored). */
public class FlowSetting {
    public boolean mirrored;

    public boolean isMirrored() {
        return mirrored;
    }
}
