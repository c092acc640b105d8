package app.layout;

/** The story of the main text of the document (story code 1). */
public final class BodyStory extends StoryElement {
}
