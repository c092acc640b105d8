package app.layout;

/** Takes the document's nodes one by one as the field converter reaches them, with the converter's state, to build the page layout from (EditRange's layout build; DocumentLayouter hands it out). */
public interface SectionSink {
    void append(ContextState state, Span2 node);
}
