/*
 * Builds a CharRunList by adding text items to one list: parse adds each character of a string in
 * a format, copyFrom adds the runs of an existing list, and append adds any item. replace rewrites
 * matching text in the runs, and build wraps the list into the result.
 */
package app.layout;

import app.codec.TextItem;
import app.layout.core.TextRunsBuilder;
import java.util.ArrayList;

/** Builds a CharRunList one character at a time. */
public final class CharRunListBuilder implements TextRunsBuilder {
    public ArrayList<TextItem> runs;

    public CharRunListBuilder(int capacity) {
        this.runs = new ArrayList<>(capacity);
    }

    public CharRunListBuilder(CharRunList list) {
        // The capacity is set to the source's length so the copy does not have to grow the list.
        this(list.getLength());
        this.copyFrom(list);
    }

    /** Appends each character of text in the given format. */
    public final void parse(String text, TextFormat format) {
        for (int i = 0; i < text.length(); i++) {
            this.runs.add(new CharRun(text.charAt(i), format));
        }
    }

    public final void copyFrom(CharRunList list) {
        for (int i = 0; i < list.getLength(); i++) {
            this.runs.add(list.getCharRun(i));
        }
    }

    /**
     * Replaces every occurrence of oldText by newText; the new characters take the format of the
     * first character they replace.
     */
    public final void replace(String oldText, String newText) {
        // An empty pattern would match at every position, so it is skipped.
        if (oldText.isEmpty()) {
            return;
        }
        // The runs' text is kept as a matching string, so indexOf finds matches; each edit is made
        // to both so their indexes stay aligned.
        StringBuilder text = new StringBuilder(this.runs.size());
        for (TextItem run : this.runs) {
            text.append(run.getText());
        }
        int at = text.indexOf(oldText);
        while (at >= 0) {
            TextFormat format = ((CharRun) this.runs.get(at)).format;
            this.runs.subList(at, at + oldText.length()).clear();
            text.delete(at, at + oldText.length());
            for (int i = 0; i < newText.length(); i++) {
                this.runs.add(at + i, new CharRun(newText.charAt(i), format));
            }
            text.insert(at, newText);
            // The search resumes after the inserted text, so a replacement that contains the
            // pattern is not matched again: replacing "a" by "aa" in "a" resumes at 2 and stops.
            at = text.indexOf(oldText, at + newText.length());
        }
    }

    @Override
    public final CharRunList build() {
        return new CharRunList(this.runs);
    }

    @Override
    public final CharRunListBuilder append(TextItem item) {
        this.runs.add(item);
        return this;
    }

    @Override
    public final int getLength() {
        return this.runs.size();
    }
}
