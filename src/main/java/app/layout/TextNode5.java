/*
 * A text run span that measures, splits and reads characters through its border box and adds an
 * extra width for automatic spacing. computeExtraWidth adds about a quarter of the scaled font
 * size where CJK meets a Latin letter or digit in the next span. It subtracts a space width when
 * adjacent punctuation is compressed. The result is cached, with flag 1024 marking zero and
 * extra.extraWidth holding any other value. getWidth and getContentRect add that width, and
 * applyExtraWidth and isDirty reset it after merges. getKind2 lazily stores a character-width
 * class.
 */
package app.layout;

import app.codec.BitArrays;
import app.codec.GeometryUtil;
import app.codec.FontMetricsCache;
import app.codec.MessageFormatter;
import app.codec.IntRect;
import app.codec.MetricsBase;
import app.codec.ScaledMetrics;
import app.codec.StringUtil;

/**
 * A span holding a run of text.
 */
public class TextNode5 extends Span2 {
	public String text;

	public TextNode5() {
	}

	public TextNode5(String str) {
		StringUtil.checkNotNull(str);
		text = str;
	}

	public TextNode5(String str, int charRange1) {
		StringUtil.checkNotNull(str);
		text = str;
		setKind2(charRange1);
	}

	@Override
	public final Span2 getChildAt(int i) {
		getBaseLevel();
		if (i > 0) {
			getBaseLevel();
		}
		TextNode5 run = new TextNode5();
		// The border box moves the text after offset i into the new run, which inherits flags and
		// kind before being linked in after this one.
		getBorderBox().split(this, run, i);
		run.extraFlags = extraFlags;
		run.setKind2(getKind2());
		insertAfter(run);
		return run;
	}

	/**
	 * True only when compressed punctuation applies: this run ends in closing punctuation with a
	 * full advance, and the following span starts with closing punctuation or one of the listed
	 * opening marks.
	 */
	public final boolean isKinsokuSpacing() {
		if (style.isLimited()) {
			if (hasLayoutContext() && getDocument().getDefaultParagraph().getParagraphFormat().compressPunctuation) {
				StringUtil.checkNotNull(getText());
				// Empty text throws StringIndexOutOfBoundsException here.
				char lastChar = getText().charAt(getText().length() - 1);
				if (app.layout.engine.LabelUtil.isClosingPunctuation(lastChar) && hasSameAdvance(lastChar)) {
					Span2 next = getFollowingBullet();
					if (next == null) {
						return false;
					}
					// Without flags on the next span, a strict math frame or a non-auto-layout
					// neighbour rules the compression out.
					if (!LayoutUtil.hasFlags(next.extraFlags)
							&& (getTextBox().mathFrame.isStrict() || !next.isAutoLayout())) {
						return false;
					}
					char firstChar = next.getText().charAt(0);
					return app.layout.engine.LabelUtil.isClosingPunctuation(firstChar)
							|| "〈《「『【〔（［｛‘“・；".indexOf(firstChar) >= 0;
				}
			}
		}
		return false;
	}

