package app.layout;

/**
 * Parses a number that XmlReader.parseDouble could not read (NumberFormatSpec.parseNumber falls back to it).
 */
public interface FallbackParser {
	double parse(String text);
}
