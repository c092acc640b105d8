package app.layout;

import java.util.Objects;

/// <summary>
///     Represents all the resolved properties of a style.
/// </summary>
 public final class StyleProperties extends AttributeMap
{
    /**
     * Shared default values, filled once by the static block and returned by defaultInstance.
     */
    public static StyleProperties instance;

    @Override
    public final AttributeMap defaultInstance()
    {
        return instance;
    }

    /// <summary>
    ///     Gets or sets a value indicating whether the style is disabled.
    /// </summary>
     public final boolean isDisabled()
    {
        return (boolean) getProperty(21000);
    }

     public final void setDisabled(boolean value)
    {
       setProperty(21000, value);
    }

    /// <summary>
    ///     Gets or sets a value indicating whether the style is bold.
    /// </summary>
     public final boolean isBold()
    {
        return (boolean) getProperty(21010);
    }

     public final void setBold(boolean value)
    {
           setProperty(21010, value);
    }

    /// <summary>
    ///     Gets or sets a value indicating whether the style is italic.
    /// </summary>
     public final boolean isItalic()
    {
        return (boolean) getProperty(21020);
    }

     public final void setItalic(boolean value)
    {
        setProperty(21020, value);
    }

    /// <summary>
    ///     Gets or sets a value indicating whether the text is underlined.
    /// </summary>
     public final boolean isUnderline()
    {
        // Defaults to true in the static defaults.
        return (boolean) getProperty(21040);
    }

     public final void setUnderline(boolean value)
    {
        setProperty(21040, value);
    }

    /// <summary>
    ///     Gets or sets a value indicating whether the style uses capital letters.
    /// </summary>
     public final boolean isCaps()
    {
        return (boolean) getProperty(21132);
    }

     public final void setCaps(boolean value)
    {
        setProperty(21132, value);
    }

    /// <summary>
    ///     Gets or sets a value indicating whether the style is hidden.
    /// </summary>
     public final boolean isHidden()
    {
        // Defaults to true in the static defaults.
        return (boolean) getProperty(21080);
    }

     public final void setHidden(boolean value)
    {
        setProperty(21080, value);
    }

    /// <summary>
    ///     Gets or sets a value indicating whether to keep with the next paragraph.
    /// </summary>
     public final boolean isKeepNext()
    {
        return (boolean) getProperty(21112);
    }

     public final void setKeepNext(boolean value)
    {
        setProperty(21112, value);
    }

    /// <summary>
    ///     Gets or sets the value of the left indent.
    /// </summary>
     public final int getLeftIndent()
    {
        // Defaults to 20 in the static defaults.
        return (int) getProperty(21030);
    }

     public final void setLeftIndent(int value)
    {
        setProperty(21030, value);
    }

    /// <summary>
    ///     Gets or sets the value of the first line indent.
    /// </summary>
     public final int getFirstLine()
    {
        return (int) getProperty(21050);
    }

     public final void setFirstLine(int value)
    {
        setProperty(21050, value);
    }

    /// <summary>
    ///     Gets or sets the line spacing of the style.
    /// </summary>
     public final int getLineSpacing()
    {
        return (int) getProperty(21070);
    }

     public final void setLineSpacing(int value)
    {
        setProperty(21070, value);
    }

    /** Gets or creates the entries of a drop-down field. */
    public final StringCollection getOrCreateBorders()
    {
        // The default for 21060 is null. The first call creates a StringCollection and stores it, and later
        // calls return that same object.
        StringCollection result = (StringCollection) getProperty(21060);

        if (result == null)
        {
            setProperty(21060, result = new StringCollection());
        }

        return result;
    }

    /// <summary>
    ///     Gets or sets the name of this style (cut to 20 characters).
    /// </summary>
     public final String getName()
    {
        return (String) getProperty(21120);
    }

     public final void setName(String value)
    {
        // A null value throws NullPointerException before anything is stored.
        Objects.requireNonNull(value, "value");

        // Longer names are cut: a 25-character name keeps only its first 20 characters.
        setProperty(21120, truncate(value, 20));
    }

