/*
 * Describes a PDF type 0 (sampled) function with one input and three outputs. Its domain and range
 * come from a SampleTable and are validated on construction. write emits the dictionary entries
 * with 8 bits per sample, and dispose has the table write its samples to the stream output.
 */
package app.codec;

import java.util.Objects;

public final class SampledFunction extends ContentStream {
    public int inputCount = 1;
    public int outputCount = 3;
    public float[] domain;
    public float[] range;
    public SampleTable source;

    public SampledFunction(DocumentContext context, SampleTable source) {
        super(context);
        float[] domainArray = source.domain;
        float[] rangeArray = source.range;
        // The field initializers run before this body, so checkRanges sees 1 and 3: the domain
        // length must divide by 2 and the range length by 6.
        checkRanges(domainArray, this.inputCount);
        this.domain = domainArray;
        checkRanges(rangeArray, this.outputCount);
        this.range = rangeArray;
        this.source = source;
    }

    @Override
    public final void write(PdfWriter writer) {
        writer.writeIntEntry("/FunctionType", 0);
        float[] domainArray = this.domain;
        writer.write("/Domain");
        writer.write(" ");
        writer.writeArray(domainArray);
        float[] rangeArray = this.range;
        writer.write("/Range");
        writer.write(" ");
        writer.writeArray(rangeArray);
        // /Size holds a single entry because the function has one input dimension.
        int[] sizeArray = new int[]{this.source.size};
        writer.writeArrayEntry("/Size", sizeArray);
        Objects.requireNonNull(this.source);
        writer.writeIntEntry("/BitsPerSample", 8);
    }

    @Override
    public final void dispose() {
        this.source.writeSamples(this.output);
    }

    /**
     * Each dimension takes a min,max pair. Arrays whose length is not a multiple of 2 * d are
     * rejected, then the first d pairs are checked for min <= max. For example, d = 3 checks
     * indices 0/1, 2/3 and 4/5.
     */
    public static void checkRanges(float[] ranges, int d) {
        if (ranges.length % (2 * d) != 0) {
            throw new IllegalArgumentException("Incorrect array dimension.");
        } else {
            for (int i = 0; i < d; ++i) {
                int index = i * 2;
                if (ranges[index] > ranges[index + 1]) {
                    throw new IllegalArgumentException("Min is greater than Max.");
                }
            }

        }
    }
}
