/*
 * Orders layout metrics by the document position of the node each one was laid out from. That node
 * is resolved through a path chosen by the metrics' type id.
 */
package app.layout;

import java.util.Comparator;

public final class PositionComparator implements Comparator {
  public static DocumentNode getDocumentNode(Metrics metrics) {
    // Only these three type ids are handled; any other throws IllegalArgumentException.
    switch (metrics.getTypeId()) {
      case 21514:
        return ((LayoutFrame)((Frameable)metrics.widget).frame).request.node;
      case 21537:
        return ((LayoutFrame)metrics.widget).request.node;
      case 21595:
        return ((ShapeContext)((ChainWidget)metrics.widget).shape).getLayoutRequest().node;
    } 
    throw new IllegalArgumentException("Cannot get document node property from the specified reference object.\r\nParameter name: floater");
  }

  @Override
  public final int compare(Object first, Object second) {
    Metrics layoutNode1 = (Metrics)first;
    Metrics layoutNode2 = (Metrics)second;
    try {
      DocumentNode editNode1 = getDocumentNode(layoutNode1);
      DocumentNode editNode2 = getDocumentNode(layoutNode2);
      // Equal nodes give 0; otherwise isBefore picks -1 or 1, so sorting follows document order.
      return editNode1.equals(editNode2) ? 0 : (DocumentNode.isBefore(editNode1, editNode2) ? -1 : 1);
    } catch (Exception exception) {
      // Any failure, including the IllegalArgumentException for an unhandled type, is rethrown
      // wrapped in a RuntimeException.
      throw new RuntimeException(exception);
    } 
  }
}
