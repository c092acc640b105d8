// Stand-in: type of ChartDefinition.layoutInfo, written from its caller (ChartPlotter:285 rebuilds the legend
// inside its previous frame when the layout is manual). No file gives when it is manual.
package app.layout;

public final class ChartLayoutInfo {
    // Stand-in: not manual, so ChartPlotter keeps the legend it laid out.
    public boolean isManual() {
        return false;
    }
}
