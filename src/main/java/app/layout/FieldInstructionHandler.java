package app.layout;

import app.codec.ContentTypeTable;
import app.codec.FieldParser;

public final class FieldInstructionHandler extends RtfHandlerBase {
    /**
     * Keyword table used to recognise \fid among the parameters.
     */
    public static final ContentTypeTable FID_KEYWORD = new ContentTypeTable("\\fid");
    public String fieldValue;
    public int index;

    public FieldInstructionHandler(ParseContext context) {
        super(context);
    }

    @Override
	public final void readParameter(RtfControlToken token) {
        // \fid is skipped; any other parameter value becomes the field index.
        if (FID_KEYWORD.lookup(token.getControlCode()) != 0) {
            context.skipControl(token.getControlCode());
        } else {
            index = token.getValue();
        }
    }

    @Override
	public final void reset(RtfControlToken token) {
        // Reset, text and commit act only while the current token has control code 136.
        if (currentToken().controlCode == 136) {
            fieldValue = null;
        }
    }

    @Override
	public final void handleText(RtfControlToken token) {
        if (currentToken().controlCode == 136) {
            fieldValue = FieldParser.parseValue(null, token.getText());
        }
    }

    @Override
	public final void commitField() {
        if (currentToken().controlCode == 136) {
            // Stores the parsed value under the index read from the parameter.
            context.fields.setField(index, fieldValue, true);
        }
    }

    @Override
	public final RtfHandlerBase accept(RtfHandlerToken token) {
        // This handler claims only tokens with control code 136.
        if (token.controlCode != 136) {
            return null;
        }
        return this;
    }
}
