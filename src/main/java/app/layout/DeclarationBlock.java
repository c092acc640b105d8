package app.layout;

import app.codec.CompoundItem;
import app.codec.ContentTypeTable;
import app.codec.FontInfo;
import app.codec.MessageFormatter;
import app.codec.Color2;
import app.codec.ObjectUtil;
import app.codec.StringOrderComparator;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/**
 * A collective set of style {@link CssDeclaration}s.
 */
public final class DeclarationBlock implements Iterable<CssDeclaration> {
    /**
     * A DeclarationBlock without content.
     */
    public static DeclarationBlock EMPTY = new DeclarationBlock();

    /**
     * Map of properties to values to associate with the style
     */
    public NameMap declarations;

    /**
     * The empty block is read-only; EMPTY shares this instance.
     */
    public DeclarationBlock() {
        this.declarations = new NameMap();

        // set read-only
        this.declarations.readOnly = true;
    }


    /**
     * Constructs an instance based on an existing map.
     *
     * @param declarations
     */
    public DeclarationBlock(final NameMap declarations) {
        // The given map is used as is, and readOnly is not set here.
        this.declarations = declarations;
    }


    public DeclarationBlock(final Iterable<CssDeclaration> list) {
        declarations = new NameMap();

        declarations.addAll(list);

        // set read-only
        declarations.readOnly = true;
    }

    public DeclarationBlock(final CssDeclaration decl) {
        declarations = new NameMap();

        declarations.addEntry(decl);

        // set read-only
        declarations.readOnly = true;
    }

    public DeclarationBlock(final CssDeclaration... decls) {
        declarations = new NameMap();

        // Entries are added while the new map is still writable; readOnly is set only after all
        // adds.
        declarations.checkWritable();

        for (CssDeclaration decl : decls) {
            declarations.addInternal(decl);
        }

        // set read-only
        declarations.readOnly = true;
    }

    /**
     * Get the number of declarations in this struct.
     *
     * @return the number of declarations
     */
    public final int getCount() {
        return this.declarations.getCount();
    }

    @Override
    public final Iterator<CssDeclaration> iterator() {
        return declarations.iterator();
    }

    /**
     * Return the entry (declaration) corresponding to the style property
     * <code>name</code>. If there is no concrete entry for that value,
     * <code>null</code> is returned.
     *
     * @param name the style property
     */
    public final CssDeclaration getEntry(final String name) {
        return this.declarations.getEntry(name);
    }

    /**
     * Gets the index for the given name
     *
     * @param name the property name
     * @return the index
     */
    public final int getIndex(final String name) {
        return this.declarations.getIndex(name);
    }

    /**
     * Get the first percent value in the style declaration for the given name.
     *
     * @param name the property name
     * @return the value or -Double.MAX_VALUE if not available.
     */
    public final double getNumber(final String name) {
        final CssDeclaration entry = this.declarations.getEntry(name);

        // Kind 5 holds a PercentValue; its percentValue is returned unscaled.
        if (entry != null && entry.hasKind(5)) {
            return ((PercentValue) entry.value.getFirst()).percentValue;
        }

        // otherwise return magic value indicating we don't want the size
        return -Double.MAX_VALUE;
    }

    /**
     * Get the number set for the given name
     *
     * @param name the property name
     * @return the number set for the given name or -Double.MAX_VALUE if none is explicitly set.
     */
    public final double getPercent(final String name) {
        final CssDeclaration entry = this.declarations.getEntry(name);

        // Kind 3 holds a NumberValue.
        if (entry != null && entry.hasKind(3)) {
            return ((NumberValue) entry.value.getFirst()).value;
        }

        // otherwise return magic value indicating we don't want the percent
        // (just the size)
        return -Double.MAX_VALUE;
    }

    /**
     * Returns the text value of the property <code>name</code>, or an empty
     * string if there is no such value in this style.
     */
    public final String getIdent(final String name) {
        final CssDeclaration entry = this.declarations.getEntry(name);
        if (entry != null && entry.hasKind(6)) {
            return ((TextValue) entry.value.getFirst()).text;
        }
        return "";
    }

    /**
     * Get the size value associated with the specified <code>name</code>;
     * without an entry the size is 0 and not set.
     *
     * @param name the attribute name
     * @return the size value
     */
    public final CssSizeValue getSizeValue(final String name) {
        final CssDeclaration entry = this.declarations.getEntry(name);

        // An entry whose index has the low bit set counts as not set, like a missing one, but its
        // number is still carried.
        final boolean inherit = (entry == null) || ((this.declarations.getIndex(name) & 1) != 0);

        return new CssSizeValue((entry != null) ? ContentTypeTableHelper.toNumber(entry.value) : 0.0, !inherit);
    }

