/*
 * Plain holder for a font's name, file path, aliases and type.
 */
package app.layout;

/**
 * Describes a font.
 */
public final class FontDescriptor
{
    public String name;

    public String path;

    public String[] aliases;

    public String type;

}
