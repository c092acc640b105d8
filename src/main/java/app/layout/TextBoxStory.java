package app.layout;

/** The story of the text of the text boxes (story code 5). */
public final class TextBoxStory extends StoryElement {
}
