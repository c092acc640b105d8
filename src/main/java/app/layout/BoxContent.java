package app.layout;

/** What a styled box holds (StyledBox.getContent). No file uses a member of it yet. */
public final class BoxContent {
}
