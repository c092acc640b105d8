// Stand-in: the reader of a compound file's summary information property sets (DocumentLoader2 reads the two streams into the document's built-in and custom properties); here nothing is read (neutral results: the properties left as they are).
package app.layout;

public class PropertySetReader {
    public Object source;

    public PropertySetReader(Object source) {
        this.source = source;
    }

    public void read(Object summaryInformation, Object documentSummaryInformation, Object builtInProperties, CustomProperties customProperties) {
    }
}
