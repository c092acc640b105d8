package app.layout;

import app.codec.BitArrays;
import app.codec.BooleanHash;
import app.codec.MathUtil;
import app.codec.Rectangle;

/// <summary>
/// Represents an affine transformation using a set of properties.
/// </summary>
public class AffineMatrix
{
	public AffineMatrix()
	{
	}

	public AffineMatrix(final double scaleX, final double scaleY, final double skewX, final double skewY)
	{
		this.skewY = skewY;
		this.scaleX = scaleX;
		this.skewX = skewX;
		this.scaleY = scaleY;
	}

	public double skewY;
	public double scaleX;
	public double skewX;
	public double scaleY;

	/// <summary>
	/// Returns a value that specifies whether this object has all finite components.
	/// </summary>
	public final boolean isFinite()
	{
		return MathUtil.isFinite(skewY)
			&& MathUtil.isFinite(scaleY)
			&& MathUtil.isFinite(scaleX)
			&& MathUtil.isFinite(skewX);
	}

	/// <summary>
	/// Applies the <see cref="AffineMatrix"/> object to a <see cref="Rectangle"/> object.
	/// </summary>
	public final Rectangle transformRect(final Rectangle rect)
	{
		// Components act as fractions of the size: scaleX and skewX inset the left and right
		// edges, scaleY and skewY the top and bottom. Width 100 at left 0 with scaleX 0.1 and
		// skewX 0.2 gives x from 10 to 80.
		float x1 = (float)(scaleX *  rect.width + rect.left);
		float x2 = (float)(rect.right() -  skewX *  rect.width);
		
		float y1 = (float)(rect.top +  scaleY *  rect.height);
		float y2 = (float)(rect.bottom() -  skewY *  rect.height);
		return Rectangle.fromCorners(x1, y1, x2, y2);
	}

	/// <summary>
	/// Creates a cloned copy of this object.
	/// </summary>
	public final AffineMatrix copy()
	{
		final AffineMatrix aff = new AffineMatrix();

		aff.scaleY = scaleY;
		aff.skewY = skewY;
		aff.scaleX = scaleX;
		aff.skewX = skewX;

		return aff;
	}

	@Override
	public int hashCode()
	{
		// Mixes all four components by multiplying by 397 and xor-ing. It must cover the same
		// fields that equals compares.
		int num = BooleanHash.hash(skewY);

		num = 397 * num ^ BooleanHash.hash(scaleX);
		num = 397 * num ^ BooleanHash.hash(skewX);
		num = 397 * num ^ BooleanHash.hash(scaleY);

		return num;
	}

	@Override
	public boolean equals(Object obj2)
	{
		if (BitArrays.isSameRef(null, obj2))
		{
			return false;
		}

		if (BitArrays.isSameRef(this, obj2))
		{
			return true;
		}

		// The class must match exactly, so a subclass instance never equals an AffineMatrix.
		if (obj2.getClass() != AffineMatrix.class)
		{
			return false;
		}

		final AffineMatrix other = (AffineMatrix)obj2;

		return BitArrays.isSameRef(this, other)
			|| BitArrays.equalsNullSafe(other.skewY, skewY)
			&& BitArrays.equalsNullSafe(other.scaleX, scaleX)
			&& BitArrays.equalsNullSafe(other.skewX, skewX)
			&& BitArrays.equalsNullSafe(other.scaleY, scaleY);
	}
}
