package app.layout;
import app.util.BitmapUtils;


import java.util.ArrayList;
import java.util.Iterator;

/**
 * Represents the levels of a list.
 */
public class ListLevels implements Cloneable, Iterable<LevelProperties>
{
    /**  A list of list levels. */
    public ArrayList<LevelProperties> levels;

    /**
     * Gets the number of levels for the specified list type.
     *
     * @param Type The code for the type of list to get the number of levels for.
     * @return The number of levels for the specified list type.
     */
    public static int levelCountFor(int Type)
    {
        // Type 0 has a single level, and types 1 and 2 have nine. Any other code throws.
        switch (Type)
        {
            case 0:
                return 1;
            case 1:
            case 2:
                return 9;
            default:
                throw new IllegalStateException("Unknown list type.");
        }
    }

    /**
     * Initialises a new instance of the {@link ListLevels} class.
     */
    public ListLevels()
    {
        this.levels = new ArrayList<LevelProperties>();
    }

    /**
     * Initialises a new instance of the {@link ListLevels} class.
     *
     * @param ListType The type of list to represent.
     */
    public ListLevels(BaseDocument s, int ListType)
    {
        // An unknown type throws here, before any list is allocated.
        int count = levelCountFor(ListType);
        levels = new ArrayList<>(count);

        for (int i = 0; i < count; i++)
        {
            // Each level receives its zero-based index.
            BitmapUtils.add(levels, new LevelProperties(s, i));
        }
    }

    /**
     * Gets the {@link LevelProperties} for the specified level,
     * clamped to the size of this collection.
     *
     * @param Level The zero-based level to get.
     * @return The <see cref="LevelProperties" /> for the specified level.
     */
    public final LevelProperties levelClamped(int Level)
    {
        // Only the upper bound is clamped: level 12 in a nine-level list gives level 8. A negative
        // level, or an empty collection, still throws from levelAt.
        return levelAt(Math.min(Level, getCount() - 1));
    }

    /**
     * Gets the {@link LevelProperties} for the specified level.
     *
     * @param Level The zero-based level to get.
     * @return The <see cref="LevelProperties" /> for the specified level.
     */
    public LevelProperties levelAt(int Level)
    {
        return levels.get(Level);
    }

    /**
     * Gets the number of levels in this collection.
     */
    public int getCount()
    {
        return levels.size();
    }

    /**
     * Creates a deep copy of this {@link app.layout.ListLevels} object.
     * @param d The document to clone for.
     * @return The copy.
     */
    public final ListLevels copy(BaseDocument d)
    {
        ListLevels copy;

        try
        {
            // clone() is shallow, so the copy would still share the levels list with this object
            // until it is replaced below.
            copy = (ListLevels) clone();
        }
        catch (CloneNotSupportedException ex)
        {
            // Should never be thrown because this class implements Cloneable.
            throw new IllegalStateException(ex);
        }

        copy.levels = new ArrayList<>(levels.size());

        for (LevelProperties level : levels)
        {
            // Each level is copied for document d, so the copy holds no level owned by the
            // original.
            BitmapUtils.add(copy.levels, level.copyFor(d));
        }

        return copy;
    }

    @Override
    public Iterator<LevelProperties> iterator() {
        return levels.iterator();
    }
}
