/*
 * Handles one kind of RTF field destination, the one whose token code is 136. Controls that match
 * the `\fid` keyword table are skipped. Any other control's parameter becomes the field index. The
 * destination's text is parsed into `fieldValue` and, when the destination finishes, stored in the
 * context's field table at that index.
 */
package app.layout;

import app.codec.ContentTypeTable;

public final class FieldInstructionHandler extends RtfHandlerBase {
    public static final ContentTypeTable FID_KEYWORD = new ContentTypeTable("\\fid");
    public String fieldValue;
    public int index;

    public FieldInstructionHandler(ParseContext context) {
        super(context);
    }

    @Override
	public final void handleControl(RtfControlToken token) {
        // `lookup` returning non-zero means the name is in the `\fid` table. Only names that miss
        // the table set the index.
        if (FID_KEYWORD.lookup(token.getName()) != 0) {
            context.skipControl(token.getName());
        } else {
            index = token.getParam();
        }
    }

    @Override
	public final void resetDestination(RtfControlToken token) {
        if (getCurrentToken().code == 136) {
            fieldValue = null;
        }
    }

    @Override
	public final void handleDestination(RtfControlToken token) {
        if (getCurrentToken().code == 136) {
            // `FieldParser` gets null as its first argument, so the value comes only from this
            // token's text.
            fieldValue = FieldParser.parseValue(null, token.getText());
        }
    }

    @Override
	public final void finishDestination() {
        if (getCurrentToken().code == 136) {
            context.fields.setField(index, fieldValue, true);
        }
    }

    @Override
	public final RtfHandlerBase createHandler(RtfHandlerToken token) {
        // Returning this makes the handler take its own nested destination, so the reset, handle
        // and finish calls above reach the same `index` and `fieldValue`.
        if (token.code != 136) {
            return null;
        }
        return this;
    }
}
