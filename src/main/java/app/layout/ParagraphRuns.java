/*
 * Holds a paragraph's styled runs, a run count and a run property bag, and produces copies whose
 * runs and bag are not shared.
 */
package app.layout;

import java.util.ArrayList;

public final class ParagraphRuns implements Cloneable {
    public ArrayList<StyledBlock> runs;
    public int runCount;
    public RunPropertyBag runProperties;

    public ParagraphRuns() {
        runs = new ArrayList<StyledBlock>();
        runCount = 0;
        runProperties = new RunPropertyBag();
    }

    public final ParagraphRuns copy() {
        ParagraphRuns copy;
        try {
            copy = (ParagraphRuns) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }

        // The clone shares the bag and list with this object, so both are replaced; each run is
        // deep-copied into a new list, and runCount comes over with the clone.
        copy.runProperties = runProperties.copy();
        if (copy.runs != null) {
            copy.runs = new ArrayList<StyledBlock>();
            for (StyledBlock run : runs) app.util.BitmapUtils.addItem(copy.runs, run.deepCopy());
        }
        return copy;
    }
}
