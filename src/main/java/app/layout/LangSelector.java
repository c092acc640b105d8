package app.layout;

/**
 * The :lang() pseudo-class: an element whose language is the given one or a sub-tag of it ("en"
 * takes "en" and "en-US"), compared without regard to case.
 */
public final class LangSelector extends AbstractStyleDefaults {
    public String language;

    public LangSelector(String language) {
        this.language = language;
    }

    @Override
    public final String toCss(boolean pad) {
        return ":lang(" + LabelUtil.escapeName(this.language) + ")";
    }

    @Override
    public final boolean matches(MarkupElement element, int mode) {
        String lang = element.getLang();
        if (lang == null) {
            return false;
        }
        return lang.equalsIgnoreCase(this.language) || lang.regionMatches(true, 0, this.language + "-", 0, this.language.length() + 1);
    }
}
