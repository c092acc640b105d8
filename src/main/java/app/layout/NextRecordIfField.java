/*
 * The update result is fixed placeholder text built by LayoutUtil.textResult, not a computed
 * value.
 */
package app.layout;

public class NextRecordIfField extends AlignmentHandlerBase
{

    @Override
    public final UpdateResult updateResult()
    {
	return LayoutUtil.textResult(this, "«Next Record If»");
    }
}
