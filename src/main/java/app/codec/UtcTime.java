/*
 * Keeps a UTCTime's text exactly as given and encodes it as tag 23 with its length. It also
 * converts the text to a GMT-offset form and a four-digit-year form. Equality and hashing go by
 * the text alone.
 */
package app.codec;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * An ASN.1 UTCTime (tag 23): YYMMDDhhmm[ss] then Z or +hhmm/-hhmm, as ASCII. Years 50-99 are 19xx,
 * 00-49 are 20xx.
 */
public final class UtcTime extends Asn1Object {
    public final String time;

    public UtcTime(String time) {
        this.time = time;
    }

    /** The time as YYMMDDhhmmssGMT+hh:mm (seconds and zone filled in when left out). */
    public final String getTime() {
        String t = time;
        // The zone starts at whichever of Z, + or - is found; indexOf gives -1 for the absent
        // ones, so max picks the present one.
        int zone = Math.max(t.indexOf('Z'), Math.max(t.indexOf('+'), t.indexOf('-')));
        String clock = zone < 0 ? t : t.substring(0, zone);
        if (clock.length() == 10) clock += "00";
        if (zone < 0 || t.charAt(zone) == 'Z') return clock + "GMT+00:00";
        String off = t.substring(zone);
        // The offset splits after the sign and hour: "+0130" gives GMT+01:30.
        return clock + "GMT" + off.substring(0, 3) + ":" + off.substring(3);
    }

    /** getTime with the four-digit year. */
    public final String getAdjustedTime() {
        String t = getTime();
        // A first digit below 5 means 20xx: "49..." gives 2049, "50..." gives 1950.
        return (t.charAt(0) < '5' ? "20" : "19") + t;
    }

    public final String getTimeString() {
        return getAdjustedTime();
    }

    @Override
    public final String toString() {
        return time;
    }

    @Override
    public final int hashCode() {
        return time.hashCode();
    }

    @Override
    public final boolean isConstructed() {
        return false;
    }

    @Override
    public final int encodedLength() {
        int n = time.length();
        return 1 + LengthEncoding.encodedLengthSize(n) + n;
    }

    @Override
    public final void encode(DerWriter out) throws IOException {
        out.writeEncoded(23, time.getBytes(StandardCharsets.US_ASCII));
    }

    @Override
    public final boolean matches(Asn1Object o) {
        return o instanceof UtcTime && time.equals(((UtcTime) o).time);
    }
}
