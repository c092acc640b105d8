package app.layout;

/// <summary>
///     A list of Lengths.
/// </summary>
 public final class LengthList extends MathArgument
{
    /// <summary>
    ///     Initialises a new instance of the <see cref="LengthList" /> class.
    /// </summary>
    /// <param name="Other">The other collection to copy.</param>
    public LengthList(DecorationSet Other)
    {
        super(Other);
    }

    /// <summary>
    ///     Initialises a new instance of the <see cref="LengthList" /> class.
    /// </summary>
    /// <param name="Other">The other item to copy.</param>
    public LengthList(CssValue Other)
    {
        super(Other);
    }

    /// <summary>
    ///     Writes all the items in the <see cref="LengthList" />, separated by commas, to
    ///     the specified <see cref="StringBuilder" />.
    /// </summary>
    /// <param name="Builder">The builder to write to.</param>
    @Override public final void appendItems(StringBuilder Builder)
{
    // The separator goes before every item except the first, so there is no trailing comma. Two
    // items give "1pt, 2pt", and an empty list writes nothing.
    for (int index = 0; index< getCount(); index++)
    {
        if (index != 0)
        {
            Builder.append(", ");
        }

        get(index).appendTo(Builder);
    }
}
}
