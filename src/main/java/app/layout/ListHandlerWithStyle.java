// Stand-in: the handler of an RTF list level (token 65 inside a list), which reads the level into its list's levels; here it keeps the levels it is given and ignores what it reads, as RtfHandlerBase does (neutral results: no level is added).
package app.layout;

/** Reads one level of the list ListRtfHandler is reading into that list's levels. */
public final class ListHandlerWithStyle extends RtfHandlerBase {
    public final ListLevels levels;

    public ListHandlerWithStyle(ParseContext context, ListLevels levels) {
        super(context);
        this.levels = levels;
    }
}
