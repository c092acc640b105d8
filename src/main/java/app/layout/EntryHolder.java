package app.layout;

import app.codec.NameTree;

/**
 * A class that has a map of {@code FileEntry}s.
 */
public abstract class EntryHolder
{
    public NameTree<FileEntry> entries;

    /**
     * Gets a value indicating whether this instance has entries.
     */
    public final boolean hasEntries()
    {
        // True for any non-null tree, including an empty one.
        return (null != entries);
    }

    /**
     * Whether this holder is a container; only ShapeModel answers true.
     */
    public boolean isContainer()
    {
        return false;
    }

    /**
     * Gets a copy of the entries of the {@code EntryHolder}.
     */
    public final NameTree<FileEntry> getEntries()
    {
        // Each call returns a new tree of copied entries, and null stays null.
        return copyEntries(entries);
    }

    /**
     * Copy the entries locally.
     */
    public static <T extends FileEntry> NameTree<T> copyEntries(NameTree<T> entries)
    {
        if (null == entries)
        {
            return null;
        }

        NameTree<T> result =  new NameTree<T>();

        // Entries are re-added by name with each entry copied, so changes to the result do not
        // reach the originals' entries.
        for (T entry : (Iterable<T>) entries.values)
        {
            result.put(entry.name, (T) entry.copy(), false);
        }

        return result;
    }
}
