package app.layout;

import app.codec.AlignmentUtil;
import app.codec.DefaultRange;
import app.codec.RegexMatch;

public final class ParenNumberStyle extends MarkerHandler {
    public DefaultRange pattern;

    public ParenNumberStyle() {
        super(false, false, 0);
        this.pattern = new DefaultRange("^[1-9]\\d*\\)", 0);
    }

    @Override
    public final String levelLabel(int n) {
        return "\u0000)";
    }

    @Override
    public final MarkerMatch match(String string) {
        RegexMatch result = this.pattern.find(string);
        if (!result.found) {
            return null;
        }
        String string2 = result.value().substring(0, result.value().length() - 1 + 0);
        return new MarkerMatch(new String[] {string2}, result.value());
    }

    @Override
    public final boolean isFirstNumber(String string) {
        return "1".equals(string);
    }

    @Override
    public final String nextNumber(String string) {
        int n = AlignmentUtil.tryParseInt(string);
        if (n == Integer.MIN_VALUE) {
            return "";
        }
        return Integer.toString(n + 1);
    }
}
