/*
 * Chart-sync value combiner: combine syncs both nodes and keeps the right one, and applyPair
 * copies matching items between paired text nodes.
 */
package app.layout;

public final class LinkedRule extends AbstractChartSync implements ValueCombiner {
  public LinkedRule(int mode, ShapeListener listener) {
    super(mode, listener);
  }

  @Override
  public final DocumentNode combine(
      DocumentNode lNode, DocumentNode rNode, boolean lLast, MergeListener merge) {
    syncAll(lNode, rNode);
    return rNode;
  }

  @Override
  public final void applyPair(TextNode leaf, TextNode copy) {
    copyMatchingItems(leaf, copy);
  }

  @Override
  public final boolean isUnchanged(int type, Object value, TextNode node) {
    // Type 130 counts as unchanged for any value and node.
    return type == 130 || super.isUnchanged(type, value, node);
  }
}
