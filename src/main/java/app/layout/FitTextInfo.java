package app.layout;

/** Fit text of a run (w:fitText, key 880): the width to fit the text into and the id joining its runs. */
public final class FitTextInfo {
    public int value;
    public int id;

    public FitTextInfo(int value, int id) {
        this.value = value;
        this.id = id;
    }
}
