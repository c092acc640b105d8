package app.layout;

// Stand-in: type of FontEnvironmentSettings.fontProvider, written from its caller DeclarationBlock.resolveFontFamily: it looks a font name up exactly, then by family, then by substitute (name, style 0, the Font made for the name) and only tests the result for null; no file shows how a provider finds fonts, so nothing is found.
public class FontProviderLookup {
    // Stand-in: nothing is found.
    public Object findExact(String name, int style, Font font) { return null; }
    // Stand-in: nothing is found.
    public Object findByFamily(String name, int style, Font font) { return null; }
    // Stand-in: nothing is found.
    public Object findSubstitute(String name, int style, Font font) { return null; }
}
