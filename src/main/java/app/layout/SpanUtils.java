/*
 * Adds the span of a text run from start through end, both inclusive, to a collection. It reuses
 * the whole run or cached space strings where possible.
 */
package app.layout;

import app.codec.MessageFormatter;

import java.util.Collection;

public final class SpanUtils
{
    public static void addSpan(String textRun, Collection<String> collection, int start, int end)
    {
        String spanValue;

        // Both ends are inclusive: start 2 and end 4 give length 3.
        int length = end - start + 1;

        if (start == 0 && length == textRun.length())
        {
            spanValue = textRun;
        }
        else if (textRun.charAt(start) == ' ' &&
                 length < TabRun.spaceCache.length)
        {
            // A span beginning with a space is added as that many spaces, taken from the cache
            // when its length is below the cache size.
            spanValue = TabRun.spaceCache[length];
        }
        else if (textRun.charAt(start) == ' ')
        {
            spanValue = MessageFormatter.repeat(' ', length);
        }
        else
        {
            spanValue = textRun.substring(start, start + length);
        }

        collection.add(spanValue);
    }
}
