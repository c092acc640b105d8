/*
 * An exception that keeps its original message and, when a location is set, appends it on a new
 * line after " at ".
 */
package app.codec;

/**
 * Exception whose message is followed by its location, when known.
 */
public class ContextException extends MarkupException
{
    public final String prefix;
    
    public ContextException(String message, Layout loc)
    {
        super(message, loc);
        prefix = message;
    }

    public ContextException(String message)
    {
        super(message);
        prefix = message;
    }

    public ContextException(Throwable rootCause)
    {
        super(rootCause.getMessage(), rootCause);
        prefix = rootCause.getMessage();
    }
    
    /**
     * Falls back to the superclass message when there is no location or its text is null;
     * otherwise it joins the prefix, a line separator, " at " and the location text.
     */
    @Override
    public String getMessage() {
        Layout loc = location;
        String locDesc = (loc == null) ? null : loc.toString();

        if (locDesc == null) {
            return super.getMessage();
        }
        // ensure that the buffer is of right size from the beginning
        int len = prefix.length();
        StringBuilder sb = new StringBuilder(len +20+ locDesc.length());

        sb.append(prefix);
        TextUtils.appendLineSeparator(sb);
        sb.append(" at ");
        sb.append(locDesc);

        return sb.toString();
    }

    @Override
    public String toString()
    {
        return getClass().getName() + ": " + getMessage();
    }
}
