/*
 * Holds arrays of titles, descriptions, references and slot entries, and finds the first entry
 * whose label matches a given string.
 */
package app.layout;

import app.codec.MessageFormatter;
import app.codec.StringUtil;

public final class DiagramColorsDefinition extends EntryHolder {
  public ObjectShape[] titles;
  public String id;
  public SlotConfig[] entries4;
  public String minVer;
  public FontFace[] refs;
  public ObjectShape[] descriptions;

  /**
   * Returns null when s has no text; otherwise entries4 must be non-null.
   */
  public final SlotConfig findEntry(String s) {
    if(!StringUtil.hasText(s)) {
      return null;
    }
    for(SlotConfig entry : entries4) {
      if(MessageFormatter.matches(entry.label, s)) {
        return entry;
      }
    }
    return null;
  }
}
