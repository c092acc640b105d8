package app.layout;

import app.codec.FontInfo;

/**
 * The fonts a style's font-family resolves against (DeclarationBlock.resolveFontFamily,
 * TextStyleApplier): a font found by name and style, and a font made for a name to ask the
 * settings' font provider with. How it finds them shows in no caller, so that is left to its
 * subclasses.
 */
public abstract class FontEnvironment {
    public abstract FontInfo findFont(String name, int style);

    public abstract Font createFont(String name);

    /** The settings whose font provider DeclarationBlock.resolveFontFamily asks. */
    public FontEnvironmentSettings settings;
}
