// Stand-in: the provider of the platform's own fonts; it provides nothing here (neutral results: each factory gives a provider with no fonts).
package app.codec;

/**
 * FontManager.platformFont: the primary provider on Linux, the secondary on Android, the default
 * elsewhere. No caller uses a member of the provider itself.
 */
public final class PlatformFontProvider {
    public static PlatformFontProvider createPrimary() {
        return new PlatformFontProvider();
    }

    public static PlatformFontProvider createSecondary() {
        return new PlatformFontProvider();
    }

    public static PlatformFontProvider createDefault() {
        return new PlatformFontProvider();
    }
}
