package app.layout;

import java.util.ArrayList;
import java.util.Iterator;

/** The runs of a ruby's base text or of its ruby text, in reading order. */
public final class RubyPartList implements Iterable<RubyPart> {
    public ArrayList<RubyPart> items = new ArrayList<>();

    public final int getCount() {
        return this.items.size();
    }

    /** The first run; an empty list throws, as the long-ruby split reads it only after text was read. */
    public final RubyPart getFirstPart() {
        return this.items.get(0);
    }

    /** The run added last, which the ODF reader fills after adding it. */
    public final RubyPart last() {
        return this.items.get(this.items.size() - 1);
    }

    /** The runs' texts joined. */
    public final String getText() {
        StringBuilder text = new StringBuilder();
        for (RubyPart part : this.items) {
            if (part.text != null) {
                text.append(part.text);
            }
        }
        return text.toString();
    }

    @Override
    public final Iterator<RubyPart> iterator() {
        return this.items.iterator();
    }
}
