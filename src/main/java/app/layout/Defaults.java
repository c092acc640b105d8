package app.layout;

import app.codec.BinaryInput;

// Stand-in: the form control AnnotationFactory builds for subtype 16 from its "contents" stream (read like PropertyFlagsReader, an AbstractPropertyReader); the stream's layout shows in no caller or neighbour, so nothing is read here (neutral results: properties stay empty).
public final class Defaults extends AbstractPropertyReader {
    public Defaults(BinaryInput stream) {
        super(stream);
    }
}
