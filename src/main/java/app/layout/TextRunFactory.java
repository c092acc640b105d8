package app.layout;

/**
 * The leading character of the token text is dropped before RTF unescaping.
 */
public final class TextRunFactory extends TokenFactory{public TextRunFactory(){super(1,CssTokenPatterns.atKeywordPattern);}@Override
	public final RunBase createRun(office.documents.model.support.TokenScanner scanner){String text=scanner.readText();String unescaped=LabelUtil.unescapeRtf((text.length()>0)?text.substring(1):text,false);return new TextRun(scanner.readText(),unescaped,defaultStyle);}}
