/*
 * Wraps an output sink in a fax encoder and describes the matching PDF /CCITTFaxDecode filter, so
 * the encoded bytes and the decode dictionary agree. The compression code picks both the encoder's
 * k argument and the /K entry, and params supplies the columns for both, the resolution for the
 * encoder and the rows for the dictionary.
 */
package app.codec;

public final class CcittFaxFilter extends Filter
{

    public int compression;
    public FaxParams params;

    @Override
    public final OutputSink encode(final OutputSink os) {

        // Code 7 gives k 3; any other code, 8 included, gives 4.
        int k = compression == 7 ? 3 : 4;

        FaxParams params1 = params;
        return new FaxEncoder(os, k, (float) params1.resolution, params1.columns);
    }

    @Override
    public final String getDecodeParams() {

        StringBuilder builder = new StringBuilder();

        builder.append("<<");

        int k;
        // Only codes 7 and 8 are accepted here; any other value throws IllegalStateException.
        switch (compression) {
            case 7: {
                k = 0;

                break;
            }
            case 8: {
                k = -1;

                break;
            }
            default: {
                throw new IllegalStateException("Unexpected compression.");
            }
        }

        BitArrays.appendFormat(builder, "{0} {1}", "/K", k);

        int columnWidth = params.columns;
        BitArrays.appendFormat(builder, "{0} {1}", "/Columns", columnWidth);

        int rowCount = params.rows;
        BitArrays.appendFormat(builder, "{0} {1}", "/Rows", rowCount);

        builder.append(">>");

        return builder.toString();
    }

    public CcittFaxFilter(int compression, FaxParams params) {
        this.compression = compression;
        this.params = params;
    }

    @Override
    public final String getFilterName() {
        return "/CCITTFaxDecode";
    }
}
