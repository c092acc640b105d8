package app.layout.common;

import java.util.ArrayList;

/** Ranges in the order they were added. */
public class RangeSet {
    public ArrayList<RangePair> ranges = new ArrayList<>();
}
