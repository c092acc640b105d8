/*
 * Splits a measure string such as "12.5pt" into a number and a lower-cased trailing unit, then
 * answers unit-kind checks and converts the number. The conversions give points, a rounded
 * percent, a fixed value or an angle. toEmuDistance and toAngleValue pick their case from the
 * unit's position in UNITS and return 0 for units they do not handle.
 */
package app.layout;

import app.codec.AlignmentUtil;
import app.codec.ContentTypeTable;
import app.codec.GeometryUtil;
import app.codec.MathUtil;
import app.codec.MessageFormatter;

public final class MeasureValue {

	public String unit;
	public double number;
	public String rawValue;
	public boolean valid;

	/**
	 * Positions matter: the switches below rely on no unit at 0, px 1, pt 2, in 3, mm 4, cm 5, fd
	 * 6 and f 7.
	 */
	public static final ContentTypeTable UNITS;

	static {
		UNITS = new ContentTypeTable("", "px", "pt", "in", "mm", "cm", "fd", "f");
	}

	public MeasureValue(String value) {
		this.unit = "";
		this.rawValue = value;
		// An empty string leaves number 0.0, unit empty and valid false.
		if (MessageFormatter.areEqual(value, "")) {
			return;
		}
		// Split the trailing unit off the numeric part
		int pos = value.length() - 1;
		// Scanning back from the end past every non-digit finds the last digit; "12.5pt" stops at
		// "5", giving number "12.5" and unit "pt". With no digit at all, pos reaches -1 and the
		// whole string becomes the unit.
		while (pos >= 0 && (value.charAt(pos) < '0' || value.charAt(pos) > '9'))
			--pos;
		final String number = value.substring(0, pos + 1);
		this.number = AlignmentUtil.parseDouble(number);
		this.valid = !Double.isNaN(this.number);
		final int index = pos + 1;
		this.unit = MessageFormatter.toLower(value.substring(index, value.length() - pos - 1 + index));
	}

	public final boolean hasNoUnit() {
		return MessageFormatter.areEqual(this.unit, "");
	}

	public final BorderWidth toBorderWidth() {
		return new BorderWidth(GeometryUtil.fromPoints(toEmuDistance()), false);
	}

	/**
	 * A fixed value is a bare number or one with unit "f".
	 */
	public final boolean isFixedUnit() {
		return this.valid && ("f".equals(this.unit) || hasNoUnit());
	}

	public final boolean isAbsoluteUnit() {
		return this.valid && ("in".equals(this.unit) || "px".equals(this.unit) || "pt".equals(this.unit)
				|| "mm".equals(this.unit) || "cm".equals(this.unit) || hasNoUnit() || isZero());
	}

	public final boolean isZero() {
		// Unlike the other checks, this one does not look at valid, so an empty input also counts
		// as zero.
		return this.number == 0.0 && hasNoUnit();
	}

	public final boolean isPercent() {
		// A percent needs unit "%", which is not in UNITS, or a bare zero.
		return this.valid && ("%".equals(this.unit) || this.isZero());
	}

	public final boolean isAngleUnit() {
		return this.valid && ("fd".equals(this.unit) || "f".equals(this.unit) || hasNoUnit());
	}

	public final int toPercentValue() {
		isPercent();
		MessageFormatter.format("'{0}' is not a valid percent value.", this.rawValue);
		return this.isPercent() ? MathUtil.round(this.number) : 0;
	}

	public final double toEmuDistance() {
		isAbsoluteUnit();
		MessageFormatter.format("'{0}' is not a valid distance value.", this.rawValue);
		// The result is in points: pt and bare numbers pass through, px uses pixelsToPoints, in is
		// multiplied by 72, mm by 72/25.4 and cm by ten times that. "2in" gives 144.0, and any
		// other unit gives 0.0.
		switch (UNITS.indexOf(this.unit)) {
		case 0:
		case 2: {
			return this.number;
		}
		case 1: {
			return GeometryUtil.pixelsToPoints(this.number);
		}
		case 3: {
			return this.number * 72.0;
		}
		case 4: {
			return this.number * 2.834645669291339;
		}
		case 5: {
			return this.number * 28.34645669291339;
		}
		default: {
			return 0.0;
		}
		}
	}

	public final int toFixedValue() {
		isFixedUnit();
		MessageFormatter.format("'{0}' is not a valid fixed value.", this.rawValue);
		// A bare number is scaled by 65536, while an "f" value is taken as already scaled; "1.5"
		// gives 98304, and "98304f" gives the same.
		return this.isFixedUnit() ? MathUtil.round(hasNoUnit() && this.valid ? (this.number * 65536.0) : this.number)
				: 0;
	}

	public final int toAngleValue() {
		isAngleUnit();
		MessageFormatter.format("'{0}' is not a valid degrees value.", this.rawValue);
		// fd and f values are rounded as given, a bare number is scaled by 65536 ("90" gives
		// 5898240), and px, pt and other units give 0.
		switch (UNITS.indexOf(this.unit)) {
		case 6:
		case 7: {
			return MathUtil.round(this.number);
		}
		case 0: {
			return MathUtil.round(this.number * 65536.0);
		}
		default: {
			return 0;
		}
		}
	}
}
