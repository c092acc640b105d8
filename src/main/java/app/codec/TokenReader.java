package app.codec;

/**
 * What a CSS token rule is handed when its pattern matched: read gives the matched text (the same text on every
 * call).
 */
public interface TokenReader {
    String read();
}
