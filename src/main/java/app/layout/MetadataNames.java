/*
 * Holds shared lookup tables for metadata element names and time-unit letters, plus a helper that
 * reads a number from a split string.
 */
package app.layout;

import app.codec.AlignmentUtil;
import app.codec.ContentTypeTable;

import java.util.ArrayList;

public final class MetadataNames {
  /**
   * The bound check uses list's size, not parts' length. So whenever list has more than index
   * items, parts must have an item at index; otherwise the result is NaN.
   */
  public static double parseDoubleAt(String[] parts, ArrayList<String> list, int index) {
    if (list.size() > index)
      return AlignmentUtil.parse(parts[index]);
    return Double.NaN;
  }

  public static char[] TIME_UNITS = new char[] { 'H', 'M', 'S' };

  /**
   * Forty names, in a fixed order.
   */
  public static final ContentTypeTable METADATA_NAMES = new ContentTypeTable(new String[] { 
        "generator", "template", "description", "subject", "keyword", "initial-creator", "creator", "title", "creation-date", "date", 
        "print-date", "editing-cycles", "editing-duration", "document-statistic", "user-defined", "language", "auto-reload", "hyperlink-behaviour", "printed-by", "boolean", 
        "time", "float", "href", "actuate", "type", "page-count", "paragraph-count", "row-count", "word-count", "character-count", 
        "non-whitespace-character-count", "cell-count", "draw-count", "frame-count", "image-count", "object-count", "ole-object-count", "sentence-count", "syllable-count", "table-count" });
}
