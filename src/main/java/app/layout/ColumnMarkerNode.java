/*
 * Turns a marker field into a result that formats the current time with a numeric mode chosen from
 * its switches. The mode comes from the field's switches and, for \h, from the bit flags of the
 * current AppEnvironment and of the field's own arguments. Each branch wraps JsonFormattable.now()
 * and the mode in a DateFieldFormatter inside an SdtPropertyField. classifySwitch accepts the four
 * switches in SEARCH_PATTERNS.
 */
package app.layout;

import app.codec.AlignmentUtil;
import app.codec.AppEnvironment;
import app.codec.BitArrays;
import app.codec.ContentTypeTable;
import app.codec.JsonFormattable;
import app.core.Services;

public class ColumnMarkerNode extends AlignmentHandlerBase implements AlignmentRule {
    /**
     * The order matters: classifySwitch uses each pattern's index, 0 to 3.
     */
    public static final ContentTypeTable SEARCH_PATTERNS = new ContentTypeTable("\\h", "\\l", "\\s", "\\u");

    @Override
    public final UpdateResult updateResult() {
        // Mode 1 is kept under \h whenever the environment flags have bit 1 set.
        int n = 1;
        boolean b = this.getArguments().findSwitch("\\h") != null;
        int n2;
        if (b) {
            Services.getInstance().getSettings();
            final int n3 = AppEnvironment.current().getFlags();
            final int l = this.getArguments().flags;
            // Trace of the \h branch: environment bit 1 gives 1, else bit 13 gives 2, else bit 9
            // defers to the argument flags (bit 1 gives 1, bit 13 gives 2, neither gives 0). With
            // none of bits 1, 13 and 9 set, the mode is 0.
            if (!BitArrays.hasFlag(n3, 1)) {
                if (!BitArrays.hasFlag(n3, 13)) {
                    if (BitArrays.hasFlag(n3, 9)) {
                        if (!BitArrays.hasFlag(l, 1)) {
                            if (BitArrays.hasFlag(l, 13)) {
                                n = 2;
                            }
                            else {
                                n = 0;
                            }
                        }
                    }
                    else {
                        n = 0;
                    }
                }
                else {
                    n = 2;
                }
            }
            n2 = n;
            return new SdtPropertyField(this, new DateFieldFormatter(JsonFormattable.now(), n2));
        }
        b = (this.getArguments().findSwitch("\\s") != null);
        if (b) {
            n2 = 3;
        }
        else {
            b = (this.getArguments().findSwitch("\\u") != null);
            if (b) {
                n2 = 4;
            }
            else {
                n2 = 0;
            }
        }
        return new SdtPropertyField(this, new DateFieldFormatter(JsonFormattable.now(), n2));
    }
    
    @Deprecated
    @Override
    public int classifySwitch(final String s) {
        final int a = ColumnMarkerNode.SEARCH_PATTERNS.indexOf(s);
        // Any of the four listed switches gives 1 and every other string gives 0.
        return (a == 0 || a == 1 || a == 2 || a == 3) ? 1 : 0;
    }
    
    @Override
    public final String getName() {
        return AlignmentUtil.getMarkerName();
    }
}
