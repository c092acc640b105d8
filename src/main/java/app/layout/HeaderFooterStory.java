package app.layout;

/** The story of a header or footer, even, odd or first page (story codes 6 to 11). */
public final class HeaderFooterStory extends StoryElement {
}
