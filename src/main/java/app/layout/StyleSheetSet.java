/*
 * Groups nineteen PropertySet instances, one for each style category from fonts and colours
 * through margins, lists and page settings. Each is created empty when the set is constructed.
 */
package app.layout;

public final class StyleSheetSet {
    /**
     * All fields are public and non-final, so callers can replace any set as well as add to it.
     * The constructor does nothing beyond these initialisers.
     */
    public PropertySet fontSet = new PropertySet();
    public PropertySet colorSet = new PropertySet();
    public PropertySet sizeSet = new PropertySet();
    public PropertySet spacingSet = new PropertySet();
    public PropertySet alignSet = new PropertySet();
    public PropertySet indentSet = new PropertySet();
    public PropertySet shadeSet = new PropertySet();
    public PropertySet tabSet = new PropertySet();
    public PropertySet borderSet = new PropertySet();
    public PropertySet frameSet = new PropertySet();
    public PropertySet ruleSet = new PropertySet();
    public PropertySet widthSet = new PropertySet();
    public PropertySet heightSet = new PropertySet();
    public PropertySet marginSet = new PropertySet();
    public PropertySet paddingSet = new PropertySet();
    public PropertySet listSet = new PropertySet();
    public PropertySet hiddenSet = new PropertySet();
    public PropertySet keepSet = new PropertySet();
    public PropertySet pageSet = new PropertySet();

    public StyleSheetSet() {
    }
}
