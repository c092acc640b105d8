package app.layout;

import app.codec.BinaryInput;

// Stand-in: the form control AnnotationFactory builds for subtype 16 from its "contents" stream (read like PropertyFlagsReader, an AbstractPropertyReader); the stream's layout shows in no caller or neighbour, so nothing is read here (neutral results: properties stay empty).
public final class Defaults extends AbstractPropertyReader {
    // Stand-in: the style of a range series (RangeSeriesFactory.createOptions hands it to every SeriesOptions it makes); no caller shows its value (null).
    public static Object rangeStyle;

    public Defaults(BinaryInput stream) {
        super(stream);
    }
}
