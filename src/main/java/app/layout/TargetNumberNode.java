/*
 * Looks up the label named by this node in the render context and appends its counter value, as
 * decimal digits, to the context's output.
 */
package app.layout;

import app.codec.AlignmentUtil;
import app.codec.LocaleContext;

/**
 * Writes the counter value of the label that this node refers to.
 */
public final class TargetNumberNode extends TargetNodeBase
{
    public TargetNumberNode(String word)
    {
        super(word);
    }

    @Override
    public final void render(LabelRenderContext context)
    {
        String word = this.name;
        int number = context.labels.get(word).getCounter().value;
        ThreadLocal<LocaleContext> localeProvider = AlignmentUtil.LOCALE;
        // Integer.toString gives plain base-10 digits with a leading minus for negatives, e.g. 12
        // becomes "12", with no locale grouping.
        String formattedNumber = Integer.toString(number);
        StringBuilder builder = context.output;
        if (formattedNumber != null)
            builder.append(formattedNumber);
    }
}
