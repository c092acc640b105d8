/*
 * Builds the text of an address-block field. When the shared field context has a source for this
 * field, a FieldEvaluator refreshes its values. The evaluator's format text is then copied, with
 * placeholder matches replaced by evaluated values, and the result is returned. With no source, a
 * placeholder marker is returned instead. The deprecated members expose the \f switch, a switch
 * classification, per-item formatting and the static table of address field labels that every
 * instance shares.
 */
package app.layout;

import app.codec.ContentTypeTable;
import app.codec.MessageFormatter;
import app.codec.NameTree;
import app.codec.RegexMatch;
import java.util.List;
import app.codec.StringUtil;

public class AddressBlockField extends AlignmentHandlerBase implements FieldResolver3, AlignmentRule
{
    @Override
    @Deprecated
    public String getFormat()
    {
        return this.getSwitches().getValue("\\f", false);
    }

    @Override
    @Deprecated
    public EditRange getDocument()
    {
        // The document is reached through the parent of the field's start node, so the field must
        // already sit in a node tree.
        return this.nodes.start.parentNode.getOwnerDocument();
    }

    @Override
    @Deprecated
    public String formatItem(FieldResolver field, FieldArgs args)
    {
        // The cast means the resolver passed in must be a FieldEvaluator; any other resolver type
        // throws ClassCastException.
        FieldEvaluator fe = (FieldEvaluator) field;
        String key = args.name;
        // The item name is replaced by its evaluated value. Prefix and suffix are added only
        // around a value with text, so an empty value yields "" with neither of them.
        key = fe.evaluateField(key);
        if (!StringUtil.hasText(key))
            return "";

        // Example: prefix ", ", value "Springfield" and suffix "" give ", Springfield".
        return MessageFormatter.format("{0}{1}{2}", args.prefix, key, args.suffix);
    }

    @Override
    @Deprecated
    public int classifySwitch(String field)
    {
        // The switch's position in ESCAPE_CODES decides the class. \d (index 0) gives 1; \c, \e,
        // \f and \l (indexes 1 to 4) give 2; any other index gives 0.
        int code = ESCAPE_CODES.indexOf(field);

        switch (code)
        {
        case 0:
            return 1;
        case 1:
        case 2:
        case 3:
        case 4:
            return 2;
        default:
            return 0;
        }
    }

    @Override
    @Deprecated
    public NameTree<String> getFieldNames()
    {
        return ADDRESS_FIELD_LABELS;
    }

    @Override
    public final UpdateResult updateResult()
    {
        // The source is looked up by this instance in the shared field context, and the cast
        // requires that entry to be a NamedSelector.
        NamedSelector fieldRef = (NamedSelector) getFieldContext().fieldSources.get(this);

        if (fieldRef == null)
        {
            String marker = "\u00abAddressBlock\u00bb";
            // Without a source, only a placeholder marker text is produced and no evaluation
            // happens.
            return LayoutUtil.createPlaceholder(this, marker);
        }

        LayoutUtil.clearResult(this, null, false);

        FieldEvaluator evaluator = new FieldEvaluator(this, fieldRef);

        evaluator.refreshFields();

        StringBuilder builder = new StringBuilder();

        String content = evaluator.context.getFormat();

        String pattern = evaluator.context.getFormat();
        if (pattern == null)
            pattern = "";

        // Matches are found in the same format text that is copied, so each match index points
        // into content.
        List<RegexMatch> patterns = FieldEvaluator.FIELD_PATTERN.findAll(pattern);

        // Copy literal text and replace each matched placeholder with its value
        int patternIndex = 0;
        int contentIndex = 0;
        // The loop ends when the matches or the content run out; text after the last
        // placeholder is copied after the loop.
        while (patternIndex < patterns.size() && contentIndex < content.length())
        {
            RegexMatch slot = patterns.get(patternIndex);

            int slotStart = slot.getIndex();
            // Characters before the next match are copied one at a time. Example: with a match at
            // index 5 of length 8, characters 0 to 4 are copied, the replacement is appended, and
            // contentIndex jumps to 13.
            if (contentIndex < slotStart)
            {
                builder.append(content.charAt(contentIndex));
                contentIndex++;
            }
            else
            {
                String replacement = evaluator.evaluateMatch(slot);
                // A null replacement drops the placeholder text entirely instead of copying it.
                if (replacement != null)
                    builder.append(replacement);

                contentIndex += slot.length;
                patternIndex++;
            }
        }

        // Whatever text follows the last processed match is copied in one piece.
        if (content != null && contentIndex < content.length())
            builder.append(content.substring(contentIndex));

        String address = builder.toString();

        // The assembled address text becomes the field result.
        return new SdtPropertyField(this, address, true);
    }

    public static final ContentTypeTable ESCAPE_CODES = new ContentTypeTable(
            "\\d", "\\c", "\\e", "\\f", "\\l");

    /**
     * Keys ending in 0 hold the primary name parts and keys ending in 1 the spouse's, as their
     * labels show. The remaining keys are shared address lines.
     */
    public static NameTree<String> ADDRESS_FIELD_LABELS = new NameTree<>(false);

    static
    {
        ADDRESS_FIELD_LABELS.add("TITLE0", "Courtesy Title", true);
        ADDRESS_FIELD_LABELS.add("NICK0", "Nickname", true);
        ADDRESS_FIELD_LABELS.add("FIRST0", "First Name", true);
        ADDRESS_FIELD_LABELS.add("MIDDLE0", "Middle Name", true);
        ADDRESS_FIELD_LABELS.add("LAST0", "Last Name", true);
        ADDRESS_FIELD_LABELS.add("SUFFIX0", "Suffix", true);

        ADDRESS_FIELD_LABELS.add("TITLE1", "Spouse Courtesy Title", true);
        ADDRESS_FIELD_LABELS.add("NICK1", "Spouse Nickname", true);
        ADDRESS_FIELD_LABELS.add("FIRST1", "Spouse First Name", true);
        ADDRESS_FIELD_LABELS.add("MIDDLE1", "Spouse Middle Name", true);
        ADDRESS_FIELD_LABELS.add("LAST1", "Spouse Last Name", true);
        ADDRESS_FIELD_LABELS.add("SUFFIX1", "Spouse Suffix", true);

        ADDRESS_FIELD_LABELS.add("COMPANY", "Company", true);
        ADDRESS_FIELD_LABELS.add("STREET1", "Address 1", true);
        ADDRESS_FIELD_LABELS.add("STREET2", "Address 2", true);
        ADDRESS_FIELD_LABELS.add("CITY", "City", true);
        ADDRESS_FIELD_LABELS.add("STATE", "State", true);
        ADDRESS_FIELD_LABELS.add("POSTAL", "Postal Code", true);
        ADDRESS_FIELD_LABELS.add("COUNTRY", "Country or Region", true);
    }
}
