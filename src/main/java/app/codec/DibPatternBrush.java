// Stand-in: the WMF DIB pattern brush whose two-colour pattern is decoded with two fixed colours (WmfRecordPlayer, record 322, orders them by the record's two colours); which colours they are is not shown by any caller or neighbour (neutral results: both null).
package app.codec;

public final class DibPatternBrush extends PatternBrush {
    public static final Color2 FIRST_COLOR = null;
    public static final Color2 SECOND_COLOR = null;

    public DibPatternBrush(byte[] bits) {
        super(bits);
    }
}
