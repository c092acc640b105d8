// Stand-in in part: the handler of an RTF list level (token 65 inside a list), which reads the level into its list's levels; it adds the level and reads its \levelnfc and \levelstartat (RTF spec 1.9.1, the words ListLevelWriter writes from getNumberFormat and getStartAt); the \leveltext and \levelnumbers groups (whose destination codes no file gives) and the level's other words are ignored, as RtfHandlerBase does.
package app.layout;

/** Reads one level of the list ListRtfHandler is reading into that list's levels. */
public final class ListHandlerWithStyle extends RtfHandlerBase {
    public final ListLevels levels;
    /** The level this \listlevel group gives: the next of its list's levels (the list's first group is its level 0, RTF spec). */
    public final LevelProperties level;

    public ListHandlerWithStyle(ParseContext context, ListLevels levels) {
        super(context);
        this.levels = levels;
        this.level = new LevelProperties(context.document, levels.getCount());
        app.util.BitmapUtils.add(levels.levels, this.level);
    }

    @Override
    public void handleControl(RtfControlToken token) {
        switch (token.getName()) {
            case "\\levelnfc":
                this.level.setNumberFormat(token.getParam());
                break;
            case "\\levelstartat":
                this.level.setStartIndex(token.getParam());
                break;
            default:
                handleUnknownKeyword(token);
        }
    }
}
