/*
 * Field whose result is always the fixed text «Next Record».
 */
package app.layout;

public class NextRecordField extends AlignmentHandlerBase {
	@Override
	public final UpdateResult updateResult() {
		return LayoutUtil.textResult(this, "\u00abNext Record\u00bb");
	}
}
