// Stand-in: the ranges a chart resolves for its axis labels (ChartDefinition.resolvedRange), as FlowLayout reads them:
// the labels run vertically when it has no secondary range, and count as centred only with more than one entry. No
// file builds or fills it, so it has no secondary range and no entries.
package app.layout;

import java.util.ArrayList;

public final class ChartRangeInfo {
    public Object secondary;
    public ArrayList<Object> entries = new ArrayList<>();
}
