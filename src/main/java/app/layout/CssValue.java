package app.layout;

import app.codec.BitArrays;

/**
 * The Class CssValue.
 */
public abstract class CssValue {
	
	/** The kind. */
	public int kind;
	
	/** The payload. */
	public Object payload;

	/**
	 * Instantiates a new css value.
	 *
	 * @param kind the kind
	 * @param payload the payload
	 */
	public CssValue(int kind, Object payload) {
		// No checks are made; payload may be null, but valueEquals then fails with a
		// NullPointerException.
		this.kind =kind;
		this.payload=payload;
	}

	/**
	 * Gets the payload.
	 *
	 * @return the payload
	 */
	public Object getPayload() {
		return payload;
	}

	/**
	 * Gets the numeric value.
	 * Returns the double value
	 * @return the numeric value
	 */
	public double getNumericValue() {
		// A value without a number reports -Double.MAX_VALUE, the most negative finite double.
		// Subclasses that hold a number override this.
		return -1.7976931348623157E308;
	}
	
	/**
	 * Append to.
	 *
	 * @param s the s
	 */
	public abstract void appendTo(StringBuilder s);

	/**
	 * Checks whether v is the same value.
	 *
	 * @param v the v
	 * @return true, if v is this value or has the same kind and an equal value
	 */
	public final boolean matchesValue(CssValue v) {
		// null never matches, and the identical instance matches before kinds are compared.
		if (BitArrays.referenceEquals(null, v)) {
			return false;
		}
		if (BitArrays.referenceEquals(this, v)) {
			return true;
		}
		// Values of different kinds never match, even when their payloads are equal.
		if (kind != v.kind) {
			return false;
		}
		else {
			return this.valueEquals(v);
		}
	}
	
	/**
	 * Compares the payloads of two values of the same kind. Subclasses may
	 * override this to provide value based equality.
	 *
	 * @param v the v
	 * @return true, if successful
	 */
	public boolean valueEquals(CssValue v) {
		// payload must be non-null. The default equality is Object.equals on the two payloads of
		// the same kind.
		return this.payload.equals(v.payload);
	}

	/**
	 * Equality delegates to matchesValue, and through it to valueEquals. A subclass whose
	 * valueEquals accepts payloads with different hash codes must also override hashCode to keep
	 * the equals and hashCode contract.
	 */
	@Override
	public boolean equals(Object obj) {
		if (BitArrays.referenceEquals(null, obj)) {
			return false;
		}
		if (BitArrays.referenceEquals(this, obj)) {
			return true;
		}
		if (!(obj instanceof CssValue)) {
			return false;
		}
		return this.matchesValue((CssValue) obj);
	}

	/**
	 * Checks whether any of the given values matches this value.
	 *
	 * @param values the values
	 * @return true, if one of them matches
	 */
	public final boolean matchesAny(CssValue... values) {
		// An empty argument list returns false, and null entries never match. A null array throws.
		for (int i = 0; i < values.length; i++) {
			if (matchesValue(values[i])) {
				return true;
			}
		}
		return false;
	}

	/**
	 * True for kind 4, for kind 3 when lenient, or for a value equal to
	 * ZERO_LENGTH.
	 *
	 * @param lenient whether kind 3 is accepted
	 * @return true, if successful
	 */
	public final boolean isZeroOrNormal(boolean lenient) {
		// && binds before ||: kind 4 always counts, kind 3 only when lenient, and any other value
		// only when it equals ZERO_LENGTH.
		int kind = this.kind;
		return kind == 4 || lenient && kind == 3 || matchesValue(ZERO_LENGTH);
	}

	@Override
	public int hashCode() {
		Object o = payload;
		// * binds before ^, so the result is (hash * 397) ^ kind with silent int overflow. For
		// example, a null payload with kind 3 gives 3, and payload hash 1 with kind 2 gives 397 ^
		// 2 = 399.
		return (o != null ? o.hashCode() : 0) * 397 ^ kind;
	}
	
