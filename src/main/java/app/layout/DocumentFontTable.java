/*
 * Keeps a document's fonts in insertion order with a name-to-index map, plus a list of the names
 * passed to addFont and a map from alternate names to font indices. addFont fills these, and
 * getFont, findFont and indexOfOrAdd work with the indices it returns. copy rebuilds a table by
 * replaying fonts through addFont, then clears their owners.
 */
package app.layout;

import app.codec.MessageFormatter;
import app.codec.StringIntMap;
import app.codec.StringUtil;
import app.util.BitmapUtils;
import java.util.Spliterator;
import java.util.function.Consumer;

import java.util.ArrayList;
import java.util.Iterator;

public class DocumentFontTable implements Iterable<Font> {
    public boolean frozen;
    public boolean locked;
    public boolean hasDefault;
    public ArrayList<Font> fonts;
    public ArrayList<String> names;
    public StringIntMap fontIndex;
    public StringIntMap nameIndex;


    public DocumentFontTable()
    {
        this.clear();
    }
/**
 * Resets only the collections; frozen, locked and hasDefault keep their values.
 */
public final void clear() {
            fonts = new ArrayList<Font>();
            names = new ArrayList<String>();
            fontIndex = new StringIntMap(false);
            nameIndex = new StringIntMap(false);
    }
public Font getFont(int iFont) {
        return fonts.get(iFont);
    }
public Font findFont(String name) {
        int n = fontIndex.get(name);
        return StringIntMap.isMissing(n) ? null : getFont(n);
    }
/**
 * On an empty table it first adds a Times New Roman font so names has an entry; an out-of-range
 * index falls back to the first name.
 */
public final String getName(int iName) {
    if (fonts.size() == 0)
    {
        addFont(new Font("Times New Roman"));
    }
    int index = (iName < 0 || iName >= names.size()) ? 0 : iName;
    return names.get(index);

}

public int getCount() {
        return this.fonts.size();
    }

public final int indexOfOrAdd(String name)
{
    int index = fontIndex.get(name);
   return StringIntMap.isMissing(index) ? addFont(new Font(name)) : index;
}

/**
 * A name already indexed merges the incoming font into the stored one and returns its index; a new
 * name with text stores a copy at the end. Each call, merges included, also appends the name to
 * names, so positions there count calls, not fonts.
 */
public final int addFont(Font font) {
    int n = 0;
    String fontName = font.name;
    if (this.fontIndex.indexOf(fontName) >= 0) {
        n = this.fontIndex.get(font.name);
        this.fonts.get(n).mergeFrom(font);
    } else if (StringUtil.hasText(font.name)) {
        BitmapUtils.addElement(this.fonts, font.copy());
        n = this.fonts.size() - 1;
        this.fontIndex.put(font.name, n, false);
    }

    // Map names to indices
    BitmapUtils.addElement(this.names, font.name);
    ArrayList<String> strs = new ArrayList<>();

    // Split multi part name by alternate font name, check to see if ther is anything to the string
    for (String str : MessageFormatter.split(font.alternateNames, ',')) {
        str = MessageFormatter.trim(str, ' ');
        if (StringUtil.hasText(str)) {
            strs.add(str);
            strs.size();
        }
    }

    // Create map and fallback steps for all alternate names
    for (String str : strs) {
        // The first font to claim an alternate name keeps it; a later font with the same alternate
        // does not overwrite it.
        if (!this.nameIndex.containsKey(str)) {
            this.nameIndex.put(str, n, false);
        }
    }
    return n;
}


    @Override
    public void forEach(Consumer consumer) {
        Iterable.super.forEach(consumer);
    }

    @Override
    public Iterator<Font> iterator() {
        return this.fonts.iterator();
    }


    public final void clearOwners() {
        Iterator<Font> iter = iterator();

        Font font;
        // The update step clears the owner after each font is fetched, so every font in the table
        // ends with a null owner.
        for (; iter.hasNext(); font.owner = null) {
             font = iter.next();
        }

    }

public final DocumentFontTable copy() {
        DocumentFontTable table = new DocumentFontTable();
        table.locked = this.locked;
        table.frozen = this.frozen;
        table.hasDefault = this.hasDefault;
        // Replaying through addFont rebuilds the name index and alternate map for the new table.
        table.addAll(this);
        table.clearOwners();
        return table;
    }
    public final void addAll(DocumentFontTable fontTable) {
        for (Font font : fontTable) {
            this.addFont(font);
        }
    }
    @Override
    public Spliterator spliterator() {
        return Iterable.super.spliterator();
    }

}
