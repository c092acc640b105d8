/*
 * Builds CSS declarations for input elements from their HTML attributes, pushing each one onto the
 * attribute stack the caller passes in. addFontStyles always adds a sans-serif font family, and
 * addStyleRules reads the type attribute in lower case to choose the rules. A hidden input gets
 * display none. An image input gets alignment, size, hspace and vspace margins, and, inside a
 * link, a solid border. The mode given to the constructor is checked last and can add border-box
 * sizing for any type.
 */
package app.layout;

import app.codec.ContentTypeTable;
import app.codec.MessageFormatter;
import app.util.calc.TextMathUtils;

/**
* style generator for &lt;input&gt; elements.
*/
public final class ImageElementStyler
    extends RtfDisplayHandlerBase
{
    /** the table of alignment type: */
    public static final ContentTypeTable alignValues = new ContentTypeTable(
        "left",
        "right",
        "top",
        "baseline",
        "texttop",
        "center",
        "middle",
        "absmiddle",
        "abscenter",
        "bottom");

    /** the mode of styles. */
    public int mode;

    /** creates a new {@code ImageElementStyler}.
    * @param mode the mode of styles.
    */
    public ImageElementStyler(int mode) {
        // Stored as given and read only by addStyleRules, where the value 2 adds border-box
        // sizing.
        this.mode = mode;
    }

    /** applies base style definitions.
    * @param target the document target.
    * @param this_stack the stack where style attributes are output.
    */
    @Override
    public final void addFontStyles(StyleTarget target, AttributeSnapshotList this_stack) {
        // base style.
        this_stack.put(new CssDeclaration(
            "font-family",
            new LengthList(new FontFamilyValue("sans-serif"))));
    }

    /** applies style definitions of this type.
    * @param target the context object describe the current state of document tree walking.
    * @param this_stack the stack where style attributes are output.
    */
    @Override
    public final void addStyleRules(StyleTarget target, AttributeSnapshotList this_stack) {
        // hidden inputs are not displayed.
        if ("hidden".equals(MessageFormatter.toLower(
            target.getAttribute("type", "")))) {
            // This branch does not return, so a hidden input still reaches the mode check at the
            // end and can get box-sizing too.
            this_stack.put(new CssDeclaration(
                "display",
                CssValue.NONE,
                (byte) 0));
        }

        // The attribute is lowered again, so "IMAGE" or "Image" also match; a missing type reads
        // as "" and matches neither branch.
        if ("image".equals(MessageFormatter.toLower(
            target.getAttribute("type", "")))) {

            // default alignment.
            switch (alignValues.indexOf(MessageFormatter.toLower(
                target.getAttribute("align", "")))) {
            // Case numbers follow the order of alignValues, so left is 0 and bottom is 9; for
            // example, align="AbsMiddle" is lowered to "absmiddle", which is index 7 and gives
            // vertical-align: middle. Any index outside 0 to 9 matches no case and adds no
            // alignment.
            case 2: this_stack.put(new CssDeclaration("vertical-align", CssValue.TOP, (byte) 0)); break;
            // Only left and right become floats; every other listed value sets vertical-align.
            case 1: this_stack.put(new CssDeclaration("float", CssValue.RIGHT, (byte) 0)); break;
            case 0: this_stack.put(new CssDeclaration("float", CssValue.LEFT, (byte) 0)); break;
            case 3: this_stack.put(new CssDeclaration("vertical-align", CssValue.BASELINE, (byte) 0)); break;
            case 4: this_stack.put(new CssDeclaration("vertical-align", CssValue.TEXT_TOP, (byte) 0)); break;
            // The four names center, middle, absmiddle and abscenter are treated as the same
            // value.
            case 5:
            case 6:
            case 7:
            case 8: this_stack.put(new CssDeclaration("vertical-align", CssValue.MIDDLE, (byte) 0)); break;
            case 9: this_stack.put(new CssDeclaration("vertical-align", CssValue.BOTTOM, (byte) 0)); break;
            }

            // Width and height are handled by helpers this class inherits, which take the same
            // target and stack, before the margins and borders are added.
            applyWidth(target, this_stack);
            applyHeight(target, this_stack);

            // retrieve the hspace attribute.
            CssValue length = ColorParser.parseLength(target.getAttribute("hspace"));
            // A null length means hspace is missing or unreadable, and then neither horizontal
            // margin is written.
            if (length != null) {
                this_stack.put(new CssDeclaration(
                    "margin-left",
                    length,
                    (byte) 0));
                // The right margin uses the same length as the left, so hspace gives equal space
                // on both sides.
                TextMathUtils.enqueueMessage(
                    "margin-right",
                    length,
                    (byte) 0,
                    this_stack);
            }

            // retrieve the vspace attribute.
            length = ColorParser.parseLength(target.getAttribute("vspace"));
            // vspace follows the same rule for the top and bottom margins.
            if (length != null) {
                this_stack.put(new CssDeclaration(
                    "margin-top",
                    length,
                    (byte) 0));
                TextMathUtils.enqueueMessage(
                    "margin-bottom",
                    length,
                    (byte) 0,
                    this_stack);
            }

            // border within a link.
            ElementRef check_element = target.getParent();
            // The parent's local name is compared without lowering, so only an exact "a" enables
            // the border.
            if (check_element != null && "a".equals(check_element.getLocalName())) {

                // retrieve the border attribute.
                int border_value = AlignmentNames.parseInt(target.getAttribute("border"));
                // A zero or negative border value adds nothing; for example, border="2" gives a
                // Length of 2 with unit code 6 on all four sides.
                if (border_value > 0) {
                    Length border_length = new Length(
                        border_value,
                        6);

                    this_stack.put(new CssDeclaration(
                        "border-top-width",
                        border_length,
                        (byte) 0));
                    this_stack.put(new CssDeclaration(
                        "border-right-width",
                        border_length,
                        (byte) 0));
                    this_stack.put(new CssDeclaration(
                        "border-bottom-width",
                        border_length,
                        (byte) 0));
                    this_stack.put(new CssDeclaration(
                        "border-left-width",
                        border_length,
                        (byte) 0));

                    // Each side also gets a solid style, because in CSS a width alone draws
                    // nothing while the style is none.
                    this_stack.put(new CssDeclaration(
                        "border-top-style",
                        CssValue.SOLID,
                        (byte) 0));
                    this_stack.put(new CssDeclaration(
                        "border-right-style",
                        CssValue.SOLID,
                        (byte) 0));
                    this_stack.put(new CssDeclaration(
                        "border-bottom-style",
                        CssValue.SOLID,
                        (byte) 0));
                    this_stack.put(new CssDeclaration(
                        "border-left-style",
                        CssValue.SOLID,
                        (byte) 0));
                }
            }
        }

        // This check runs for every input type, not only for image inputs.
        if (mode == 2) {
            this_stack.put(new CssDeclaration(
                "box-sizing",
                CssValue.BORDER_BOX,
                (byte) 0));
        }
    }
}
