/*
 * Applies RTF border control words to the BorderLine objects collected in the parse context's
 * borders list. secondary handles style words and changes only the first border. primary handles
 * parameter words and applies each one to every border. Both methods return false when the list is
 * empty, and primary also returns false for a word outside borderKeywords, so the token is left
 * unhandled.
 */
package app.layout;

import java.util.ArrayList;
import app.codec.ContentTypeTable;
import app.codec.Color2;

public final class BorderRtfHandler
extends RuleFilter {
    public static final ContentTypeTable borderKeywords = new ContentTypeTable("\\brdrw", "\\brdrcf", "\\brsp", "\\brdrframe", "\\brdrsh", "\\brdrart");

    @Override
    public final boolean secondary(RtfControlToken t) {
        if (this.context.borders.size() == 0) {
            return false;
        }
        String ct = t.getName();
        for (BorderLine border : this.context.borders) {
            if ("\\brdrnone".equals(ct)) {
                border.empty = true;
                return true;
            }
            // The lookup does not depend on the loop variable, so an unmatched word continues past
            // every border and the method returns false.
            int borderIndex = BorderStyleTable.styles.lookup(ct);
            if (borderIndex == Integer.MIN_VALUE) continue;
            // Style index 2 is stored as kind 1; any other index is stored unchanged.
            border.setKind(borderIndex == 2 ? 1 : borderIndex);
            return true;
        }
        return false;
    }

    @Override
    public final boolean primary(RtfControlToken t) {
        ArrayList<BorderLine> targets = this.context.borders;
        if (targets.size() == 0) {
            return false;
        }
        String ct = t.getName();
        for (BorderLine border : targets) {
            switch (borderKeywords.indexOf(ct)) {
                case 0: {
                    if (border.empty) break;
                    int lineWidth = t.getParam();
                    // Thick borders divide the parameter by 2.548...; other borders divide it by
                    // 20, so \brdrw30 gives 1.5. Borders marked empty keep their width.
                    if (border.isThick()) {
                        border.setWidth((double)lineWidth / 2.5483870967741935, false);
                        break;
                    }
                    border.setWidth((double)lineWidth / 20.0, false);
                    break;
                }
                case 1: {
                    Color2 color = this.context.colorTable.getColor(t.getParam());
                    border.resolveInheritance();
                    border.style = color;
                    break;
                }
                case 2: {
                    border.setTextDistance((double)t.getParam() / 20.0, false);
                    break;
                }
                case 3: {
                    border.resolveInheritance();
                    border.hidden = true;
                    break;
                }
                case 4: {
                    border.resolveInheritance();
                    border.shadowed = true;
                    break;
                }
                case 5: {
                    int border_art = t.getParam();
                    // Border art numbers are shifted by 63, so \brdrart1 sets kind 64.
                    border.setKind(border_art + 63);
                    break;
                }
                default: {
                    return false;
                }
            }
        }
        return true;
    }

    public BorderRtfHandler(ParseContext context) {
        super(context);
    }
}