	/** The Constant ABSENT. */
	public static CssValue ABSENT = new AbsentValue(); 
	
	/** The Constant UNSET. */
	public static CssValue UNSET = new UnsetValue(); 
	
	/** The Constant TRANSPARENT. */
	public static CssValue TRANSPARENT = new FontFamilyValue("transparent"); 
	
	/** The Constant NONE. */
	public static CssValue NONE = new FontFamilyValue("none"); 
	
	/** The Constant INHERIT. */
	public static CssValue INHERIT = new FontFamilyValue("inherit"); 
	
	/** The Constant INITIAL. */
	public static CssValue INITIAL = new FontFamilyValue("initial"); 
	
	/** The Constant LTR. */
	public static CssValue LTR = new FontFamilyValue("ltr"); 
	
	/** The Constant RTL. */
	public static CssValue RTL = new FontFamilyValue("rtl"); 
	
	/** The Constant ZERO_LENGTH. */
	public static CssValue ZERO_LENGTH = new NumberValue(0D); 

		/** The Constant AUTO. */
	public static CssValue AUTO = new FontFamilyValue("auto"); 
	
	/** The Constant AVOID. */
	public static CssValue AVOID = new FontFamilyValue("avoid"); 
	
	/** The Constant CAPITALIZE. */
	public static CssValue CAPITALIZE = new FontFamilyValue("capitalize"); 
	
	/** The Constant LOWERCASE. */
	public static CssValue LOWERCASE = new FontFamilyValue("lowercase"); 
	
	/** The Constant UPPERCASE. */
	public static CssValue UPPERCASE = new FontFamilyValue("uppercase"); 
	
	/** The Constant NORMAL. */
	public static CssValue NORMAL = new FontFamilyValue("normal"); 
	
	/** The Constant UNDERLINE. */
	public static CssValue UNDERLINE = new FontFamilyValue("underline"); 

		/** The Constant OVERLINE. */
	public static CssValue OVERLINE = new FontFamilyValue("overline"); 
	
	/** The Constant LINE_THROUGH. */
	public static CssValue LINE_THROUGH = new FontFamilyValue("line-through"); 
	
	/** The Constant BLINK. */
	public static CssValue BLINK = new FontFamilyValue("blink"); 
	
	/** The Constant SMALL_CAPS. */
	public static CssValue SMALL_CAPS = new FontFamilyValue("small-caps"); 
	
	/** The Constant ITALIC. */
	public static CssValue ITALIC = new FontFamilyValue("italic"); 
	
	/** The Constant OBLIQUE. */
	public static CssValue OBLIQUE = new FontFamilyValue("oblique"); 
	
	/** The Constant BOLD. */
	public static CssValue BOLD = new FontFamilyValue("bold"); 
	
	/** The Constant BOLDER. */
	public static CssValue BOLDER = new FontFamilyValue("bolder"); 
	
	/** The Constant LIGHTER. */
	public static CssValue LIGHTER = new FontFamilyValue("lighter"); 
	
	static {
		new FontFamilyValue("char");
	}
	
	/** The Constant ALWAYS. */
	public static CssValue ALWAYS = new FontFamilyValue("always"); 
	
	/** The Constant TOP. */
	public static CssValue TOP = new FontFamilyValue("top"); 
	
	/** The Constant BOTTOM. */
	public static CssValue BOTTOM = new FontFamilyValue("bottom"); 
	
	/** The Constant MIDDLE. */
	public static CssValue MIDDLE = new FontFamilyValue("middle"); 
	
	/** The Constant START. */
	public static CssValue START = new FontFamilyValue("start"); 
	
	/** The Constant END. */
	public static CssValue END = new FontFamilyValue("end"); 
	
	/** The Constant BASELINE. */
	public static CssValue BASELINE = new FontFamilyValue("baseline"); 
	
	/** The Constant SUB. */
	public static CssValue SUB = new FontFamilyValue("sub"); 
	
	/** The Constant SUPER. */
	public static CssValue SUPER = new FontFamilyValue("super"); 
	
