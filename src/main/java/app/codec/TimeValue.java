/*
 * Wraps an ASN.1 Time choice that holds either a UtcTime or a GeneralizedTime. The constructor
 * enforces this by throwing on anything else.
 */
package app.codec;

public final class TimeValue extends Asn1Value implements Asn1Choice
{
    public Asn1Object time;
    
    public TimeValue(final Asn1Object time) {
        super();
        if (time instanceof UtcTime || time instanceof GeneralizedTime) {
            this.time = time;
            return;
        }
        throw new IllegalArgumentException("unknown object passed to Time");
    }
    
    public static TimeValue fromObject(final Object obj) {
        // Null comes back as null, and an existing TimeValue is returned as it is, not wrapped
        // again.
        if (obj == null || obj instanceof TimeValue) {
            return (TimeValue)obj;
        }
        if (obj instanceof UtcTime) {
            return new TimeValue((UtcTime)obj);
        }
        if (obj instanceof GeneralizedTime) {
            return new TimeValue((GeneralizedTime)obj);
        }
        // Any other type throws, with its class named in the message.
        throw new IllegalArgumentException("unknown object in factory: " + obj.getClass().getName());
    }
    
    @Override
    public final String toString() {
        final Asn1Object time = this.time;
        // Relies on the constructor's check so that the else branch holds a GeneralizedTime; UTC
        // values print their adjusted time.
        return (time instanceof UtcTime) ? ((UtcTime)time).getAdjustedTime() : ((GeneralizedTime)time).getTime();
    }
    
    /**
     * <pre><code>Time ::= CHOICE {
     * utcTime UTCTime,
     * generalTime GeneralizedTime }
     * </code></pre>
     * 
     * @return the wrapped time, either a UtcTime or a GeneralizedTime
     */
    @Override
    public final Asn1Object getObjectValue() {
        return this.time;
    }
}
