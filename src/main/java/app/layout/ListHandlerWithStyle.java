// Stand-in in part: the handler of an RTF list level (token 65 inside a list), which reads the level into its list's levels; it adds the level and reads its \levelnfc, \levelstartat and \leveltext (RTF spec 1.9.1, what ListLevelWriter writes from getNumberFormat, getStartAt and getText); the \levelnumbers group and the level's other words are ignored, as RtfHandlerBase does.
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

    /** The control word of the group being read in this level (\leveltext, \levelnumbers), null when it ended. */
    private String group;

    @Override
    public void resetDestination(RtfControlToken token) {
        this.group = token == null ? null : token.getName();
    }

    @Override
    public void finishDestination() {
        this.group = null;
    }

    /** \leveltext: its length prefix, the text (level placeholders 0 to 8), then ";". */
    @Override
    public void handleDestination(RtfControlToken token) {
        String text = token.getText();
        if ("\\leveltext".equals(this.group) && text.length() > 0)
            this.level.setText(text.substring(1, Math.min(text.length(), 1 + text.charAt(0))));
    }
}
