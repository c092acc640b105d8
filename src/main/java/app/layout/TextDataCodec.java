package app.layout;

// Stand-in: tells whether a run's format id marks a change (SplitPartMerger does not merge such parts); the ids are not shown (neutral results: false).
public final class TextDataCodec {
    private TextDataCodec() {
    }

    public static boolean isChangeMark(Object formatId) {
        return false;
    }
}
