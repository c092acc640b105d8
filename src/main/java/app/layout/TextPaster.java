package app.layout;

// Stand-in: pastes a result's runs or its plain text at a writer's position (PrintAction); the paster is a subsystem, so nothing is pasted here (neutral results: none).
public final class TextPaster {
    private TextPaster() {
    }

    /** The paste formats; callers name only the default one. */
    public enum Format {
        DEFAULT
    }

    /** The style sources runs are pasted with; callers name only the default one. */
    public enum StyleSource {
        DEFAULT
    }

    public static void pasteRuns(NodeCursor writer, Object target, StyleSource styleSource, Format format) {
    }

    public static void pasteText(AlignmentHandlerBase handler, NodeCursor writer, String text) {
    }
}
