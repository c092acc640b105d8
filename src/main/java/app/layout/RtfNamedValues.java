/*
 * Declares three String accessors, getFirst, getSecond and getThird, for implementers to supply.
 */
package app.layout;

public interface RtfNamedValues {

    public abstract String getFirst();

    public abstract String getSecond();

    public abstract String getThird();
}
