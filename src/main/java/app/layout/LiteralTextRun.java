package app.layout;

import app.codec.Formattable;
import app.codec.OutputSink;

/// <summary>
///     Represents a text run with known formatting.
/// </summary>
public class LiteralTextRun extends NamedIndex
{
    public OutputSink owner;

    /// <summary>
    ///     The text of the run.
    /// </summary>
    public String text;
    /** The format to use to display the data. */
    public Formattable format;
    public String label;

    /// <summary>
    ///     Initialises a new instance of the <see cref="LiteralTextRun" /> class.
    /// </summary>
    /// <param name="Text">The text of the run.</param>
    public LiteralTextRun(OutputSink owner, String Text)
    {
        this.owner = owner;
        this.text = Text;
        // This constructor leaves label null and uses Formattable.DEFAULT as the format.
        this.format = Formattable.DEFAULT;
    }

    /// <summary>
    ///     Initialises a new instance of the <see cref="LiteralTextRun" /> class.
    /// </summary>
    /// <param name="Text">The text of the run.</param>
    /// <param name="Label">The label of the run.</param>
    /// <param name="Format">The format to use to print the data.</param>
    public LiteralTextRun(OutputSink owner, String Text, String Label, Formattable Format)
    {
        this.owner = owner;
        this.text = Text;
        // Label and Format are stored as given, with no null check.
        this.label = Label;
        this.format = Format;
    }

    /// <summary>
    ///     Gets the text of the run.
    /// </summary>
    /// <param name="Value">The value of the data.</param>
    /// <returns>The text to display.</returns>
    @Override
    public final String formatName(String Value)
    {
        // Value is ignored. The stored text is always returned, even when it is null.
        return text;
    }
}
