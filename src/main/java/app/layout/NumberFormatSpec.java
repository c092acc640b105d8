/*
 * Holds a number format's key, label, prefix and suffix, and parses numbers with a fallback.
 */
package app.layout;

public final class NumberFormatSpec implements Cloneable {

	public String key;
	public String label;
	public String prefix;
	public String suffix;

	public NumberFormatSpec(String key, String label, String prefix, String suffix) {
		this.key = key;
		this.label = label;
		this.prefix = prefix;
		this.suffix = suffix;
	}

	public static float parseNumber(String str, FallbackParser fallback) {
		String str1 = str;
		double result = XmlReader.parseDouble(str,
				9, null);
		// A NaN from the primary parse hands the original string to the fallback parser.
		return !Double.isNaN(result)
				? (float) result : (float) fallback.parse(str1);
	}

	public final NumberFormatSpec copy() {
		try {
			// Object.clone copies the fields shallowly, so the copy shares the same strings.
			return (NumberFormatSpec) this
					.clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}
}
