package app.layout;

import app.codec.DefaultRange;

// Stand-in: the shared patterns of the list-label formats; DotSeparatedFormat hands grouping to its base, and no caller shows its expression (null).
public final class FormatPatterns {
    public static DefaultRange grouping;

    private FormatPatterns() {
    }
}
