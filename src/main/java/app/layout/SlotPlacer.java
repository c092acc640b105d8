package app.layout;

// Type of LineFitter.placer, written from its caller SlotLineBreaker (placer.place(slot, x)).
public interface SlotPlacer {
    void place(FrameSlot slot, int x);
}
