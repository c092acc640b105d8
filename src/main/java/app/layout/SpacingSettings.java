package app.layout;

/**
 * The spacing around a paragraph-like item and its indents, in points.
 */
public interface SpacingSettings {
    int getTopSpacing();

    void setTopSpacing(int points);

    int getBottomSpacing();

    void setBottomSpacing(int points);

    int getLeftIndent();

    void setLeftIndent(int points);

    @Deprecated
    int getLegacyIndent();

    @Deprecated
    void setRightIndent(int points);
}
