/*
 * Holds a sequence of character runs as a TextItem array, built either by parsing text through
 * CharRunListBuilder or from given runs. compactNonEmpty, replaceText and withoutFirst each return
 * a new list. toText joins the items' text once and caches it in the text field, which indexOf2
 * then searches, so items must not change after the first toText call.
 */
package app.layout;

import app.codec.BitArrays;
import app.codec.ItemIterator;
import app.codec.TextItem;
import app.codec.TextList;
import app.util.BitmapUtils;
import java.util.Spliterator;
import java.util.function.Consumer;

import java.util.ArrayList;
import java.util.Iterator;

public final class CharRunList implements TextList {
    /**
     * Shared result of compactNonEmpty when every run is whitespace; the varargs constructor with
     * no runs gives it length 0.
     */
    public static CharRunList EMPTY = new CharRunList();
    public String text;
    public ArrayList<NamedStyle> runs;
    public TextItem[] items;

    public static CharRunList parse(String text, TextFormat format) {
        // A null text gives a null list rather than EMPTY.
        if (text == null) {
            return null;
        }
        CharRunListBuilder builder = new CharRunListBuilder(0);
        builder.parse(text, format);
        return builder.build();
    }

    public final CharRunList compactNonEmpty() {
        TextItem[] textItemArr = this.items;
        if (textItemArr.length == 0) {
            return this;
        }
        // Both indices stay -1 until a non-whitespace run is seen, then bound the first and last
        // such run: runs ' ','a',' ','b',' ' give 1 and 3, keeping 'a',' ','b' with the inner
        // blank.
        int startTextIndex = -1;
        int endTextIndex = -1;
        for (int i = 0; i < textItemArr.length; i++) {
            // getCharRun casts each item, so every item must be a CharRun.
            if (!BitArrays.isWhitespace(getCharRun(i).ch)) {
                if (startTextIndex == -1) {
                    startTextIndex = i;
                    endTextIndex = startTextIndex;
                } else {
                    endTextIndex = i;
                }
            }
        }
        if (startTextIndex == -1) {
            return EMPTY;
        }
        ArrayList<TextItem> list = new ArrayList<>(0);
        for (int i = startTextIndex; i <= endTextIndex; i++) {
            BitmapUtils.add(list, getCharRun(i));
        }
        return new CharRunList(list);
    }

    public final CharRunList replaceText(String oldText, String newText) {
        CharRunListBuilder builder = new CharRunListBuilder(0);
        builder.copyFrom(this);
        builder.replace(oldText, newText);
        return builder.build();
    }

    @Override // app.codec.TextList, java.lang.Iterable
    public final Iterator<TextItem> iterator() {
        return new ItemIterator(this.items);
    }

    @Override // app.codec.TextList
    public final TextList withoutFirst() {
        ArrayList<TextItem> list = new ArrayList<>(0);
        Iterator<TextItem> pt = iterator();
        while (pt.hasNext()) {
            // The cast requires every item to be a CharRun.
            BitmapUtils.add(list, (CharRun) pt.next());
        }
        // Drops the first element of the copy; the rest keep their order.
        BitmapUtils.removeRange(list, 0, 1);
        return new CharRunList(list);
    }

    public CharRunList(ArrayList<? extends TextItem> list) {
        this.items = list.toArray(new TextItem[0]);
    }

    public CharRunList(CharRun... run) {
        // Copies into a fresh array, so later writes to the caller's array do not reach this list.
        System.arraycopy(run, 0, this.items = new CharRun[run.length], 0, run.length);
    }

    public static CharRunList parseSimple(String text) {
        return parse(text, new TextFormat());
    }

    @Override // app.codec.TextList
    public void forEach(Consumer consumer) {
        TextList.super.forEach(consumer);
    }

    @Override // app.codec.TextList
    public final TextItem getRun(int i) {
        return (CharRun) this.items[i];
    }

    @Override // app.codec.TextList
    public final int getLength() {
        return this.items.length;
    }

    public final CharRun getCharRun(int index) {
        return (CharRun) this.items[index];
    }

    @Override // java.lang.Iterable
    public Spliterator spliterator() {
        return TextList.super.spliterator();
    }

    @Override // app.codec.TextList
    public final String toText() {
        // The join runs only on the first call; later calls return the cached string.
        if (this.text == null) {
            StringBuilder buffer = new StringBuilder(this.items.length);
            for (TextItem item : this.items) {
                buffer.append(item.getText());
            }
            this.text = buffer.toString();
        }
        return this.text;
    }

    @Override // app.codec.TextList
    public final TextList replace(String s1, String s2) {
        return replaceText(s1, s2);
    }

    @Override // app.codec.TextList
    public final int indexOf2(String text) {
        // Position within the joined text of all runs, or -1 when absent.
        return toText().indexOf(text);
    }
}
