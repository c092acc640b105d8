package app.layout;

// Stand-in: the roman-numeral list label typed at the start of a plain-text line (HandlerTable holds one of each kind); its pattern and numbering are not shown by any caller, so here it recognises no label (neutral results: match gives null, isFirstNumber false, nextNumber and levelLabel "").
public final class RomanStyle extends MarkerHandler {
    public RomanStyle() {
        super(false, false, 0);
    }

    @Override
    public final MarkerMatch match(String text) {
        return null;
    }

    @Override
    public final boolean isFirstNumber(String number) {
        return false;
    }

    @Override
    public final String nextNumber(String number) {
        return "";
    }

    @Override
    public final String levelLabel(int level) {
        return "";
    }
}
