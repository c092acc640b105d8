package app.layout;

/**
 * One run of a ruby's base or ruby text: its text and its run format (the readers fill both; the
 * writer wraps each back into a run).
 */
public final class RubyPart {
    public String text;
    public TextFormat format;
}
