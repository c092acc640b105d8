package app.codec;

/**
 * A Tuple to hold two strings that represent the left and right 
 * hand sides of a relationship.
 */
public final class StringPair
{
    public String second;
    public String first;

    /**
     * Constructs a tuple with the given string values
     * @param left the left member of the tuple, can be null
     * @param right the right member of the tuple, can be null
     */
    public StringPair( String left, String right )
    {
        // second holds the right-hand value and first the left; either may be null.
        this.second = right;
        this.first = left;
    }
}
