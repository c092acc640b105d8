/*
 * Holds a name and four lists of items, which are read by index through getters. When a list is
 * empty, the getter returns a fresh default, and when the index is past the end, it returns the
 * last element. copy clones the container and rebuilds the two item lists and the mark list from
 * each element's own copy. The style list is only duplicated, so the copy and the original share
 * the same style objects.
 */
package app.layout;
import app.util.BitmapUtils;

import app.util.BitmapUtils;
import java.util.ArrayList;

/**
 * The container maintains different collections that must be copied when a container is cloned.
 */
public final class TextContainer2 implements Cloneable {

    public String name;

    public ArrayList<FillBase> primaryItems = new ArrayList<>();

    public ArrayList<FillBase> secondaryItems = new ArrayList<>();

    public ArrayList<MarkItem> marks = new ArrayList<>();

    public ArrayList<DocumentParts> styles = new ArrayList<>();

    public final TextContainer2 copy() {
        TextContainer2 clone = null;
        try {
            // Object.clone copies fields shallowly, so the clone's lists are this container's
            // instances until the lines below replace them.
            clone = (TextContainer2) clone();
        }
        catch (CloneNotSupportedException ex) {
            // Object.clone throws this only for classes without Cloneable, and this class
            // implements Cloneable.
            throw new IllegalStateException(ex);
        }
        // Deep copy of primary items:
        clone.primaryItems = new ArrayList<>();
        for (FillBase item : this.primaryItems) {
            BitmapUtils.addItem(clone.primaryItems, item.copy());
        }

        // Deep copy of secondary items:
        clone.secondaryItems = new ArrayList<>();
        for (FillBase item : this.secondaryItems) {
            BitmapUtils.addItem(clone.secondaryItems, item.copy());
        }

        // Deep copy of marks:
        clone.marks = new ArrayList<>();
        for (MarkItem item : this.marks) {
            BitmapUtils.addItem(clone.marks, item.copy());
        }

        // Shallow copy of styles:
        clone.styles = new ArrayList<>(this.styles);
        return clone;
    }

    /**
     * Clamps any index past the end to the last item; with three items, index 7 reads index 2. A
     * negative index is not clamped, so ArrayList.get throws.
     */
    public final FillBase getPrimary(int commandIndex) {
        FillBase obj = null;

        if (this.primaryItems.size() == 0) {
            // The new EmptyItem is never stored, so each call returns a distinct object and the
            // list stays empty.
            obj = new EmptyItem();
        }
        else {
            if (commandIndex >= this.primaryItems.size()) {
                commandIndex = this.primaryItems.size() - 1;
            }
            obj = this.primaryItems.get(commandIndex);
        }
        return obj;
    }

    /**
     * Uses the same lookup rule as getPrimary, with a new DocumentParts when the list is empty.
     */
    public final DocumentParts getStyle(int commandIndex) {
        DocumentParts obj = null;

        if (this.styles.size() == 0) {
            obj = new DocumentParts();
        }
        else {
            if (commandIndex >= this.styles.size()) {
                commandIndex = this.styles.size() - 1;
            }
            obj = this.styles.get(commandIndex);
        }

        return obj;
    }

    /**
     * Uses the same clamping and empty fallback as getPrimary, applied to the secondary list.
     */
    public final FillBase getSecondary(int commandIndex) {
        FillBase obj = null;

        if (this.secondaryItems.size() == 0) {
            obj = new EmptyItem();
        }
        else {
            if (commandIndex >= this.secondaryItems.size()) {
                commandIndex = this.secondaryItems.size() - 1;
            }
            obj = this.secondaryItems.get(commandIndex);
        }

        return obj;
    }

    /**
     * Uses the same clamping as getPrimary; an empty list yields a new, unstored MarkItem.
     */
    public final MarkItem getMark(int commandIndex) {
        MarkItem obj = null;
        if (this.marks.size() == 0) {
            obj = new MarkItem();
        }
        else {
            if (commandIndex >= this.marks.size()) {
                commandIndex = this.marks.size() - 1;
            }
            obj = this.marks.get(commandIndex);
        }

        return obj;
    }
}
