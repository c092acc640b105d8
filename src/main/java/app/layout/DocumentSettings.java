package app.layout;

import java.util.BitSet;

/**
 * A document's own settings: its default attributes by key, its flags by index, whether it was
 * modified, the field keys it registers, the default tab stop and widow control, its compatibility,
 * view and hyphenation options, which fonts go into a saved file, and the header values an RTF
 * read sets (code page, default and script fonts, language).
 */
public class DocumentSettings {
    public AttributeMap attributes = new AttributeMap();
    public BitSet flags = new BitSet();
    public boolean modified;
    public FieldRegistry fieldRegistry = new FieldRegistry();
    public int defaultTabStop;
    public boolean widowControl;
    public CompatibilitySettings compatibility;
    // Stand-in: the document's layout options (TableWidthFitter asks allowOverflow); nothing sets them, so fresh ones.
    public SettingsLayoutOptions layoutOptions = new SettingsLayoutOptions();
    public ViewSettings viewSettings = new ViewSettings();
    public HyphenationSettings hyphenation = new HyphenationSettings();
    public StylePaneSettings stylePane = new StylePaneSettings();
    public boolean embedTrueTypeFonts;
    public boolean saveSubsetFonts;
    public boolean embedSystemFonts;
    public int codePage;
    public int defaultFont;
    public int lowAnsiFont;
    public int highAnsiFont;
    public int eastAsiaFont;
    public int bidiFont;
    public int language;

    // the word-processing settings a saved document writes (w:settings / w:docPr)
    public boolean hideSpellingErrors;
    public boolean hideGrammaticalErrors;
    public boolean removePersonalInformation;
    public boolean printFormsData;
    public boolean saveFormsData;
    /** 1 mirrored margins, 2 two pages on one sheet. */
    public int bookFoldMode;
    public int bookFoldPrintingSheets;
    public boolean alignBordersAndEdges;
    public boolean bordersDontSurroundHeader;
    public boolean bordersDontSurroundFooter;
    public boolean gutterAtTop;
    /** 1 when the spelling (grammar) check is clean. */
    public int proofStateSpelling;
    public int proofStateGrammar;
    public String attachedTemplate;
    public int documentTypeCode;
    public boolean trackRevisions;
    public int clickAndTypeStyleId;
    public int defaultTableStyleId;
    public boolean evenAndOddHeaders;
    public int hGridSpacing;
    public int vGridSpacing;
    public int hGridEvery;
    public int vGridEvery;
    public boolean gridOriginAbsolute;
    public int hGridOrigin;
    public int vGridOrigin;
    public boolean doNotShadeFormData;
    public boolean punctuationKerning;
    public int characterSpacingControl;
    public boolean strictFirstAndLastChars;
    public int localeCode;
    public boolean showEnvelope;
    public boolean validateAgainstSchema;
    public boolean saveInvalidXml;
    public boolean ignoreMixedContent;
    public boolean useXsltWhenSaving;
    public String xsltPath;
    public boolean optimizeForBrowser;
    public boolean relyOnVml;
    public boolean allowPng;
    public boolean doNotRelyOnCss;
    public boolean doNotSaveWebPagesAsSingleFile;
    public boolean doNotOrganizeInFolder;
    public boolean doNotUseLongFileNames;
    public int pixelsPerInch;
    public int targetScreenSz;
    public boolean alwaysMergeEmptyNamespace;
    public boolean alwaysShowPlaceholderText;
    public boolean doNotUnderlineInvalidXml;
    public boolean linkStyles;
    public boolean printFractionalCharacterWidth;
    public boolean printPostScriptOverText;
    /** The document's mail merge settings (DrawingRecordParser reads them into such a target; the settings writer writes them). */
    public MailMergeSettings fieldGroup = new MailMergeSettings();
    /** The document's note format, written by the footnote and endnote settings writers. */
    public ParagraphFormat paragraphFormat;
    /** The document's protection (w:documentProtection); a value of -1 means none. */
    public CryptoContext protection = new CryptoContext();

    /** The font runs take when they name none: the default font (\deffN). */
    public int getFontId() {
        return this.defaultFont;
    }

    // Stand-in: the document's text direction (TableGridCalculator); see DocumentDirection.
    public DocumentDirection direction = new DocumentDirection();

    /** The document variables (FieldEvaluator reads them by name). */
    public final DocumentVariables variables = new DocumentVariables();
}
