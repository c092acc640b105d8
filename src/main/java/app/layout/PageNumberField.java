/*
 * Produces the number text for a field whose numbering kind selects one of two sets of the section
 * story's properties (kind 2 or any other). getText picks a start value and rule from those
 * properties. It then counts earlier fields either along the prevLink chain from the section start
 * (getNumberBefore and getPagesBefore through findPrevious) or by walking back over siblings of
 * the kind-2 ancestor. Counts are cached in pageCountBefore and pageCountAfter, and resetCounters
 * clears them along the nextLink chain.
 */
package app.layout;

import app.codec.NumberFormatter;
import app.codec.StringUtil;
import java.util.Objects;

public class PageNumberField extends PageNode implements NumberedNode
{
    public StoryElement sectionStart;
    public NumberSettings settings;
    /**
     * Cached counts where 0 means not yet computed, so a field whose true count is 0 recomputes on
     * every call; pageCountAfter backs getPagesBefore.
     */
    public int pageCountBefore;
    public int pageCountAfter;

    public PageNumberField(NumberSettings settings) {
        super(9217);
        this.settings = settings;
    }

    @Override
    public final void clearStart(StoryElement element) {
        // The argument is ignored; clearing the field makes getSectionStart resolve it again on
        // the next use.
        this.sectionStart = null;
    }

    @Override
    public final void resetCounters() {
        // Starts at the section start and follows nextLink, so only fields from there onward are
        // cleared; the cast requires each link's page number to be a PageNumberField.
        for (FrameNode link = this.getSectionStart(); link != null; link = (StoryElement) link.nextLink) {
            PageNumberField field = (PageNumberField) ((ElementWrapper) link).getPageNumber();
            field.pageCountBefore = 0;
            field.pageCountAfter = 0;
        }
    }

    @Override
    public final int find() {
        return 1;
    }

    @Override
    public final String getLabel() {
        // Throws NullPointerException when there is no owner; otherwise the label is always null.
        Objects.requireNonNull(this.getOwner());
        return null;
    }

    @Override
    public final int getFormat() {
        return this.settings.getNumberingKind();
    }

    @Override
    public final String getDescription() {
        return null;
    }

    @Override
    public final String getText() {
        // A field with no section yields an empty string, and this is checked before the custom
        // text.
        if (this.getSection() == null) {
            return "";
        } else if (this.isHidden()) {
            return this.settings.text;
        } else {
            ChartProperties properties = (ChartProperties) ((StoryHolder) this.getSection().getStory()).properties;
            boolean footnote;
            // Kind 2 reads markerSize, outerRight and outerBottom; every other kind reads
            // minorUnit, maxValue and majorUnit.
            if (this.settings.getNumberingKind() == 2) {
                footnote = true;
            } else {
                footnote = false;
            }

            ChartProperties current = (ChartProperties) ((StoryHolder) this.getSection().getStory()).properties;
            int startAt;
            if (footnote) {
                startAt = current.markerSize;
            } else {
                startAt = current.minorUnit;
            }

            int number;
            // The rule is consulted only when the start value is 1. Any other start is added to
            // getNumberBefore, so start 5 with two earlier counted fields gives 7.
            if (startAt == 1) {
                int rule;
                if (footnote) {
                    rule = current.outerRight;
                } else {
                    rule = current.maxValue;
                }

                // Rule 1 counts through getPagesBefore, whose prevLink walk stops at fields from
                // another story. Three earlier such fields give 3 + 1 = 4.
                if (rule == 1) {
                    number = this.getPagesBefore() + startAt;
                } else if (rule == 2) {
                    // Rule 2 is accepted only for kind 2; every other kind throws.
                    if (!footnote) {
                        throw new IllegalStateException("Restart from page is not a valid rule for endnotes.");
                    }

                    // Walks back through the siblings of the kind-2 ancestor, skipping skipped nodes. Every
                    // non-hidden field resolved from each node counts. The first node starts from
                    // this field, and later ones start from their owner, because element is null
                    // after each inner loop.
                    LayoutNode4 node = (LayoutNode4) this.findAncestor(2);
                    TreeNode element = this;
                    int count = 0;

                    while (node != null) {
                        if (!node.isSkipped()) {
                            if (element == null) {
                                element = node.owner;
                            }

                            while (element != null) {
                                PageNumberField field = NoteLocator.resolveNext(element, false, this.settings.getNumberingKind(), null);
                                element = field;
                                if (element == null) {
                                    break;
                                }

                                if (!field.isHidden()) {
                                    ++count;
                                }
                            }
                        }

                        node = node.getPrevSibling();
                    }

                    number = count + startAt;
                } else {
                    number = this.getNumberBefore() + startAt;
                }
            } else {
                number = this.getNumberBefore() + startAt;
            }

            int format;
            if (this.settings.getNumberingKind() == 2) {
                format = properties.outerBottom;
            } else {
                format = properties.majorUnit;
            }

            return NumberFormatter.format(number, format, true);
        }
    }

