package app.layout;

import java.util.ArrayList;
import java.util.List;

/** The numbered runs a range collects (DrawingWriter2.addRange adds one per span). */
public final class VectorRange {
    public final List<NumberedRun> runs = new ArrayList<>();

    public void add(NumberedRun run) {
        this.runs.add(run);
    }
}