	/** The Constant TEXT_BOTTOM. */
	public static CssValue TEXT_BOTTOM = new FontFamilyValue("text-bottom"); 

		/** The Constant ZERO_NUMBER. */
	public static CssValue ZERO_NUMBER = new PercentValue(0D); 
	
	/** The Constant REPEAT. */
	public static CssValue REPEAT = new FontFamilyValue("repeat"); 
	
	/** The Constant REPEAT_X. */
	public static CssValue REPEAT_X = new FontFamilyValue("repeat-x"); 
	
	/** The Constant REPEAT_Y. */
	public static CssValue REPEAT_Y = new FontFamilyValue("repeat-y"); 
	
	/** The Constant NO_REPEAT. */
	public static CssValue NO_REPEAT = new FontFamilyValue("no-repeat"); 
	
	/** The Constant SCROLL. */
	public static CssValue SCROLL = new FontFamilyValue("scroll"); 

	/** The Constant FIXED. */
	public static CssValue FIXED = new FontFamilyValue("fixed"); 

	/** The Constant EMBED. */
	public static CssValue EMBED = new FontFamilyValue("embed"); 
	
	/** The Constant BIDI_OVERRIDE. */
	public static CssValue BIDI_OVERRIDE = new FontFamilyValue("bidi-override"); 
	
	/** The Constant LEFT. */
	public static CssValue LEFT = new FontFamilyValue("left"); 
	
	/** The Constant RIGHT. */
	public static CssValue RIGHT = new FontFamilyValue("right"); 
	
	/** The Constant CENTER. */
	public static CssValue CENTER = new FontFamilyValue("center"); 
	
	/** The Constant JUSTIFY. */
	public static CssValue JUSTIFY = new FontFamilyValue("justify"); 

	/** The Constant DISTRIBUTE_LETTER. */
	public static CssValue DISTRIBUTE_LETTER = new FontFamilyValue("distribute-letter"); 

		/** The Constant DISTRIBUTE_SPACE. */
	public static CssValue DISTRIBUTE_SPACE = new FontFamilyValue("distribute-space"); 
	
	/** The Constant LINE_EDGE. */
	public static CssValue LINE_EDGE = new FontFamilyValue("line-edge"); 

	/** The Constant AW_START. */
	public static CssValue AW_START = new FontFamilyValue("-aw-start"); 
	
	/** The Constant AW_MATCH_PARENT. */
	public static CssValue AW_MATCH_PARENT = new FontFamilyValue("-aw-match-parent");

	
	/** The Constant AW_LEFT. */
	public static CssValue AW_LEFT = new FontFamilyValue("-aw-left");

	/** The Constant AW_RIGHT. */
	public static CssValue AW_RIGHT = new FontFamilyValue("-aw-right"); 
	
	/** The Constant AW_CENTER. */
	public static CssValue AW_CENTER = new FontFamilyValue("-aw-center");

	
	
	/** The Constant INLINE. */
	public static CssValue INLINE = new FontFamilyValue("inline"); 
	
	/** The Constant INLINE_BLOCK. */
	public static CssValue INLINE_BLOCK = new FontFamilyValue("inline-block"); 
	
	/** The Constant BLOCK. */
	public static CssValue BLOCK = new FontFamilyValue("block");
	
	/** The Constant LIST_ITEM. */
	public static CssValue LIST_ITEM = new FontFamilyValue("list-item");

	/** The Constant RUN_IN. */
	public static CssValue RUN_IN = new FontFamilyValue("run-in"); 

		/** The Constant INLINE_TABLE. */
	public static CssValue INLINE_TABLE = new FontFamilyValue("inline-table"); 

		/** The Constant TABLE. */
	public static CssValue TABLE = new FontFamilyValue("table");
	
	/** The Constant TABLE_ROW_GROUP. */
	public static CssValue TABLE_ROW_GROUP = new FontFamilyValue("table-row-group");
	