    public final boolean isHidden() {
        NumberSettings current = this.settings;
        // True only when settings.hidden is false and settings.text has text. In that case getText
        // shows that text instead of a number, and the counting walks pass over the field.
        return !current.hidden && StringUtil.hasText(current.text);
    }

    @Override
    public final int getChildSpan() {
        return 1;
    }

    public final int getPagesBefore() {
        // Recurses back through the chain, so each earlier field caches its own count; for
        // example, the third field gets 2 from the second field's 1 plus one.
        if (this.pageCountAfter == 0) {
            PageNumberField previous = this.findPrevious(21857);
            this.pageCountAfter = previous == null ? 0 : previous.getPagesBefore() + 1;
        }

        return this.pageCountAfter;
    }

    public final int getNumberBefore() {
        if (this.pageCountBefore == 0) {
            PageNumberField previous = this.findPrevious(21639);
            this.pageCountBefore = previous == null ? 0 : previous.getNumberBefore() + 1;
        }

        return this.pageCountBefore;
    }

    public final PageNumberField findPrevious(int mode) {
        // Modes other than 21788 walk prevLink starting from the section start, not from this
        // field. Mode 21639 applies no story filter, while any other such mode stops at the first
        // field from a different story. A link without a field also ends the walk with null. The
        // first field whose isHidden is false is returned.
        if (mode != 21788) {
            StoryElement story;
            if (mode == 21639) {
                story = null;
            } else {
                story = this.getSection().getStory();
            }

            FrameNode link = this.getSectionStart();
            while (true) {
                link = (StoryElement) link.prevLink;
                if (link == null) {
                    return null;
                }

                PageNumberField field = (PageNumberField) ((ElementWrapper) link).getPageNumber();
                if (field == null || story != null && field.getSection().getStory() != story) {
                    break;
                }

                if (!field.isHidden()) {
                    return field;
                }
            }

            return null;
        }

        // Mode 21788 uses the same sibling walk as rule 2 in getText and returns the first
        // resolved field whose isHidden is false.
        LayoutNode4 node = (LayoutNode4) this.findAncestor(2);
        TreeNode element = this;

        for (; node != null; node = node.getPrevSibling()) {
            if (!node.isSkipped()) {
                if (element == null) {
                    element = node.owner;
                }

                while (element != null) {
                    PageNumberField field = NoteLocator.resolveNext(element, false, this.settings.getNumberingKind(), null);
                    element = field;
                    if (element == null) {
                        break;
                    }

                    if (!field.isHidden()) {
                        return field;
                    }
                }
            }
        }

        return null;
    }

    @Override
    public final Span2 duplicate() {
        // The copy shares the same settings object and keeps the already resolved section start.
        PageNumberField field = new PageNumberField(this.settings);
        field.sectionStart = this.getSectionStart();
        this.copyStateTo(field);
        return field;
    }

    @Override
    public final StoryElement getSectionStart() {
        // Resolved lazily and cached; without a section it stays null.
        if (this.sectionStart == null && this.getSection() != null) {
            if (this.settings.getNumberingKind() != 2) {
                this.settings.getNumberingKind();
            }

            // The section is refreshed before the story is read through the parent's section.
            this.getSection().refresh();
            this.sectionStart = this.getParent2().getSection().getStory();
        }

        return this.sectionStart;
    }
}