	public final int computeExtraWidth() {
		// Flag 1024 caches a zero result, so the computation is skipped.
		if (hasFlag((short) 1024)) {
			return 0;
		}
		// Integer.MIN_VALUE marks a stored width as unset, forcing recomputation.
		if (hasExtra() && extra.extraWidth != Integer.MIN_VALUE) {
			return extra.extraWidth;
		}
		boolean addSpacing = false;
		if (!(isVirtual() || !hasLayoutContext() || (Frameable) getParent() == null)) {
			Span2 next = getFollowingBullet();
			if (!(next == null || (isGroupKind() && next.isGroupKind()))) {
				char lastChar = getText().charAt(getText().length() - 1);
				char firstChar = next.getText().charAt(0);
				// Bit 1024 enables spacing next to Latin letters, bit 2048 next to digits.
				boolean latinSpacing = (getTextBox().mathFrame.flags & 1024) != 0 ? true : false;
				boolean digitSpacing = (getTextBox().mathFrame.flags & 2048) != 0 ? true : false;
				// Spacing between a CJK character and an adjacent letter or digit.
				if (latinSpacing || digitSpacing) {
					boolean cjk = app.doc.layout.LabelUtil.isCjkChar(lastChar);
					if (cjk != app.doc.layout.LabelUtil.isCjkChar(firstChar)) {
						char cjkChar = cjk ? lastChar : firstChar;
						char otherChar = (lastChar == cjkChar) ? firstChar : lastChar;
						// Full-width forms U+FF01–U+FF60 and U+FFE0–U+FFE6 get no gap, nor do the
						// four listed CJK marks.
						if (!((otherChar >= 65281 && otherChar <= 65376) || (otherChar >= 65504 && otherChar <= 65510)) &&
								!(cjkChar == '・' || cjkChar == 'ー' || cjkChar == 'ヽ' || cjkChar == 'ヾ') &&
								(latinSpacing && BitArrays.isLatinLetter(otherChar) ||
										(digitSpacing && Character.isDigit(otherChar)))) {
							addSpacing = true;
						}
					}
				}
			}
		}
		int width = 0;
		if (addSpacing) {
			boolean vertical = (getParagraph() == null || !getParagraphFormat().verticalText) ? false : true;
			FontMetricsCache run = style.getRun();
			float widthScale = isGroupKind() || vertical ? 1.0f : style.getRun().widthScale;
			float scaledSize = GeometryUtil.roundToInt(run.size) * widthScale;

			// For example, size 12, width scale 1, end margin 0 and horizontal text give 12 / 4 =
			// 3; vertical text doubles the margin's share.
			width = 0 + (int) (((vertical ? 2 : 1) * style.marginEnd + scaledSize) / 4.0f);
		}
		if (isKinsokuSpacing()) {
			// The subtraction can make the width negative.
			width -= style.getRun().getSpaceWidth();
		}
		// Zero is cached as the flag; any other value, negative included, is stored in extra.
		if (width == 0) {
			setFlag((short) 1024, true);
		} else {
			ensureExtra();
			extra.extraWidth = width;
		}
		return width;
	}

	public final boolean hasLayoutContext() {
		return getParagraph() != null && getParagraphFormat().autoSpace;
	}

	/**
	 * True when the metrics' value for the code point at this size, rounded, equals the rounded
	 * font size.
	 */
	public final boolean hasSameAdvance(int codePoint) {
		FontMetricsCache run = style.getRun();
		MetricsBase metrics = run.getMetrics();
		float size = run.size;
		return GeometryUtil.roundToInt(((ScaledMetrics) metrics).kerning(codePoint, size)) ==
				GeometryUtil.roundToInt(run.size);
	}

	/**
	 * Zero sets the zero flag. MIN_VALUE clears it and only overwrites an existing extra, marking
	 * the width unset so computeExtraWidth recomputes it.
	 */
	public final void applyExtraWidth(int i) {
		if (i == 0) {
			setFlag((short) 1024, true);
			return;
		}
		setFlag((short) 1024, false);
		if (i != Integer.MIN_VALUE) {
			ensureExtra();
		}
		if (hasExtra()) {
			extra.extraWidth = i;
		}
	}

	@Override
	public final int getNodeType() {
		return 9217;
	}

	@Override
	public final Span2 duplicate() {
		Span2 run = new TextNode5(text, getKind2());
		run.extraFlags = extraFlags;
		copyStateTo(run);
		return run;
	}

	@Override
	public final boolean isVerticalMode() {
		if (getParagraph() == null) {
			return false;
		}
		// Horizontal paragraphs always qualify. In vertical ones it takes a group-kind run whose
		// first character rotates and whose width scale is at least 0.9, or a disabled style.
		boolean result = !getParagraphFormat().verticalText
				|| isGroupKind()
				&& (!getParagraphFormat().verticalText || BitArrays.rotatesInVertical(getText().charAt(0)))
				&& style.getRun().widthScale >= 0.9f;
		if (result || style.isDisabled()) {
			return true;
		}
		return false;
	}

	@Override
	public final boolean isRightAligned() {
		return getParagraph() != null && getParagraphFormat().verticalText && isGroupKind();
	}

