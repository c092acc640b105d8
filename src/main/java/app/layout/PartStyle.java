// Stand-in: the type of Part.getStyle(), written as the one supertype the parts' styles share. LabelUtil asks a part's
// style whether it runs vertically; the first-commit SpanComment answers getStyle() with its StoryElement (a frame
// node), page-layout boxes with their LayoutBoxStyle and table row boxes with their RowAttributes, so all of them are
// part styles. No file shows more of it than the vertical flag.
package app.layout;

public interface PartStyle {
    boolean isVertical();
}
