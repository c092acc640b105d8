/*
 * Builds the regular-expression strings for CSS tokens once, in the static initializer, by macro
 * expansion. Each named fragment is stored under {name} after its own body has been expanded with
 * the macros already defined. Each public pattern is a template expanded the same way. The order
 * of definition matters: a macro can only refer to macros defined before it, because later ones
 * are not yet in the table when its body is expanded.
 */
package app.layout;

import app.codec.OrderedCounter;
import app.util.calc.TextMathUtils;
import java.util.Map;

public final class CssTokenPatterns {
	public static int defaultFlag = 1;
	public static int groupCount = 4;
	public static int textFlag = 1;
	public static OrderedCounter<String> macroTable = new OrderedCounter<>(true);
	public static String identPattern;
	public static String atKeywordPattern;
	public static String numberPattern;
	public static String percentPattern;
	public static String dimensionPattern;
	public static String classSelectorPattern;
	public static String idSelectorPattern;
	public static String hashTokenPattern;
	public static String stringPattern;
	public static String whitespacePattern;
	public static String commentPattern;
	public static String notNewlinePattern;
	public static String dotPattern;
	public static String starPattern;
	public static String urlPattern;
	public static String importantKeyword;
	public static String notPseudoPattern;
	public static String plusCombinatorPattern;
	public static String childCombinatorPattern;
	public static String siblingCombinatorPattern;

	/**
	 * Replaces each {name} key with its stored expansion, in table order. Stored bodies are
	 * already fully expanded, so one pass is enough. Braces that are not keys, such as the
	 * quantifier {1,6}, stay as they are.
	 */
	public static String expandMacros(String pattern) {
		for (Map.Entry<String, String> entry : macroTable) {
			pattern = pattern.replace(entry.getKey(), entry.getValue());
		}

		return pattern;
	}

	public static void defineMacro(String macroName, String pattern) {
		// The key is the name wrapped in braces, the form the templates use, so "w" is stored
		// under "{w}".
		String macroKey = TextMathUtils.buildThreeStringBuilder("{", macroName, "}");
		String expanded = expandMacros(pattern);
		macroTable.add(macroKey, expanded);
	}

	static {
		defineMacro("nonascii", "[^\\x00-\\x9F]");
		defineMacro("num", "([-\\+]?([0-9]*\\.[0-9]+|[0-9]+))");
		defineMacro("w", "[ \\t\\r\\n\\f]");
		// {w} is expanded here because w is already defined; {1,6} is not a key and is kept as a
		// regex quantifier.
		defineMacro("unicode", "\\\\[0-9a-f]{1,6}(\\r\\n|{w})?");
		defineMacro("escape", "{unicode}|\\\\[^\\r\\n\\f0-9a-f]");
		defineMacro("nmchar", "([_a-z0-9-]|{nonascii}|{escape})");
		defineMacro("hashchar", "([0-9a-f]|{escape})");
		defineMacro("nmstart", "([_a-z]|{nonascii}|{escape})");
		defineMacro("name", "{nmchar}+");
		defineMacro("ident", "[-]?{nmstart}{nmchar}*+");
		defineMacro("string1", "\"[^\"\\\\]*(?:\\\\.[^\"\\\\]*)*\"");
		defineMacro("string2", "'[^'\\\\]*(?:\\\\.[^'\\\\]*)*'");
		defineMacro("string", "({string1}|{string2})");
		identPattern = expandMacros("{ident}");
		atKeywordPattern = expandMacros("@{ident}");
		numberPattern = expandMacros("{num}");
		percentPattern = expandMacros("{num}%");
		dimensionPattern = expandMacros("({num})({ident})");
		classSelectorPattern = expandMacros("\\.{ident}");
		idSelectorPattern = expandMacros("#{ident}");
		hashTokenPattern = expandMacros("#{hashchar}+");
		stringPattern = expandMacros("{string}");
		whitespacePattern = expandMacros("{w}+");
		// The comment, dot, star, :not and combinator patterns use no macros and are assigned as
		// literal strings.
		commentPattern = "(?s)/\\*.*?\\*/|<!--|(//)?-->";
		notNewlinePattern = "[^\\r\\n]";
		dotPattern = "\\.";
		starPattern = "\\*";
		// Matches url( and optional whitespace, then a quoted string or the shortest run of any
		// characters, then optional whitespace and ).
		urlPattern = expandMacros("url\\({w}*({string}|.*?){w}*\\)");
		importantKeyword = "!important";
		notPseudoPattern = ":not\\(";
		plusCombinatorPattern = "\\+";
		childCombinatorPattern = ">";
		siblingCombinatorPattern = "~";
	}
}