	/** The Constant TABLE_HEADER_GROUP. */
	public static CssValue TABLE_HEADER_GROUP = new FontFamilyValue("table-header-group");
	
	/** The Constant TABLE_FOOTER_GROUP. */
	public static CssValue TABLE_FOOTER_GROUP = new FontFamilyValue("table-footer-group");
	
	/** The Constant TABLE_ROW. */
	public static CssValue TABLE_ROW = new FontFamilyValue("table-row");

		/** The Constant TABLE_COLUMN_GROUP. */
	public static CssValue TABLE_COLUMN_GROUP = new FontFamilyValue("table-column-group"); 

		/** The Constant TABLE_COLUMN. */
	public static CssValue TABLE_COLUMN = new FontFamilyValue("table-column"); 

		/** The Constant TABLE_CELL. */
	public static CssValue TABLE_CELL = new FontFamilyValue("table-cell");

		/** The Constant TABLE_CAPTION. */
	public static CssValue TABLE_CAPTION = new FontFamilyValue("table-caption"); 

		/** The Constant VISIBLE. */
	public static CssValue VISIBLE = new FontFamilyValue("visible"); 
	
	/** The Constant DECIMAL. */
	public static CssValue DECIMAL = new FontFamilyValue("decimal"); 
	
	/** The Constant DECIMAL_LEADING_ZERO. */
	public static CssValue DECIMAL_LEADING_ZERO = new FontFamilyValue("decimal-leading-zero"); 

		/** The Constant LOWER_ALPHA. */
	public static CssValue LOWER_ALPHA = new FontFamilyValue("lower-alpha"); 
	
	/** The Constant UPPER_ALPHA. */
	public static CssValue UPPER_ALPHA = new FontFamilyValue("upper-alpha"); 
	
	/** The Constant LOWER_ROMAN. */
	public static CssValue LOWER_ROMAN = new FontFamilyValue("lower-roman"); 
	
	/** The Constant UPPER_ROMAN. */
	public static CssValue UPPER_ROMAN = new FontFamilyValue("upper-roman"); 
	
	/** The Constant LOWER_GREEK. */
	public static CssValue LOWER_GREEK = new FontFamilyValue("lower-greek"); 
	
	/** The Constant LOWER_LATIN. */
	public static CssValue LOWER_LATIN = new FontFamilyValue("lower-latin"); 
	
	/** The Constant UPPER_LATIN. */
	public static CssValue UPPER_LATIN = new FontFamilyValue("upper-latin"); 
	
	/** The Constant ARMENIAN. */
	public static CssValue ARMENIAN = new FontFamilyValue("armenian"); 
	
	/** The Constant GEORGIAN. */
	public static CssValue GEORGIAN = new FontFamilyValue("georgian"); 
	
	/** The Constant DISC. */
	public static CssValue DISC = new FontFamilyValue("disc"); 
	
	/** The Constant CIRCLE. */
	public static CssValue CIRCLE = new FontFamilyValue("circle"); 
	
	/** The Constant SQUARE. */
	public static CssValue SQUARE = new FontFamilyValue("square"); 
	
	/** The Constant COLLAPSE. */
	public static CssValue COLLAPSE = new FontFamilyValue("collapse"); 
	
	/** The Constant SEPARATE. */
	public static CssValue SEPARATE = new FontFamilyValue("separate"); 
	
	/** The Constant NOWRAP. */
	public static CssValue NOWRAP = new FontFamilyValue("nowrap"); 

	
	/** The Constant PRE_WRAP. */
	public static CssValue PRE_WRAP  = new FontFamilyValue("pre-wrap");

		
	/** The Constant PRE_LINE. */
	public static CssValue PRE_LINE = new FontFamilyValue("pre-line");
	
	/** The Constant XX_SMALL. */
	public static CssValue XX_SMALL = new FontFamilyValue("xx-small");
	

	/** The Constant X_SMALL. */
	public static CssValue X_SMALL = new FontFamilyValue("x-small");
	
	/** The Constant SMALL. */
	public static CssValue SMALL = new FontFamilyValue("small");
	
