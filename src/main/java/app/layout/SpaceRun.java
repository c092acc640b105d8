package app.layout;

/**
 * A space span: the gap RunLayoutNode puts between a list label and the text (gap kind 0), or the
 * placeholder BoxLayout puts before a row's first span so it measures like the row's text. Its node
 * type is the space span's (10754, the kind TextLineWrapper gives a run that starts with a space).
 * SizedBox is one with a fixed size.
 */
public class SpaceRun extends Span2 {
    /** The extent the run was given; copies keep it. */
    public int extent;

    /** A new space run with this run's extent and state; SizedBox makes its own kind. */
    public Span2 copy() {
        SpaceRun run = new SpaceRun();
        run.extent = this.extent;
        copyStateTo(run);
        return run;
    }

    @Override
    public final Span2 duplicate() {
        return copy();
    }

    @Override
    public final String getText() {
        return " ";
    }

    @Override
    public final int getNodeType() {
        return 10754;
    }

    // Stand-in: the width of the run's leading spaces is not measured yet (ExtentCalculator leaves it out of the cached size).
    public int leadingSpace() {
        return 0;
    }

    // Stand-in: the width of the run's trailing spaces is not measured yet (ExtentCalculator leaves it out of the cached size).
    public int trailingSpace() {
        return 0;
    }

    // Stand-in: the span ExtentCalculator.clampOffset starts its fitting count from (it casts it to Span2); no file sets it or shows which span it is, and nothing calls clampOffset.
    public Object nodes;

    // Stand-in: the tab placeholder BoxLayout makes is not set up here yet.
    public void init() {
    }
}
