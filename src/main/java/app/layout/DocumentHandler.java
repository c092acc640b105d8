// Stand-in: the visitor LegendLayout runs over a laid-out label body before measuring it; it changes nothing here (neutral results: the body is left as built).
package app.layout;

import app.codec.BaseNode;

/** Visits the drawing a TextFrameLayout built for a legend label (LegendLayout.layoutLabel). */
public final class DocumentHandler extends BaseNode {
}