	/** The Constant LARGE. */
	public static CssValue LARGE = new FontFamilyValue("large");

		
	/** The Constant X_LARGE. */
	public static CssValue X_LARGE = new FontFamilyValue("x-large");
	
	/** The Constant XX_LARGE. */
	public static CssValue XX_LARGE = new FontFamilyValue("xx-large");
	
	/** The Constant XXX_LARGE. */
	public static CssValue XXX_LARGE = new FontFamilyValue("xxx-large");
	
	/** The Constant BOTH. */
	public static CssValue BOTH = new FontFamilyValue("both");

		/** The Constant TEXT_TOP. */
	public static CssValue TEXT_TOP = new FontFamilyValue("text-top");
	
	/** The Constant PRE. */
	public static CssValue PRE = new FontFamilyValue("pre");

	/** The Constant SMALLER. */
	public static CssValue SMALLER = new FontFamilyValue("smaller");
	
	/** The Constant LARGER. */
	public static CssValue LARGER = new FontFamilyValue("larger");

	/** The Constant LR_TB. */
	public static CssValue LR_TB = new FontFamilyValue("lr-tb");
	
	/** The Constant RL_TB. */
	public static CssValue RL_TB = new FontFamilyValue("rl-tb");
	
	/** The Constant TB_RL. */
	public static CssValue TB_RL = new FontFamilyValue("tb-rl");
	
	/** The Constant BT_RL. */
	public static CssValue BT_RL = new FontFamilyValue("bt-rl");
	
	/** The Constant TB_LR. */
	public static CssValue TB_LR = new FontFamilyValue("tb-lr");
	
	/** The Constant BT_LR. */
	public static CssValue BT_LR = new FontFamilyValue("bt-lr");
	
	/** The Constant HORIZONTAL_TB. */
	public static CssValue HORIZONTAL_TB = new FontFamilyValue("horizontal-tb");
	
	/** The Constant VERTICAL_RL. */
	public static CssValue VERTICAL_RL = new FontFamilyValue("vertical-rl");
	
	/** The Constant VERTICAL_LR. */
	public static CssValue VERTICAL_LR = new FontFamilyValue("vertical-lr");
	
	/** The Constant MEDIUM. */
	public static CssValue MEDIUM = new FontFamilyValue("medium");
	
	/** The Constant THIN. */
	public static CssValue THIN = new FontFamilyValue("thin");
	
	/** The Constant THICK. */
	public static CssValue THICK = new FontFamilyValue("thick");
	
	/** The Constant HIDDEN. */
	public static CssValue HIDDEN = new FontFamilyValue("hidden");
	
	/** The Constant DOTTED. */
	public static CssValue DOTTED = new FontFamilyValue("dotted");
	
	/** The Constant DASHED. */
	public static CssValue DASHED = new FontFamilyValue("dashed");
	
	/** The Constant SOLID. */
	public static CssValue SOLID = new FontFamilyValue("solid");
	
	/** The Constant DOUBLE. */
	public static CssValue DOUBLE = new FontFamilyValue("double");
	
	/** The Constant GROOVE. */
	public static CssValue GROOVE = new FontFamilyValue("groove");
	
	/** The Constant RIDGE. */
	public static CssValue RIDGE = new FontFamilyValue("ridge");
	
	/** The Constant INSET. */
	public static CssValue INSET = new FontFamilyValue("inset");
	
	/** The Constant OUTSET. */
	public static CssValue OUTSET = new FontFamilyValue("outset");
	
	/** The Constant CAPTION. */
	public static CssValue CAPTION = new FontFamilyValue("caption");
	
	/** The Constant ICON. */
	public static CssValue ICON = new FontFamilyValue("icon");
	
	/** The Constant MENU. */
	public static CssValue MENU = new FontFamilyValue("menu");
	
	/** The Constant MESSAGE_BOX. */
	public static CssValue MESSAGE_BOX = new FontFamilyValue("message-box");
	
