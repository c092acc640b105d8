package app.layout;

/** The state a node mapper keeps while FieldConverter converts (mapper.state): the style resolver and whether the current content is centered or justified (pushed and popped around a shape, table or frame). */
public class ConversionState {
    public LayoutStyleResolver resolver;
    public boolean centered;
    public boolean justified;
}