    /**
     * Get the numeric value of the property <code>name</code>.
     *
     * @param name the property name
     * @return the value or -Double.MAX_VALUE if not available.
     */
    public final double getLengthValue(final String name) {
        final CssDeclaration entry = this.declarations.getEntry(name);
        if (entry != null) {
            return ContentTypeTableHelper.toNumber(entry.value);
        }
        return -Double.MAX_VALUE;
    }

    /**
     * Get the string value specified for the attribute <code>name</code>, or
     * an empty string if there is none.
     *
     * @param name the style property name
     * @return the string value
     */
    public final String getString(final String name) {
        final CssDeclaration entry = this.declarations.getEntry(name);
        return (entry != null && entry.hasKind(1)) ? ((StringValue) entry.value.getFirst()).value : "";
    }

    /**
     * The value declared for the attribute <code>name</code> as CSS text (as toCssString writes it after the
     * colon), or an empty string if there is none.
     */
    public final String getAttribute(final String name) {
        final CssDeclaration entry = this.declarations.getEntry(name);
        if (entry == null)
            return "";
        final StringBuilder sb = new StringBuilder();
        entry.value.appendTo(sb);
        return sb.toString();
    }

    /**
     * Resolves the <code>font-family</code> to an available font. The style
     * declaration may contain more, in which case the first one found in the
     * environment wins.
     */
    public final String resolveFontFamily(final FontEnvironment jpf) {
    	final CssDeclaration entry = this.declarations.getEntry("font-family");

        if (entry == null)
            return "";

        // Only a LengthList is searched for family names; any other value kind yields an empty
        // string.
        if (!(entry.value instanceof LengthList))
            return "";

        String lookupFont = "";

        for (int i = 0; i < entry.value.getCount(); ++i) {
            final CssValue cssValue = entry.value.get(i);

            // Kind 0 holds a family name, with generic names mapped; kind 1 is a literal string.
            // Other kinds are skipped without a lookup.
            switch (cssValue.kind) {
                case 0:
                	var entryProperty = (FontFamilyValue) cssValue;

                    lookupFont = entryProperty.family;
                    // Map generic families to concrete fonts
                    final int match = GENERIC_FAMILIES.indexOf(MessageFormatter.normalize(lookupFont));
                    switch (match) {
                        case 0: // "serif"
                            lookupFont = "Times New Roman";
                            break;
                        case 1: // "sans-serif"
                            lookupFont = "Arial";
                            break;
                        case 2: // "cursive"
                            lookupFont = "Comic Sans MS";
                            break;
                        case 3: // "fantasy"
                            lookupFont = "Arial";
                            break;
                        case 4: // "monospace"
                            lookupFont = "Courier New";
                            break;
                    }
                    break;

                case 1:
                    lookupFont = ((StringValue) cssValue).value;
                    break;

                default:
                    continue;
            }

            String result = null;

            final FontInfo glyphBox = jpf.findFont(lookupFont, 0);
            // A font from the environment returns its own box name. A provider hit from any of the
            // three lookups returns the name that was looked up.
            if (glyphBox != null) {
                result = glyphBox.name;

            } else if (jpf.settings.fontProvider != null) {
                final Font font = jpf.createFont(lookupFont);
                
                var wordReader = jpf.settings.fontProvider;
                
                var lf = wordReader.findExact(lookupFont, 0, font);
                if (lf == null)
                	lf = wordReader.findByFamily(lookupFont, 0, font);

                if (lf == null)
                	lf = wordReader.findSubstitute(lookupFont, 0, font);

                if (lf != null)
                    result = lookupFont;
            }

            if (result != null)
                return result;
        }
        // When nothing is found, the last name tried is returned, after generic mapping, or ""
        // when there was no usable item.
        return lookupFont;
    }

    // Stand-in: the font-family as a font provider resolves it (TextLayout.layoutText); resolveFontFamily resolves it
    // against a FontEnvironment, and no file shows how a provider stands for one. No file makes or names a TextLayout,
    // so nothing reaches this; it gives "", resolveFontFamily's "no family".
    public final String getFontFamily(final FontProvider provider) {
        return "";
    }

