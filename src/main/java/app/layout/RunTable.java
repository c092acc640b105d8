package app.layout;

/** The runs of a document in order (StyleIdTable gives each one an id and class names); runAt is the run at a position. */
public class RunTable {
    public final Runs runs = new Runs();

    public RtfElement runAt(int index) {
        return this.runs.items[index];
    }

    /** The runs and their count. */
    public static final class Runs {
        public RtfElement[] items = new RtfElement[0];
        public int size;
    }
}
