package app.layout;

import app.codec.NameTree;

/// <summary>
///     The style register.
/// </summary>
public final class StyleRegistry
{
    // The StyleEntry blueprints.
    public NameTree<StyleEntry> styles;

    /// <summary>
    ///     The id given to newly created style entries.
    /// </summary>
    public int nextId;

    public StyleRegistry()
    {
        this.styles = new NameTree();
    }

    /// <summary>
    ///     Gets or creates an instance of the <see cref="StyleEntry" />.
    /// </summary>
    /// <param name="name">The name of the style to get or create.</param>
    /// <returns>A <see cref="StyleEntry" />.</returns>
    public final StyleEntry getOrCreate(String name)
    {
        // See if we have it.
        StyleEntry style = styles.get(name);

        // If not...
        if (style == null)
        {
            // Register it.
            style = new StyleEntry(nextId, name);
            // Stored under the name, so later calls with the same name return this same entry.
            styles.put(name, style, true);
        }

        return style;
    }
}
