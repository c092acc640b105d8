package app.layout;

import app.codec.MessageFormatter;
import common.util.collections.ListUtils;
import java.util.HashMap;

/*
* css style computation logic.
*/
public final class StyleComputer
{

    //========
    // fields
    //========

    /** the context of css properties. */
    public SelectorParser context;

    /** the table of property readers. */
    public SubCache fontResolver;

    //=============
    // constructor
    //=============

    /** creates the instance of {@code StyleComputer}.
    * @param context the context of css properties.
    * @param fontResolver the table of property readers.
    */
    public StyleComputer(SelectorParser context, SubCache fontResolver) {
        this.context = context;
        this.fontResolver = fontResolver;
    }

    //===========
    // functions
    //===========

    /** builds a css declaration collection from the specified CSS source list.
    * @param parameters the list of CSS declaration that should be applied to current context.
    * @return a CSS declaration collection.
    */
    public final DeclarationBlock computeStyles(RuleList parameters) {
        // build owned styles from parameter cascades.
        NameMap this_native_styles = new NameMap();

        // apply cascading builds.
        for (LayoutPair source_declaration : parameters) {

            // get property reader.
            Rule prop_reader = this.fontResolver.getReader(
                MessageFormatter.toLower(
                    source_declaration.left.getText()));

            DecorationSet parsed_properties;

            // intercept font-family values.
            if ("font-family".equals(prop_reader.name)) {

                // Each font value is tried as a quoted string first, then as a keyword, then as
                // identifiers.
                parsed_properties = new DecorationSet();
                TokenStream tokens = new TokenStream(source_declaration.right);
                // The loop ends when the tokens run out or when no parser reads a value.
                while (tokens.getCount() != 0) {
                    CssValue font_value = ColorParser.parseQuoted(tokens);
                    if (font_value == null) {
                        font_value = ColorParser.parseKeyword(tokens);
                    }
                    if (font_value == null) {
                        font_value = ColorParser.parseIdentifiers(tokens);
                    }
                    // an unreadable value drops the whole list.
                    if (font_value == null) {
                        // An unreadable value makes the list empty, so the count test below skips
                        // the whole declaration.
                        parsed_properties = new DecorationSet();
                        break;
                    }
                    ListUtils.add(parsed_properties.entries, font_value);
                }
            } else {

                parsed_properties = ColorParser.parseValues(source_declaration.right);
            }

            // purse parsed properties.
            if (parsed_properties.getCount() != 0) {
                // A reader may return null. Then the declaration adds nothing.
                DeclarationBlock read_properties = prop_reader.read(parsed_properties, source_declaration.allowBreak);
                if (read_properties != null) {

                    // copy the table before changing a frozen one.
                    if (this_native_styles.readOnly) {
                        // The frozen table is copied, not changed. Null or empty counters are
                        // copied as null.
                        HashMap<String, Integer> counters = this_native_styles.indexes;
                        HashMap<String, Integer> copied_counters = counters != null && counters.size() > 0
                            ? new HashMap<>(this_native_styles.indexes)
                            : null;
                        this_native_styles = new NameMap(
                            new HashMap<String, CssDeclaration>(this_native_styles.values),
                            copied_counters);
                    }

                    // transfer to native style table.
                    for (CssDeclaration parsed_property : read_properties) {
                        // register a new property sequence.
                        this_native_styles.putEntry(parsed_property.getName(), parsed_property);
                        // Declarations are applied in parameter order. For a repeated name, the
                        // later one is written last and its counter is reset to 0.
                        this_native_styles.setIndex(parsed_property.getName(), 0);
                    }
                }
            }
        }

        // purse properties.
        DeclarationBlock result;
        if (this_native_styles.getCount() != 0) {
            // The table is frozen before it is shared. Any later change must copy it first, as the
            // check above does.
            this_native_styles.readOnly = true;
            result = new DeclarationBlock(this_native_styles);
        } else {
            // With no properties, the shared EMPTY block is returned instead of a new one.
            result = DeclarationBlock.EMPTY;
        }
        return result;
    }
}
