/*
 * A token rule for the at-keyword pattern: the matched text, minus its first character, is
 * unescaped and stored in a StringToken.
 */
package app.layout;

public final class TextRunFactory extends TokenRule{public TextRunFactory(){super(1,CssTokenPatterns.atKeywordPattern);}@Override
	public final Token parse(app.codec.TokenReader scanner){String text=scanner.read();String unescaped=LabelUtil.unescapeRtf((text.length()>0)?text.substring(1):text,false);return new StringToken(scanner.read(),unescaped,tokenType);}}
