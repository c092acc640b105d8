// Stand-in: the exporter LabelUtil.toBytes writes a standalone one-content document with (to bytes in the request's output); it writes nothing here (neutral results: the output stays empty).
package app.layout;

public class SettingsWriter {
    /** The document is written as a standalone document. */
    public boolean standalone;

    public void write(ExportRequest request) {
    }
}
