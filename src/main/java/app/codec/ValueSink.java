package app.codec;

/** Takes a value handed to it (PayloadResolver hands a modified holder's parent the converted reference bounds). */
public interface ValueSink {
    void setValue(Object value);
}
