/*
 * Chart renderer whose style comes from a static table built once at class load. Keys come in
 * threes (1–3, 9–11, 17–19, 25–27, 33–35, 41–43) that vary one StyleInfo setting each, and the
 * constructor selects the entry keyed by the chart settings' style number.
 */
package app.layout;

public final class RuleSet extends ChartRenderer {
  public static StyleTable2 styleTable;

  static {
    styleTable = new StyleTable2();

    // Keys 1–3 carry line ref 12 and no StyleIndex. In each triple the first uses scale(25.0), the
    // second scale(5.0), and the third puts StyleConstants.AUTO in the middle StyleInfo argument
    // with scale(25.0).
    styleTable.setStyle(
        1,
        new TextStyle(
            new ChartStyleLineRef(12, null), new StyleInfo(0, 0, StyleConstants.scale(25.0)), null));
    styleTable.setStyle(
        2,
        new TextStyle(
            new ChartStyleLineRef(12, null), new StyleInfo(0, 0, StyleConstants.scale(5.0)), null));
    styleTable.setStyle(
        3,
        new TextStyle(
            new ChartStyleLineRef(12, null),
            new StyleInfo(0, StyleConstants.AUTO, StyleConstants.scale(25.0)),
            null));

    // Keys 9–11 repeat 1–3 exactly, adding StyleIndex 0.
    styleTable.setStyle(
        9,
        new TextStyle(
            new ChartStyleLineRef(12, null),
            new StyleInfo(0, 0, StyleConstants.scale(25.0)),
            new StyleIndex(0)));
    styleTable.setStyle(
        10,
        new TextStyle(
            new ChartStyleLineRef(12, null),
            new StyleInfo(0, 0, StyleConstants.scale(5.0)),
            new StyleIndex(0)));
    styleTable.setStyle(
        11,
        new TextStyle(
            new ChartStyleLineRef(12, null),
            new StyleInfo(0, StyleConstants.AUTO, StyleConstants.scale(25.0)),
            new StyleIndex(0)));

    // From key 17 on, entries carry no ChartStyleLineRef, use 2 as the first StyleInfo argument, and add
    // StyleIndex 1 or 2.
    styleTable.setStyle(
        17,
        new TextStyle(
            null, new StyleInfo(2, 0, StyleConstants.scale(25.0)), new StyleIndex(1)));
    styleTable.setStyle(
        18,
        new TextStyle(
            null, new StyleInfo(2, 0, StyleConstants.scale(5.0)), new StyleIndex(1)));
    styleTable.setStyle(
        19,
        new TextStyle(
            null,
            new StyleInfo(2, StyleConstants.AUTO, StyleConstants.scale(25.0)),
            new StyleIndex(1)));

    // Keys 25–27 repeat 17–19 with StyleIndex 2 instead of 1.
    styleTable.setStyle(
        25,
        new TextStyle(null, new StyleInfo(2, 0, StyleConstants.scale(25.0)), new StyleIndex(2)));
    styleTable.setStyle(
        26,
        new TextStyle(null, new StyleInfo(2, 0, StyleConstants.scale(5.0)), new StyleIndex(2)));
    styleTable.setStyle(
        27,
        new TextStyle(
            null,
            new StyleInfo(2, StyleConstants.AUTO, StyleConstants.scale(25.0)),
            new StyleIndex(2)));

    // Here the middle StyleInfo argument is 1 with no scale value; key 35 moves the AUTO and 25.0
    // into ChartStyleLineRef.
    styleTable.setStyle(
        33,
        new TextStyle(new ChartStyleLineRef(0, null), new StyleInfo(0, 1, null), null));
    // Key 34 is built exactly like key 33.
    styleTable.setStyle(
        34,
        new TextStyle(new ChartStyleLineRef(0, null), new StyleInfo(0, 1, null), null));
    styleTable.setStyle(
        35,
        new TextStyle(
            new ChartStyleLineRef(StyleConstants.AUTO, StyleConstants.scale(25.0)),
            new StyleInfo(0, 1, null),
            null));

    // Key 41 equals key 25 and key 43 equals key 27; only key 42 differs, taking StyleInfo(2, 1,
    // null).
    styleTable.setStyle(
        41,
        new TextStyle(
            null, new StyleInfo(2, 0, StyleConstants.scale(25.0)), new StyleIndex(2)));
    styleTable.setStyle(
        42,
        new TextStyle(
            null, new StyleInfo(2, 1, null), new StyleIndex(2)));
    styleTable.setStyle(
        43,
        new TextStyle(
            null,
            new StyleInfo(2, StyleConstants.AUTO, StyleConstants.scale(25.0)),
            new StyleIndex(2)));
  }

  /**
   * The style field is replaced after the ChartRenderer constructor has run with f.
   */
  public RuleSet(LayoutState f) {
    super(f);
    // The style is looked up in the static table by the chart's style number, so it must match one of
    // the keys registered above.
    style = styleTable.getStyle(f.settings.style);
  }
}
