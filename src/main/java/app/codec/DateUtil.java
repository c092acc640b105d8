// Stand-in: the adjustment DigitalSignatureInfo applies to a signing time parsed from a UTCTime; here the date is given back as it is (the input passed through), since no caller shows what the adjustment is.
package app.codec;

import java.util.Date;

/** Date helpers of the signature readers. */
public final class DateUtil {
    private DateUtil() {
    }

    public static Date adjustDate(Date date) {
        return date;
    }
}
