/*
 * Picture store whose entries are addressed by one-based ids, where an entry's id is its list
 * position plus one.
 */
package app.layout;

import app.util.BitmapUtils;

public class IndexedItemList extends ElementBase implements PictureStore
{
    public IndexedItemList() {
        super(0xF001);
    }

    // Entries are numbered from 1.
    @Override
    public final BlipEntry get(int index) {
        --index;

        // An index of 0, or one past the entry count, gives null.
        if(index >= 0 && index < children.items.size()) {
            return (BlipEntry) children.get(index);
        }

        return null;
    }

    @Override
    public final int add(ElementItem entry) {
        int id = children.items.size() + 1;
        BitmapUtils.addItem(children.items, entry);

        return id;
    }

    @Override
    public final void writeRecord(RecordWriter dest) {
        // The header's instance field is set to the entry count just before writing.
        header.instance = children.items.size();
        super.writeRecord(dest);
    }
}
