package app.layout;

import app.codec.IntRect;

// Type of SlotLineBreaker.fitter, written from its caller SlotLineBreaker: the slot being fitted, its bounds and placer, and the fit calls.
public final class LineFitter {
    public FrameSlot frame;
    public FitBounds bounds;
    public SlotPlacer placer;

    // Stand-in: how lines are fitted is given by no file; an empty fit.
    public FitResult fit(int position, int spanCount, int skipCount, long origin, IntRect area) {
        return new FitResult();
    }

    // Stand-in: the test of a fit against the area limit is given by no file.
    public static boolean fits(FitResult fit, int limit) {
        return false;
    }

    // Stand-in: the right edge passed through.
    public static int rightEdge(FrameSlot slot, int right) {
        return right;
    }
}
