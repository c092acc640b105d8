package app.layout.engine;

/** A table row node as the engine LabelUtil.findNextSibling compares it (a layout box's node against a merge owner); no caller uses a member of it. */
public class TableElement {
}
