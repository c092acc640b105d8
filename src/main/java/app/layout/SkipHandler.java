package app.layout;

/**
 * The handler of a destination whose group is skipped: it overrides nothing, so every control word, text and nested
 * group in it is ignored (ListRtfHandler gives one for the group it does not read).
 */
public final class SkipHandler extends RtfHandlerBase {
    public SkipHandler(ParseContext context) {
        super(context);
    }
}
