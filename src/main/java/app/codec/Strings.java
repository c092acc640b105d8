package app.codec;

// Stand-in: the prefix key of a run's text used to tell mergeable runs (RunMergingBuilder compares two keys); the key is not shown, so every text gives the same one (neutral results: 0).
public final class Strings {
    private Strings() {
    }

    public static int prefixKey(String text, String prefix, int length) {
        return 0;
    }
}