	/** The Constant SMALL_CAPTION. */
	public static CssValue SMALL_CAPTION = new FontFamilyValue("small-caption");
	
	/** The Constant STATUS_BAR. */
	public static CssValue STATUS_BAR = new FontFamilyValue("status-bar");
	
	/** The Constant CONTENT_BOX. */
	public static CssValue CONTENT_BOX = new FontFamilyValue("content-box");
	
	/** The Constant PADDING_BOX. */
	public static CssValue PADDING_BOX = new FontFamilyValue("padding-box");
	
	/** The Constant BORDER_BOX. */
	public static CssValue BORDER_BOX = new FontFamilyValue("border-box");
	
	/** The Constant MONOSPACE. */
	public static CssValue MONOSPACE = new FontFamilyValue("monospace");


	/** The Constant INSIDE. */
	public static CssValue INSIDE = new FontFamilyValue("inside");
	
	/** The Constant OUTSIDE. */
	public static CssValue OUTSIDE = new FontFamilyValue("outside");
	
	/** The Constant ABSOLUTE. */
	public static CssValue ABSOLUTE = new FontFamilyValue("absolute");
	
	/** The Constant OPEN_QUOTE. */
	public static CssValue OPEN_QUOTE = new FontFamilyValue("open-quote");
	
	/** The Constant CLOSE_QUOTE. */
	public static CssValue CLOSE_QUOTE = new FontFamilyValue("close-quote");
	
	/** The Constant NO_OPEN_QUOTE. */
	public static CssValue NO_OPEN_QUOTE = new FontFamilyValue("no-open-quote");
	
	/** The Constant NO_CLOSE_QUOTE. */
	public static CssValue NO_CLOSE_QUOTE = new FontFamilyValue("no-close-quote");
	
	/** The Constant IGNORE. */
	public static CssValue IGNORE = new FontFamilyValue("ignore");
	
	/** The Constant SPACES. */
	public static CssValue SPACES = new FontFamilyValue("spaces");
	
	/** The Constant CURRENT_COLOR. */
	public static CssValue CURRENT_COLOR = new FontFamilyValue("currentColor");

	/** The Constant BUTT. */
	public static CssValue BUTT = new FontFamilyValue("butt");
	
	/** The Constant ROUND. */
	public static CssValue ROUND = new FontFamilyValue("round");
	
	/** The Constant MITER. */
	public static CssValue MITER = new FontFamilyValue("miter");
	
	/** The Constant BEVEL. */
	public static CssValue BEVEL = new FontFamilyValue("bevel");
	
	/** The Constant NONZERO. */
	public static CssValue NONZERO = new FontFamilyValue("nonzero");
	
	/** The Constant EVENODD. */
	public static CssValue EVENODD = new FontFamilyValue("evenodd");
	
	/** The Constant CENTRAL. */
	public static CssValue CENTRAL = new FontFamilyValue("central");
	
	/** The Constant IDEOGRAPHIC. */
	public static CssValue IDEOGRAPHIC = new FontFamilyValue("ideographic");
	
	/** The Constant MATHEMATICAL. */
	public static CssValue MATHEMATICAL = new FontFamilyValue("mathematical");
	
	/** The Constant ALPHABETIC. */
	public static CssValue ALPHABETIC = new FontFamilyValue("alphabetic");
	
	/** The Constant HANGING. */
	public static CssValue HANGING = new FontFamilyValue("hanging");

	/** The value ABSENT: no value was given. Its kind (9, apart from the kinds 0-8 of the other values) matches only itself; it writes nothing. */
	static final class AbsentValue extends CssValue {
		AbsentValue() {
			super(9, "");
		}

		@Override
		public void appendTo(StringBuilder sb) {
		}
	}

	/** The value UNSET, the keyword "unset". Its kind (10) matches only itself. */
	static final class UnsetValue extends CssValue {
		UnsetValue() {
			super(10, "unset");
		}

		@Override
		public void appendTo(StringBuilder sb) {
			sb.append("unset");
		}
	}
}
