/*
 * Base for indexed named items; the index becomes an underscore-prefixed suffix, like _3.
 */
package app.layout;

import app.codec.MessageFormatter;

public abstract class NamedIndex
{
    public abstract String formatName(String baseName);

    public final String getIndexSuffix()
    { return MessageFormatter.format("_{0}",index); }

    public int index;
}
