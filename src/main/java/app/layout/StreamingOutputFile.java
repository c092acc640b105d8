package app.layout;

import app.codec.CharUtil;
import app.codec.OutputSink;

public final class StreamingOutputFile
    extends ResourceLocator
{

    //========
    // fields
    //========

    public Controller pageLayout;

    public EditRange document;

    public HtmlSaveOptions options;

    //=============
    // constructor
    //=============

    public StreamingOutputFile(String moniker, EpubItemList parameters, String exchange_moniker, String encoding_name, String mime_type, boolean parse_hex_string, boolean record_unparsed_attributes, EditRange nested_in_parent,  HtmlSaveOptions options) {
        // initialize base class.
        super(moniker, parameters, exchange_moniker, encoding_name, mime_type, parse_hex_string, record_unparsed_attributes);

        this.document = nested_in_parent;

        this.options = options;
    }


    /**
     * writes the output directly or through a collecting sink.
     * @param writer the writer of the output.
     * @param useMarkers whether the writer writes the output itself.
     * @param output the output to write.
     */
    public static void writeOut(SinkOutputWriter writer, boolean useMarkers, OutputSink output) {
        // With markers the writer writes the output itself, so no sink is opened.
        if (useMarkers) {
            writer.write(output);
            return;
        }

        // create the collecting sink.
        OutputSink collector = writer.document.sinks.open();
        // The collector is closed on both paths: in the catch before the exception is rethrown,
        // and after a normal copy. So it is closed exactly once.
        try {
            // write the collected objects.
            CharUtil.copy(collector, output);

        } catch (Throwable e) {
            if (collector != null)
                collector.close();
            throw e;
        }
        collector.close();
    }
}
