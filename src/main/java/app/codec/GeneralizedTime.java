/*
 * Holds a GeneralizedTime as its raw text and writes it as DER under tag 24. getDate turns that
 * text into a Date through the GMT form that getTime builds. hashCode and matches compare only the
 * raw text, so the same instant written with a different zone or fraction does not match.
 */
package app.codec;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.SimpleTimeZone;

/**
 * An ASN.1 GeneralizedTime (tag 24): YYYYMMDDhhmmss[.fff] then Z or +hhmm/-hhmm, as ASCII.
 */
public final class GeneralizedTime extends Asn1Object {
    public final String time;

    public GeneralizedTime(String time) {
        this.time = time;
    }

    /** The time as YYYYMMDDhhmmss[.fff]GMT+hh:mm. */
    public final String getTime() {
        String t = time;
        // The zone begins at the last marker found. A suffix "+0530" becomes "GMT+05:30", "-05"
        // becomes "GMT-05:00", and "Z" or no suffix becomes "GMT+00:00".
        int zone = Math.max(t.indexOf('Z'), Math.max(t.indexOf('+'), t.lastIndexOf('-')));
        if (zone < 0 || t.charAt(zone) == 'Z') return (zone < 0 ? t : t.substring(0, zone)) + "GMT+00:00";
        String off = t.substring(zone);
        return t.substring(0, zone) + "GMT" + off.substring(0, 3) + ":" + (off.length() > 3 ? off.substring(3) : "00");
    }

    /** The time as a date (fractions of a second dropped). */
    public final Date getDate() throws ParseException {
        String t = getTime();
        int dot = t.indexOf('.');
        // The pattern has no field for fractions, so a part like ".250" is cut out and the text
        // goes on at "GMT".
        if (dot >= 0) t = t.substring(0, dot) + t.substring(t.indexOf("GMT"));
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmmssz");
        f.setTimeZone(new SimpleTimeZone(0, "Z"));
        return f.parse(t);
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
        // The length is one tag byte, then the length octets, then the content. US-ASCII writes
        // one byte per char, so the char count is the content length.
        return 1 + LengthEncoding.encodedLengthSize(n) + n;
    }

    @Override
    public final void encode(DerWriter out) throws IOException {
        out.writeEncoded(24, time.getBytes(StandardCharsets.US_ASCII));
    }

    @Override
    public final boolean matches(Asn1Object o) {
        return o instanceof GeneralizedTime && time.equals(((GeneralizedTime) o).time);
    }
}
