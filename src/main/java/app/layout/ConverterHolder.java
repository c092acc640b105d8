/*
 * Bundles a CellSpec reader built over the given input with a fixed array of seven block rules,
 * from the heading rule first to the paragraph rule last.
 */
package app.layout;

public final class ConverterHolder {
    public CellSpec reader;
    public NodeSpec[] converters;

    public ConverterHolder(app.codec.InputReader input) {
        super();
        this.converters = new NodeSpec[]{new HeadingRule(), new BlockQuoteRule(), new CodeBlockRule(), new app.layout.ListMarkerParser(), new TableRule(), new app.layout.LinkReferenceRule(), new ParagraphBlockRule()};
        this.reader = new CellSpec(input);
    }
}
