/*
 * Represents a field's result as a range, plus text and runs that are read lazily. loadText and
 * getResult each read the range once through a FieldResultReader and cache what they find. clear
 * drops both caches, so the next call reads again. formatText and getValue build on the cached
 * text.
 */
package app.layout;

import app.codec.FormatOptions;
import app.codec.StringUtil;
import app.codec.TextBuffer;

/**
 * FieldResult is result text range of some field within the document.
 */
public class FieldResult implements RangeProvider, ValueProvider {
    public AlignmentHandlerBase document;
    // A string that covers the same range than this result.
    public String text;
// A list of runs belonging to this field's result.
    public CharRunList result;
// Range of field's result.
    public ReaderContext range;
// Range of field.
    public ReaderContext fieldRange;
    
    public boolean textValid;
    
    public FieldResult(AlignmentHandlerBase document, String text, CharRunList results, ReaderContext range, ReaderContext fieldRange) {
        this.document = document;
        this.text = text;
        this.result = results;
        this.range = range;
        this.fieldRange = fieldRange;
        // Fixed at construction from the first character of the given text; later changes to text
        // do not update it.
        this.textValid = StringUtil.hasText(this.text) && StringUtil.isSpecialChar(this.text.charAt(0));
    }
    
    @Override
    public final void clear() {
        this.text = null;
        this.result = null;
        // The range moves only when its start precedes its end, its end node is of type 24 and
        // that bookmark asks for the field range; it then becomes the field's range 1.
        if (this.range.start.precedes(this.range.end))
        if (this.range.end.node.getNodeType() == 24) {
            var bookmarkStart = (BookmarkStart)(this.range.end.node);
            if (bookmarkStart.useFieldRange) {
                var textRange = bookmarkStart.getField().getRange(1);
                this.range = textRange;
            }
        }
    }
    
    public final String formatText(boolean isList) {
        // Ensures the text is loaded, since the formatter reads it.
        this.loadText();
        var vis = (TextBuffer) FieldFormatter.format(new TextBuffer(this.text), FormatOptions.DEFAULT, this.range, isList);
        return vis.text;
    }

    /** The result's text, formatted as formatText does (TocField reads switch arguments so). */
    public final String getText(boolean isList) {
        return this.formatText(isList);
    }

    public final boolean isRangeValid() {
        return RangeChecks.isValid(this.range);
    }

    public final void loadText() {
        // A null text means nothing is cached. An empty result gives "", which is cached so it is
        // not read again.
        if (this.text == null) {
            var reader = new FieldResultReader(this);
            String value;
            try {
                if (!reader.moveNext(false, false)) {
                    value = "";
                } else {
                    value = reader.current().getText();
                    // The result must consist of exactly one item.
                    if (reader.moveNext(false, false)) {
                        throw new IllegalStateException();
                    }
                }
            } finally {
                // Disposed in finally, so the reader is released even when the one-item check
                // throws.
                reader.dispose();
            }
            this.text = value;
        }
    }
    
    public final CharRunList getResult() {
        if (this.result == null) {
            var reader = new FieldResultReader(this);
            CharRunList value;
            try {
                if (!reader.moveNext(false, false)) {
                    // An empty result caches CharRunList.EMPTY, so later calls do not read again.
                    value = CharRunList.EMPTY;
                } else {
                    value = reader.current().getRuns();
                    // The result must consist of exactly one item.
                    if (reader.moveNext(false, false)) {
                        throw new IllegalStateException();
                    }
                }
            } finally {
                reader.dispose();
            }
            this.result = value;
        }
        return this.result;
    }

    @Override
    public final ReaderContext getRange() {
        return this.range;
    }

    @Override
    public final AbstractValue getValue() {
        // Formats the text as a list (isList true) and wraps it in a NamedFont.
        return new NamedFont(this.formatText(true));
    }
}
