// Stand-in: the measuring state a reader keeps while it reads (ContentParser hands it to XmlReader.readMeasure and restores it after a fallback element); here it keeps nothing (neutral results: restore does nothing).
package app.layout;

public class MeasureContext {
    public void restore() {
    }
}
