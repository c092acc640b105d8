// Stand-in: writes a label format's font declarations into a CSS rule set (ListItemRenderer, with the item's font settings and resolver); writes nothing here (neutral result: the rule set left as it is).
package app.layout;

import app.codec.FontResolver;

public final class CssFontWriter {
    private CssFontWriter() {
    }

    public static void write(CssRuleSet rules, Object labelFormat, int mode, int flags, FontSettings fontSettings, FontResolver fontResolver) {
    }
}