    /**
     * Returns a string representation of this (sorted by property).
     */
    public final String toCssString() {
    	// Output is "name:value; name:value", in ordinal order of the property names.
    	var ordering = StringOrderComparator.INSTANCE;
    	
        final CompoundItem<String, CssDeclaration> sorted = new CompoundItem<>(ordering);

        for (var it = iterator(); it.hasNext();) {
            final CssDeclaration decl = it.next();
            sorted.put((decl.getName()), decl);
        }

        final StringBuilder sb = new StringBuilder();
        for (Object o : sorted) {
			Map.Entry<String, CssDeclaration> entry = (Map.Entry<String, CssDeclaration>) o;
			
            if (sb.length() > 0) sb.append("; ");

            final CssDeclaration decl = entry.getValue();

            final String prp = decl.getName();
            
            if (prp != null) sb.append(prp);
            
            sb.append(":");
            
            decl.value.appendTo(sb);
        }
        
        return sb.toString();
    }

    /**
     * Fetches the value for the given property name and returns it as a string.
     *
     * @param nameProp the property name
     * @return the value, or an empty string
     */
    public final String getValue(final String nameProp) {

    	final CssDeclaration entry = declarations.getEntry(nameProp);

        // Only a kind-0 first value counts; its family name is returned without mapping.
        boolean found = entry != null && entry.hasKind(0);

        // For CSS string value
        if (found) {
        	var fontFamily = (FontFamilyValue) entry.value.getFirst();
            return fontFamily.family;
        } else
            return "";
    }

    @Override
    public final boolean equals(Object o) {
        if (ObjectUtil.isSameRef(null, o)) {
            return false;
        }
        if (ObjectUtil.isSameRef(this, o)) {
            return true;
        }
        // Only the exact class matches. Each entry must be equal by name and have the same index,
        // and hashCode mixes the same two parts.
        if (o.getClass() == DeclarationBlock.class) {
            final DeclarationBlock other = (DeclarationBlock) o;

            if (this.declarations.getCount() == other.declarations.getCount()) {
                for (CssDeclaration decl : this.declarations) {
                    if (!decl.isEqualTo(other.declarations.getEntry(decl.getName()))
                            || getIndex(decl.getName()) != other.getIndex(decl.getName())) {
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hash = 0;

        for (CssDeclaration decl : this.declarations) {
            // Multiplication may overflow, which wraps silently in int arithmetic.
            hash = (hash * 397) ^ decl.hashCode();
            hash = (hash * 397) ^ getIndex(decl.getName());
        }

        return hash;
    }

    /**
     * Returns this block unchanged unless some registered rule matches. Otherwise all rules run in
     * registry order on a snapshot list, and a new block is returned.
     */
    public final DeclarationBlock flatten() {
    	final Collection rules = CacheFactory.getInstance().registry.stylesheets;

        boolean cascadeWithPredecessors = false;

        for (final Object o : rules) {
			final CascadeRule rule = (CascadeRule) o;

			// A rule applies when at least one of its properties is present
			// and none of its required properties is missing.
			boolean matched = false;
			boolean missingRequired = false;

			for (final StyledResult fr: rule.getConditions()) {
				
				final CssDeclaration entry = getEntry(fr.value.name);
				
				if (entry != null) {
					matched = true;
				} else if (fr.forced) {
					missingRequired = true;
					break;
				}
			}
			
			// One matching rule is enough to cascade.
			if (matched && !missingRequired) {
				cascadeWithPredecessors = true;
				break;
			}
        }

        if (!cascadeWithPredecessors)
            return this;

        final AttributeSnapshotList props = new AttributeSnapshotList(this);

        // Every registered rule is applied, not only the one that matched.
        for (CascadeRule cm : (Collection<CascadeRule>) rules) {
            cm.apply(props);
        }

        final var c = props.snapshot();

        return c;
    }

    /**
     * Gets the color value for the given name
     *
     * @param name the name to look for
     * @return the value, if found or <code>null</code> otherwise
     */
    public final Color2 getFontData(final String name) {
        final CssDeclaration entry = this.declarations.getEntry(name);
        return (entry != null && entry.hasKind(2)) ? ((ColorValue) entry.value.getFirst()).color : null;
    }

    /**
     * Order is relied on by the case labels in resolveFontFamily.
     */
    public static final ContentTypeTable GENERIC_FAMILIES = new ContentTypeTable("serif", "sans-serif", "cursive", "fantasy", "monospace");
}
