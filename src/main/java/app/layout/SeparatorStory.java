package app.layout;

/** The story of a note separator or continuation notice (story codes 12 to 17). */
public final class SeparatorStory extends StoryElement {
}