    /// <summary>
    ///     Gets or sets the alternative name of this style (cut to 32 characters).
    /// </summary>
     public final String getAltName()
    {
        return (String) getProperty(21090);
    }

     public final void setAltName32(String value)
    {
        Objects.requireNonNull(value, "value");

        // Cut to 32 characters. Shorter values are stored unchanged.
        setProperty(21090, truncate(value, 32));
    }

    /// <summary>
    ///     Gets or sets the name of the base style (cut to 32 characters).
    /// </summary>
     public final String getBaseName()
    {
        return (String) getProperty(21100);
    }
     public final void setBaseName32(String value)
    {
        Objects.requireNonNull(value, "value");

        setProperty(21100, truncate(value, 32));
    }

    /// <summary>
    ///     Gets or sets the formula of the style (cut to 255 characters).
    /// </summary>
     public final String getFormula()
    {
        return (String) getProperty(21110);
    }

     public final void setFormula255(String value)
    {
        Objects.requireNonNull(value, "value");

        // Cut to 255 characters.
        setProperty(21110, truncate(value, 255));
    }

    /// <summary>
    ///     Gets or sets the snippet of the style (cut to 138 characters).
    /// </summary>
     public final String getSnippet()
    {
        return (String) getProperty(21130);
    }

     public final void setSnippet138(String value)
    {
        Objects.requireNonNull(value, "value");

        // Cut to 138 characters.
        setProperty(21130, truncate(value, 138));
    }

    /// <summary>
    ///     Gets or sets the hint text of the style.
    ///     Can be up to 255 characters long.
    /// </summary>
     public final String getHint()
    {
        return (String) getProperty(21140);
    }

     public final void setHint255(String value)
    {
        Objects.requireNonNull(value, "value");

        setProperty(21140, truncate(value, 255));
    }

    /// <summary>
    ///     Gets or sets the tag of this style (cut to 64 characters).
    /// </summary>
     public final String getTag()
    {
        return (String) getProperty(21150);
    }

     public final void setTag64(String value)
    {
        Objects.requireNonNull(value, "value");

        // Cut to 64 characters.
        setProperty(21150, truncate(value, 64));
    }

    /// <summary>
    ///     Gets or sets the outline level of the style; `0` by default.
    /// </summary>
     public final int getOutlineLevel()
    {
        // Defaults to 0 in the static defaults.
        return (Integer) getProperty(21160);
    }

     public final void setOutlineLevel(int value)
    {
        setProperty(21160, value);
    }

    /// <summary>
    ///     Gets or sets the explicit level of the style.
    /// </summary>
     public final int getLevel()
    {
        return (Integer) getProperty(21170);
    }

     public final void setLevel(int value)
    {
        setProperty(21170, value);
    }

    static
    {
        // Runs once when the class loads, so instance exists before any defaultInstance call.
        // Every key read by a getter gets a default here.
        instance = new StyleProperties();
        instance.putProperty(21000, false);
        instance.putProperty(21010, false);
        instance.putProperty(21020, false);
        instance.putProperty(21030, 20);
        instance.putProperty(21040, true);
        instance.putProperty(21050, 0);
        // A null default is what makes getOrCreateBorders create the Borders lazily.
        instance.putProperty(21060, null);
        instance.putProperty(21070, 0);
        instance.putProperty(21080, true);
        instance.putProperty(21090, "");
        instance.putProperty(21100, "");
        instance.putProperty(21110, "");
        instance.putProperty(21112, false);
        instance.putProperty(21120, "");
        instance.putProperty(21130, "");
        instance.putProperty(21140, "");
        instance.putProperty(21132, false);
        instance.putProperty(21150, "");
        instance.putProperty(21160, 0);
        instance.putProperty(21170, 0);
    }

    /**
     * value must be non-null. Strings at or under maxLength come back as they are, and ("abcdef",
     * 4) gives "abcd". The cut counts UTF-16 chars, so it can split a surrogate pair.
     */
    public static String truncate(String value, int maxLength)
    {
        if (value.length() > maxLength)
        {
            value = value.substring(0, 0 + maxLength);
        }
        return value;
    }
}
