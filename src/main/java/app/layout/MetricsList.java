package app.layout;

import java.util.ArrayList;

/** The floating objects' metrics of a section, in order (MatchState walks it for the floats inside a match). */
public final class MetricsList extends ArrayList<Metrics> {
}
