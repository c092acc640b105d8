/*
 * Resolves a document-property field into its displayed result. updateResult takes the property
 * name from argument 0. It looks the name up first among the owner document's custom properties,
 * then among its built-in properties. It then converts the value according to the property's type
 * code: type 1 becomes a culture-formatted date string, type 2 a number value, and any other type
 * its string form. A missing name or an unknown property produces an ErrorResult carrying a
 * message instead of throwing.
 */
package app.layout;

import app.codec.BitArrays;
import app.codec.Cultures;
import app.codec.DefaultRange;
import app.codec.JsonFormattable;
import app.codec.MessageFormatter;
import app.codec.RegexMatch;
import app.codec.StringUtil;

import java.util.Objects;

public class DocPropertyField extends AlignmentHandlerBase {
    @Override
    public final UpdateResult updateResult() {
        // Retrieve the property name.
        if (!StringUtil.hasText(this.getPropertyName()))
            return new ErrorResult(this, "Error! No property name supplied.");

        final EditRange doc = this.nodes.start.getOwnerDocument();
        final CustomProperties customProperties = doc.getCustomProperties();
        final String propertyName = this.getPropertyName();
        BitArrays.checkNotNull(propertyName, "name");

        // Custom properties are searched first, so a custom property shadows a built-in one of the
        // same name. The custom flag also selects the date format below.
        DocumentProperty docProperty = BitArrays.findByName(customProperties.items, propertyName);
        boolean custom = docProperty != null;
        if (!custom) {
            docProperty = doc.docProps.get(
                    this.getPropertyName());
        }
        if (docProperty == null)
            return new ErrorResult(this, "Error! Unknown document property name.");

        AbstractValue value;
        switch (docProperty.getType()) {
            case 1: {
                docProperty.getType();
                Objects.requireNonNull(this.nodes.start.getOwnerDocument().getSettings());
                final JsonFormattable date = docProperty.toDate().toLocalTime();
                final String formatString = Cultures.get(null).shortDatePattern;
                // Regex replacement on the short date pattern. Group 1 keeps the text before the
                // first unquoted y, and group 3 is the optional second y. A run of two or more y
                // becomes "yyyy" and a single "y" becomes "yy"; for example "M/d/yy" gives
                // "M/d/yyyy".
                final String yearFormat = yearPattern.replace(
                        formatString, "$1yy$3$3");
                String result;
                // Custom date properties show only the date, while built-in ones also get hours
                // and minutes.
                if (custom) {
                    result = date.format(yearFormat);
                } else {
                    final String timeFormatPattern = Cultures.get(null).longTimePattern;
                    // Group 2 of hourPattern is the first unquoted h or H, doubled when the
                    // pattern doubles it, so "hh:mm:ss tt" yields "hh". With no match, "H" is
                    // used.
                    final RegexMatch u = hourPattern.match(timeFormatPattern);
                    String hourFormat = u.success
                            ? u.groups().get(2).value
                            : "H";
                    String dateTimeSeparator = Cultures.get(null).dateSep;
                    // Produces "<date> <hour>'<sep>'mm". The separator is quoted so it appears
                    // literally, and it falls back to ":" unless the culture's dateSep is exactly
                    // one character. For example, "M/d/yyyy", "h" and "/" give "M/d/yyyy h'/'mm".
                    result = date.format(
                            MessageFormatter.format(
                                    "{0} {1}'{2}'mm",
                                    yearFormat,
                                    hourFormat,
                                    dateTimeSeparator == null || dateTimeSeparator.length() != 1
                                            ? ":"
                                            : dateTimeSeparator));
                }
                value = new NamedFont(result);
                break;
            }
            case 2:
                value = new FormattedNumberValue(docProperty.toNumber());
                break;
            default:
                value = new NamedFont(docProperty.toString());
        }
        return new SdtPropertyField(this, value);
    }

    /**
     * Retrieves the name of the document property that this field refers to.
     *
     * @return A string specifying the document property name.
     */
    public final String getPropertyName() {
        return this.getArguments().getArgument(0);
    }

    /**
     * A regex pattern matching the hour placeholder of a time format.
     */
    public static DefaultRange hourPattern = new DefaultRange("\\A([^']*'[^']*')*?[^']*?((h|H)\\3?)", 0);

    /**
     * A regex pattern matching the year placeholder of a date format.
     */
    public static DefaultRange yearPattern = new DefaultRange("\\G(([^']*'[^']*')*?[^']*?)y(y?)y*", 0);
}
