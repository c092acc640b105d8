package app.layout;

/** The story of the text of the comments (story code 4). */
public final class CommentStory extends StoryElement {
}
