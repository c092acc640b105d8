package app.layout;

/** The story of a section as a page number field reads it: its page numbering properties (PageNumberField casts them to ChartProperties). */
public abstract class StoryHolder extends StoryElement {
    public HashBuilder properties;
}
