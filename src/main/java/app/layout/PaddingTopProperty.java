/*
 * Handles the padding-top length property. Both methods prepare the argument and convert its first
 * value to a double, then write it only when the conversion did not give -Double.MAX_VALUE.
 * applyValue sets the value on a ShapeSize, and writeTo stores its raw geometry form under
 * property key 4300 of a TableNode.
 */
package app.layout;

import app.codec.GeometryUtil;
import app.codec.MathUtil;

public final class PaddingTopProperty extends LengthProperty
{
	@Override
	public final void applyValue(MathArgument arg, ShapeSize target)
	{
		arg.prepare();

		double val = CssUtil.toDouble(arg.getFirst());

		boolean success = true;

		// -Double.MAX_VALUE marks a failed conversion, and the target is then left untouched.
		if (MathUtil.equalsDouble(val, -1.7976931348623157E308))
		{
			success = false;
			val = 0.0;
		}

		if (success)
		{
			target.setValue(val);
		}
	}

	public PaddingTopProperty(boolean purgeEnabled)
	{
		super("padding-top", purgeEnabled);
	}

	@Override
	public final void writeTo(MathArgument arg, TableNode node)
	{
		arg.prepare();

		double val = CssUtil.toDouble(arg.getFirst());

		boolean success = true;

		if (MathUtil.equalsDouble(val, -1.7976931348623157E308))
		{
			success = false;
			val = 0.0;
		}

		if (success)
		{
			node.setDoubleProperty(4300, GeometryUtil.toRawValue(val));
		}
	}
}
