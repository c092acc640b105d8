/*
 * Handles document-level control words and destinations for a reader that shares one ParseContext
 * with its child handlers. handleControl maps control words found in CONTROL_WORDS to code page,
 * default font, language and theme-language settings, and passes anything unlisted to the base
 * class. createHandler picks a handler for each destination code, returning this object for the
 * codes whose text handleDestination stores itself. handleDestination, finishDestination and
 * resetDestination switch on the current token's code rather than the argument's. Custom
 * properties arrive as a name text followed by a value text, which are held in pendingName and
 * pendingValue until finishDestination records them and resetDestination clears them.
 */
package app.layout;

import app.codec.ContentTypeTable;
import app.codec.LruCache;
import java.util.Objects;

public final class RtfDocumentControls extends RtfDocumentBase {

    /**
     * A word's position in this table is its case number in handleControl, so inserting or
     * reordering entries changes which setting each control word writes; "\\ansicpg", for example,
     * is index 4, the checked code-page case.
     */
    public static final ContentTypeTable CONTROL_WORDS = new ContentTypeTable(
            "\\ansi",
            "\\mac",
            "\\pc",
            "\\pca",
            "\\ansicpg",
            "\\deff",
            "\\adeff",
            "\\deflang",
            "\\adeflang",
            "\\deflangfe",
            "\\stshfloch",
            "\\stshfdbch",
            "\\stshfhich",
            "\\stshfbi",
            "\\themelang",
            "\\themelangfe",
            "\\themelangcs"
    );

    public ParseContext document;
    /**
     * Created with capacity argument 0 and passed to both list handlers built in createHandler, so
     * they work on one shared buffer.
     */
    public LruCache<Run> shapeBuffer;
    /**
     * Set by the first text of destination 27 and cleared by resetDestination; while it is
     * non-null, further texts go to pendingValue instead.
     */
    public String pendingName;
    public String pendingValue;
    public RtfDocumentControls(ParseContext document) {
        super(document);
        this.shapeBuffer = new LruCache<>(0);
        this.document = document;
    }

    @Override
    public final void handleControl(RtfControlToken token) {
        switch (CONTROL_WORDS.indexOf(token.getName())) {
            case 0:
                // Cases 0 to 3 each set the code page outright, so the last such word seen wins,
                // including over an earlier ansicpg.
                document.settings.codePage = 1252;
                break;
            case 1:
                document.settings.codePage = 10000;
                break;
            case 2:
                document.settings.codePage = 437;
                break;
            case 3:
                document.settings.codePage = 850;
                break;
            case 4: {
                int value = token.getParam();
                // Parameters outside 0 to 65535 fall back to 1252: a parameter of -1 gives 1252,
                // while 1251 is stored unchanged.
                if (value < 0 || value > 65535) {
                    document.settings.codePage = 1252;
                } else {
                    document.settings.codePage = value;
                }
                break;
            }
            case 5:
                // The font id is stored before getFontId is called, and the result becomes the
                // font map's current entry.
                document.settings.defaultFont = token.getParam();
                document.fontMap.current = document.settings.getFontId();
                break;
            case 6: {
                // the value is read but not stored
                DocumentSettings settings = document.settings;
                token.getParam();
                Objects.requireNonNull(settings);
                break;
            }
            case 7: {
                int value = token.getParam();
                DocumentSettings settings = document.settings;
                // Cases 7 and 9 keep the previous language when isValidCharset rejects the value,
                // while case 8 stores its parameter unchecked; all three write the same field, so
                // the last accepted word wins.
                if (Charsets.isValidCharset(value)) {
                    settings.language = value;
                }
                break;
            }
            case 8:
                document.settings.language = token.getParam();
                break;
            case 9: {
                int value = token.getParam();
                DocumentSettings settings = document.settings;
                if (Charsets.isValidCharset(value)) {
                    settings.language = value;
                }
                break;
            }
            case 10:
                document.settings.lowAnsiFont = token.getParam();
                break;
            case 11:
                document.settings.eastAsiaFont = token.getParam();
                break;
            case 12:
                document.settings.highAnsiFont = token.getParam();
                break;
            case 13:
                document.settings.bidiFont = token.getParam();
                break;
            case 14:
                ((RtfReaderState) document.state).docProps.themeLanguages.latin = token.getParam();
                break;
            case 15:
                ((RtfReaderState) document.state).docProps.themeLanguages.eastAsia = token.getParam();
                break;
            case 16:
                ((RtfReaderState) document.state).docProps.themeLanguages.complex = token.getParam();
                break;
            default:
                // Reached for any index outside 0 to 16, which covers every control word not in
                // the table.
                super.handleControl(token);
                break;
        }
    }

