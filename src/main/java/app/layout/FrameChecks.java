// Stand-in: tells whether a frame slot is excluded from the line breaker's fitting (SlotLineBreaker); no check here (neutral result: false).
package app.layout;

public final class FrameChecks {
    private FrameChecks() {
    }

    public static boolean isExcluded(FrameSlot slot) {
        return false;
    }
}