	@Override
	public final int measureText() {
		return getBorderBox().measure(this);
	}

	@Override
	public final IntRect getContentRect() {
		if (hasFlag((short) 1024)) {
			return super.getContentRect();
		}
		IntRect rectF = super.getContentRect();
		// The rect is widened by the extra spacing unless the zero flag is already set.
		return new IntRect(rectF.left, rectF.top,
				rectF.width + computeExtraWidth(), rectF.height);
	}

	@Override
	public final String getText() {
		String result;
		// Raw text is returned without a style, with alignment 0, or when the run keeps case;
		// otherwise it is reformatted.
		if (style == null || style.alignment == 0 || style.getRun().format.keepCase) {
			return text;
		}
		result = text;
		result = MessageFormatter.format(result);
		return result;
	}

	@Override
	public final int getSignature() {
		String text = getText();
		int scriptClass;
		// Returns the first script class that is not common; if all are common, the first
		// character's class, and empty text throws.
		for (int i = 0; i < text.length(); i++) {
			scriptClass = ScriptClassifier.classify(text.charAt(i));
			if (!CharClassUtil.isCommon(scriptClass)) {
				return scriptClass;
			}
		}
		scriptClass = ScriptClassifier.classify(text.charAt(0));
		return scriptClass;
	}

	@Override
	public final int getWidth() {
		return super.getWidth() + computeExtraWidth();
	}

	@Override
	public final int getChildSpan() {
		return getBorderBox().getLength(this);
	}

	@Override
	public final boolean isDirty() {
		if (!canMergeWith(1024)) {
			return false;
		}
		Span2 nextSpan = (Span2) next;
		TextNode5 next = nextSpan instanceof TextNode5 ? (TextNode5) nextSpan : null;
		// Merges with the following run when allowed. A non-text neighbour is passed as null, and
		// the neighbour's extra width is adopted before it is absorbed.
		getBorderBox().merge(this, next);
		if (next != null) {
			applyExtraWidth(next.computeExtraWidth());
		}
		absorbNext();
		return true;
	}

	/**
	 * Returns the character at the given offset.
	 */
	@Override
	public final char getCharAt(int offset) {
		return getBorderBox().getChar(this, offset);
	}

	/**
	 * Translates a character offset into a layout offset; negative offsets
	 * count from the end.
	 */
	@Override
	public final int getOffsetOf(int charOffset) {
		// Negative offsets count back from the end, so -1 with a child span of 5 maps to 4.
		if (charOffset < 0) {
			charOffset += getChildSpan();
		}
		int mapped = getBorderBox().mapOffset(this, charOffset);
		return computeSpacing(mapped, 1) + getIndentBefore(charOffset);
	}

	public final void setKind2(int i) {
		setBitsField(6144, 11, i);
	}

	/**
	 * Returns the stored kind, deriving it from the first character when unset.
	 */
	@Override
	public final int getKind2() {
		int maskedBits = getMaskedBits(6144, 11);
		// Zero means unset: the class is derived from the first character and stored so later
		// calls skip the lookup.
		if (maskedBits == 0) {
			maskedBits = app.doc.layout.LabelUtil.charWidthClass(getText().charAt(0));
			setKind2(maskedBits);
		}
		return maskedBits;
	}

	@Override
	public final int getBaseLevel() {
		return getBorderBox().getLength(this);
	}

	@Override
	public final boolean isVirtual() {
		// Runs of type 5121 are virtual and get no automatic spacing in computeExtraWidth.
		return getType() == 5121;
	}
	// Stand-in: the paragraph the text node lies in (tested for null before its format is read); not linked here.
	public SpanParagraph getParagraph() { return null; }
	// Stand-in: the format of the paragraph the text node lies in (TextNode5 reads verticalText, autoSpace); not linked here.
	public TextParagraphFormat getParagraphFormat() { return null; }
	// Stand-in: the document the text node belongs to (isKinsokuSpacing reads its default paragraph); not linked here.
	public TextNodeDocument getDocument() { return TextNodeDocument.NONE; }
}