    @Override
    public final void handleDestination(RtfControlToken token) {
        String text;
        TextValue textValue;
        // The switch uses the code of the current token, not of the token passed in; the passed
        // token only supplies the text or bytes.
        switch (getCurrentToken().code) {
            case 0:
                super.handleDestination(token);
                break;
            case 25:
                ((RtfReaderState) document.state).docProps.author = token.getText();
                break;
            case 26:
                ((RtfReaderState) document.state).docProps.company = token.getText();
                break;
            case 27:
                text = token.getText();
                // Destination 27 receives a name and then a value: the texts "a" and "b" give name
                // "a" and value "b", and a third text "c" would replace the value.
                if (pendingName == null) {
                    pendingName = text;
                    break;
                } else {
                    pendingValue = text;
                    break;
                }
            case 88:
                // Appends raw bytes rather than text to the shared data sink.
                document.dataSink.appendData(token.getBytes());
                break;
            case 114:
                app.doc.layout.LabelUtil.readImageHeader(token.getText(), ((RtfReaderState) this.document.state).docProps.picture.info);
                break;
            case 115:
                // The title is passed through TextValue, and what getValue returns is stored
                // instead of the raw text.
                textValue = new TextValue(token.getText());
                ((RtfReaderState) this.document.state).docProps.info.title = textValue.getValue();
                break;
            default:
                // Code 105, which createHandler also routes to this object, has no case here and
                // goes to the base class.
                super.handleDestination(token);
                break;
        }
    }

    @Override
    public final void finishDestination() {
        switch (getCurrentToken().code) {
            case 27:
                ((RtfReaderState) document.state).properties.add(pendingName, pendingValue);
                break;
            default:
                super.finishDestination();
                break;
        }
    }

    @Override
    public final void flushPending() {
        // Each call adds the counter's next value to the document's sink.
        document.sink.addEntry(document.counter.next());
    }

    @Override
    public final RtfHandlerBase createHandler(RtfHandlerToken token) {
        RtfHandlerBase handler;
        RtfDocumentControls docCtrl;
        LruCache<Run> shapeBuffer;

        switch (token.code) {
            case 1:
                handler = new ColorTableHandler(this.document);
                break;
            case 2:
                handler = new CharsetHandler(this.document);
                break;
            case 6:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
                handler = new GenericHandler(this.document);
                break;
            case 7:
                handler = new FontTableHandler(this.document);
                break;
            case 21:
                handler = new PropertyTagHandler(this.document);
                break;
            case 25:
                // Codes 25, 26, 27, 88, 105, 114 and 115 return this object, so their destinations
                // reach this class's handleDestination.
                handler = this;
                break;
            case 26:
                handler = this;
                break;
            case 27:
                handler = this;
                break;
            case 28:
                handler = new StyleSheetHandler(this.document);
                break;
            case 32:
            case 33:
            case 34:
            case 35:
            case 36:
            case 37:
            case 38:
            case 39:
                handler = new FieldDestinationHandler(this.document);
                break;
            case 61:
                // Both list handlers, here and in case 68, receive this object's shapeBuffer.
                docCtrl = this;
                shapeBuffer = docCtrl.shapeBuffer;
                handler = new ListRtfHandler(this.document, shapeBuffer);
                break;
            case 68:
                docCtrl = this;
                shapeBuffer = docCtrl.shapeBuffer;
                handler = new ListOverrideHandler(this.document, shapeBuffer);
                break;
            case 79:
                handler = new DocInfoHandler(this.document);
                break;
            case 81:
            case 82:
            case 83:
            case 84:
            case 85:
            case 86:
                handler = new ThemeHandler(this.document);
                break;
            case 88:
            case 105:
                handler = this;
                break;
            case 112:
            case 113:
                handler = new GenericHandler(this.document);
                break;
            case 114:
                handler = this;
                break;
            case 115:
                handler = this;
                break;
            case 116:
                handler = new InfoHandler(this.document);
                break;
            case 121:
                handler = new ByteReader(this.document);
                break;
            case 135:
                handler = new FieldInstructionHandler(this.document);
                break;
            case 265:
                handler = new BookmarkHandler(this.document);
                break;
            case 267:
                handler = new RsidHandler(this.document);
                break;
            case 268:
                handler = new HeaderHandler(this.document);
                break;
            default:
                // Codes not listed here use whatever handler the base class chooses.
                handler = super.createHandler(token);
                break;
        }
        return handler;
    }

    @Override
    public final void resetDestination(RtfControlToken token) {
        switch (getCurrentToken().code) {
            case 27:
                // Clearing both fields makes the next text of destination 27 start a new name;
                // without this, the leftover name would cause the next text to be taken as a
                // value.
                this.pendingName = null;
                this.pendingValue = null;
                break;
            default:
                super.resetDestination(token);
                break;
        }
    }

}
