package app.layout;

import java.util.ArrayList;

/** The grid entries of one table row, in column order. */
public final class LineInfo {
    public ArrayList<LineSegment> segments = new ArrayList<LineSegment>();
}
