package app.codec;

/**
 * Something that supplies culture-specific date and number conventions: a culture (FontLogger) or a
 * date formatter built from one (DateFormatter.fromSource takes either).
 */
public interface LocaleProvider {
}
