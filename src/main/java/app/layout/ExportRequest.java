package app.layout;

import app.codec.OutputSink;

/**
 * What a document writer is asked to write: the document, the stream it goes to, a name (empty for
 * a stream of its own) and the save options (LabelUtil.toBytes hands one to SettingsWriter.write).
 */
public final class ExportRequest {
    public EditRange document;
    public OutputSink output;
    public String name;
    public SaveOptionsBase options;

    public ExportRequest(EditRange document, OutputSink output, String name, SaveOptionsBase options) {
        this.document = document;
        this.output = output;
        this.name = name;
        this.options = options;
    }
}
