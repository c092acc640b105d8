/*
 * PDF stream filter for DCT (JPEG) data: it names itself /DCTDecode, wraps output in a
 * DctEncodeStream and supplies no decode parameters.
 */
package app.codec;

public final class DctFilter extends Filter {
    @Override
    public final String getFilterName() {
        return "/DCTDecode";
    }

    @Override
    public final OutputSink encode(OutputSink stream) {
        return new DctEncodeStream(stream);
    }

    @Override
    public final String getDecodeParams() {
        return null;
    }
}
