package app.codec;

/**
 * The samples of a sampled (type 0) function of one input and three outputs: size samples of 8-bit RGB,
 * three bytes each, over domain and range.
 */
public class SampleTable {
    public final float[] domain;
    public final float[] range;
    public final int size;
    public final byte[] samples;

    public SampleTable(float[] domain, float[] range, byte[] samples) {
        this.domain = domain;
        this.range = range;
        this.size = samples.length / 3;
        this.samples = samples;
    }

    public void writeSamples(OutputSink sink) {
        sink.write(samples, 0, samples.length);
    }
}
