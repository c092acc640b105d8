/*
 * Builds a font environment in one constructor pass. It loads font sources from system font
 * directories, then picks a platform font provider and a default family name by operating system.
 * On Unix-like systems other than Android it also keeps a font probe. Finally it indexes every
 * source name into a lowercase-keyed lookup table. Failures in provider or probe setup are
 * swallowed, so platformFont and fontProbe may stay null.
 */
package app.codec;

import java.util.HashMap;
import java.util.Map;

public final class FontManager
{
    /**
     * Key is the lowercased font name and value is the spelling as the source gave it.
     */
    public final Map<String, String> fontNameLookup;
    public final FontSourceRegistry fontSources;
    public PlatformFontProvider platformFont;
    public GroupProperties defaultFamily;
    public final FontCatalog fontCatalog;
    public String defaultFontName;
    public FontProbe fontProbe;
    public FontInfo fallbackFont;

    public FontManager() {
        this.fontNameLookup = new HashMap<String, String>();
        this.fontSources = new FontSourceRegistry(new FontLocator[] { new SystemFontDirectories() });
        this.fontSources.load();
        this.fontCatalog = FontCatalog.create();
        // Linux, Android and every other system each get their own provider; any Throwable leaves
        // platformFont null.
        try {
            this.platformFont = (OperatingSystem.isLinux() ? PlatformFontProvider.createPrimary() : (OperatingSystem.isAndroid() ? PlatformFontProvider.createSecondary() : PlatformFontProvider.createDefault()));
        }
        catch (Throwable t) {}
        this.defaultFamily = (OperatingSystem.isLinux() ? new GroupProperties("FreeSans") : (OperatingSystem.isAndroid() ? new GroupProperties("Droid Sans Fallback") : new GroupProperties("Times New Roman")));
        try {
            if (OperatingSystem.isUnixLike() && !OperatingSystem.isAndroid()) {
                this.fontProbe = new FontProbe();
                // A probe that reports itself unavailable is dropped, so a non-null fontProbe was
                // available when built.
                if (!this.fontProbe.isAvailable()) {
                    this.fontProbe = null;
                }
            }
        }
        catch (Throwable t2) {}
        if (this.fontNameLookup.isEmpty()) {
            for (final GroupTransformHolder groupTransformHolder : this.fontSources.getSources()) {
                final String[] names = groupTransformHolder.names;
                for (int length2 = names.length, j = 0; j < length2; ++j) {
                    final String s = names[j];
                    // The first name of the first source becomes the default font name.
                    if (this.defaultFontName == null) {
                        this.defaultFontName = s;
                    }
                    // When two names lowercase to the same key, the later one replaces the earlier
                    // spelling.
                    this.fontNameLookup.put(s.toLowerCase(), s);
                }
            }
        }
    }
}
