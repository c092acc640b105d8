package app.layout;

import app.codec.ByteAccumulator;
import app.codec.OutputSink;

// Stand-in: the writer StreamingOutputFile.writeOut hands its output to; it writes the output itself (write) or its document opens a collecting sink the output is copied through (document.sinks.open()). No file shows the writing, so nothing is written and each opened sink is an empty in-memory one.
public class SinkOutputWriter
{
    public SinkDocument document = new SinkDocument();

    public void write(OutputSink output)
    {
    }

    /** The document whose sinks the writer collects through. */
    public static class SinkDocument
    {
        public SinkSet sinks = new SinkSet();
    }

    /** Opens the collecting sinks of a document. */
    public static class SinkSet
    {
        public OutputSink open()
        {
            return new ByteAccumulator(0);
        }
    }
}
