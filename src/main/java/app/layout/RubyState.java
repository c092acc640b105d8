package app.layout;

/**
 * A ruby (phonetic guide) run's properties, kept in the run format under key 885: the w:rubyPr
 * values (alignment code, ruby and base font sizes and the raise in half points, the language id)
 * and the runs of the ruby text (w:rt) and of the base text (w:rubyBase).
 */
public final class RubyState {
    public int alignment;
    public int fontSize;
    public int raise;
    public int baseSize;
    public int language;
    public RubyPartList textRuns = new RubyPartList();
    public RubyPartList baseRuns = new RubyPartList();
}
