/*
 * Caches shaped glyph arrays per span in a map and keeps them aligned as spans change. shapeRun
 * extends a span over following table-cell spans with compatible class, signature and identical
 * style, then shapes them all in one call to a shaper built from the first span's font face. It
 * stores only results for spans not already cached. mergeRuns joins two cached arrays under the
 * first key, and splitRun divides one array between two keys. measureAdvance converts a glyph's
 * part advances from design units to the style's size.
 */
package app.layout;

import app.codec.BidiClass;
import app.codec.BitArrays;
import app.codec.EmbeddedFontLocation;
import app.codec.FontLocation;
import app.codec.FontMetricsCache;
import app.codec.MessageFormatter;
import app.util.BitmapUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class GlyphRunCache {

	/**
	 * Each part advance is divided by unitsPerEm/size; e.g. unitsPerEm 1000, size 12, parts 500
	 * and 250 give 750*12/1000 = 9.0, then emAdvance*size is added only when synthetic bold
	 * applies.
	 */
	public static float measureAdvance(Span2 span, Glyph glyph) {
		FontMetricsCache run = span.style.getRun();
		float size = run.size;
		int designPx = run.font.unitsPerEm;
		boolean synthetic = run.needsSyntheticBold();
		float advance = 0f;
		float boldExtra = (synthetic ? ((app.codec.ScaledMetrics) run.getMetrics()).emAdvance : 0f) * size;
		float scale = designPx / size;
		for (GlyphPart part : glyph.parts) {
			advance += part.advance / scale;
		}
		advance += boldExtra;
		return advance;
	}

	/**
	 * Changes nothing unless both spans have cached glyphs. The merged array holds the first run's
	 * glyphs followed by the second's, and the second key is removed.
	 */
	public final void mergeRuns(Span2 firstRun, Span2 secondRun) {
		if (!glyphRuns.containsKey(firstRun) && !glyphRuns.containsKey(secondRun)) {
			return;
		}
		if (glyphRuns.containsKey(firstRun) != glyphRuns.containsKey(secondRun)) {
			return;
		}
		if (glyphRuns.containsKey(firstRun)) {
			glyphRuns.containsKey(secondRun);
		}
		Glyph[] firstGlyphs = glyphRuns.get(firstRun);
		Object firstBoxed = firstGlyphs;
		Glyph[] secondGlyphs = glyphRuns.get(secondRun);
		int firstLength = firstGlyphs.length;
		int secondLength = secondGlyphs.length;
		int totalLength = firstLength + secondLength;
		// Grow the first run's array so it can hold both runs
		if (firstBoxed.getClass().isArray()) {
			if (firstBoxed instanceof int[]) {
				firstBoxed = Arrays.copyOf((int[]) firstBoxed, totalLength);
			} else if (firstBoxed instanceof byte[]) {
				firstBoxed = Arrays.copyOf((byte[]) firstBoxed, totalLength);
			} else if (firstBoxed instanceof short[]) {
				firstBoxed = Arrays.copyOf((short[]) firstBoxed, totalLength);
			} else if (firstBoxed instanceof boolean[]) {
				firstBoxed = Arrays.copyOf((boolean[]) firstBoxed, totalLength);
			} else if (firstBoxed instanceof long[]) {
				firstBoxed = Arrays.copyOf((long[]) firstBoxed, totalLength);
			} else if (firstBoxed instanceof double[]) {
				firstBoxed = Arrays.copyOf((double[]) firstBoxed, totalLength);
			} else if (firstBoxed instanceof float[]) {
				firstBoxed = Arrays.copyOf((float[]) firstBoxed, totalLength);
			} else if (firstBoxed instanceof char[]) {
				firstBoxed = Arrays.copyOf((char[]) firstBoxed, totalLength);
			} else {
				firstBoxed = Arrays.copyOf(firstGlyphs, totalLength);
			}
		}
		Glyph[] merged = (Glyph[]) firstBoxed;
		// With lengths 3 and 2 the merged array has length 5, and the second run's glyphs land at
		// indices 3 and 4.
		BitArrays.copyArrayGeneric(secondGlyphs, 0, merged, firstLength, secondLength);
		glyphRuns.put(firstRun, merged);
		BitmapUtils.removeKey(glyphRuns, secondRun);
	}

	/**
	 * Keyed by span; each value is the glyph array shaped for that span's text.
	 */
	public HashMap<Span2, Glyph[]> glyphRuns = new HashMap<Span2, Glyph[]>();

	/**
	 * Returns at once for a span that is already cached, so repeated calls do not reshape it.
	 */
	public final void shapeRun(Span2 node) {
		try {
			if (this.glyphRuns.containsKey(node)) {
				return;
			}
			ShapeGeometry shaperFactory = this.shaperFactory;
			int code = node.getSignature();
			int signature = node.getSignature();
			String text = node.getText();
			int runClass = CodeTableHelper.classify(signature, BidiClass.isRtlChar(text.charAt(0)));
			Span2 lastNode = node;
			int nextClass = runClass;
			int nextCode = code;
			// Extend the run over following table cells that can be shaped together
			while (true) {
				// Once the current code is weak, it takes the code of the last accepted candidate.
				// A zero run class likewise adopts the candidate's class, so later checks compare
				// against a concrete value.
				if (CharClassUtil.isWeakClass(code)) {
					code = nextCode;
				}
				if (runClass == 0) {
					runClass = nextClass;
				}
				// The next span after the last accepted one; the run ends at the first span that
				// is missing or not a table cell.
				Span2 candidate = Cursor2.findNext((Span2) lastNode.next);
				if (candidate == null || !candidate.isTableCell()) {
					break;
				}
				nextCode = candidate.getSignature();
				nextClass = CodeTableHelper.classify(nextCode, BidiClass.isRtlChar(candidate.getText().charAt(0)));
				// Stops on conflicting non-zero classes. It also stops on differing codes, unless
				// the next code is neutral or either side is weak (common or unknown script).
				if ((runClass != 0 && nextClass != 0 && runClass != nextClass)
						|| !(code == nextCode || CharClassUtil.isCommon(nextCode)
								|| CharClassUtil.isWeakClass(code) || CharClassUtil.isWeakClass(nextCode))) {
					break;
				}
				boolean sameStyle;
				// Spans merge only when they share a parent and every listed style attribute
				// matches, including the font key of the run's metrics. A differing parent always
				// stops the run.
				if (node.getParent() == candidate.getParent()) {
					SpanStyle style = node.style;
					SpanStyle candidateStyle = candidate.style;
					sameStyle = BitArrays.areEqual(style.fontFamily, candidateStyle.fontFamily)
							&& BitArrays.areEqual(style.fontStyle, candidateStyle.fontStyle)
							&& BitArrays.areEqual(style.locale, candidateStyle.locale)
							&& style.weight == candidateStyle.weight && style.italic == candidateStyle.italic
							&& style.smallCaps == candidateStyle.smallCaps
							&& style.strikethrough == candidateStyle.strikethrough
							&& style.overline == candidateStyle.overline
							&& style.superscript == candidateStyle.superscript
							&& style.subscript == candidateStyle.subscript
							&& style.getColor().equals(candidateStyle.getColor())
							&& style.getFontSize() == candidateStyle.getFontSize()
							&& style.letterSpacing == candidateStyle.letterSpacing
							&& style.getWordSpacing() == candidateStyle.getWordSpacing()
							&& style.kerning == candidateStyle.kerning && style.ligatures == candidateStyle.ligatures
							&& BitArrays.areEqual(style.getTextEffect(), candidateStyle.getTextEffect())
							&& style.horizontalScale == candidateStyle.horizontalScale
							&& style.baselineShift == candidateStyle.baselineShift
							&& BitArrays.areEqual(style.fontFeatures, candidateStyle.fontFeatures)
							&& style.getRun().fontMetrics.fontKey == candidateStyle.getRun().fontMetrics.fontKey
							&& style.isUnderlined() == candidateStyle.isUnderlined();
				} else {
					sameStyle = false;
				}
				if (!sameStyle) {
					break;
				}
				lastNode = candidate;
			}
			// Class 1 selects right-to-left shaping for the whole run.
			boolean rightLeft = runClass == 1;
			List<Span2> candidates = new ArrayList<Span2>();
			HashMap<Span2, Glyph[]> glyphMap = new HashMap<Span2, Glyph[]>();
			Span2 current = node;
			// Collects node through lastNode inclusive, in order, so texts[i] and the shaper's
			// result i refer to the same span.
			while (true) {
				candidates.add(current);
				candidates.size();
				if (current == lastNode) {
					break;
				}
				current = Cursor2.findNext((Span2) current.next);
			}
			int size = candidates.size();
			String[] texts = new String[size];
			for (int idx = 0; idx < size; idx++) {
				texts[idx] = candidates.get(idx).getText();
			}
			RunFontFace face = node.style.getRun().fontMetrics;
			String fontName = face.getText();
			int faceIndex = face.faceIndex;
			FontLocation location = face.location;
			// Font bytes are passed only for an embedded location. Any other or missing location
			// makes the shaper load the font by name and face index.
			byte[] fontData = null;
			if (location != null) {
				EmbeddedFontLocation embedded = (EmbeddedFontLocation) (!EmbeddedFontLocation.class.isInstance(location)
						? null
						: location);
				if (embedded != null) {
					fontData = embedded.data;
				}
			}
			boolean dataArg = fontData != null;
			FontLoader shaper;
			try {
				if (dataArg) {
					shaper = shaperFactory.createShaper(fontName, fontData, faceIndex);
				} else {
					shaper = shaperFactory.createShaper(fontName, faceIndex);
				}
			} catch (Exception e) {
				// Wraps the failure with the font name and face index so the failing face can be
				// identified.
				throw new Exception(MessageFormatter.format(
						"Text shaper factory failed to return text shaper for '{0}', face index '{1}'", fontName,
						Integer.valueOf(faceIndex)), e);
			}
			// Mode is 1 for right-to-left, 2 for underlined left-to-right text and 0 otherwise;
			// right-to-left wins even when underlined.
			int mode = rightLeft ? 1 : (node.style.isUnderlined() ? 2 : 0);
			Glyph[][] runGlyphs = null;
			try {
				runGlyphs = shaper.loadGlyphTable(texts, mode, code, CodeTableHelper.getCodes(node.style));
			} catch (Exception e) {
				throw new Exception("Text shaper failed", e);
			}
			// A null result leaves that span uncached, so a later shapeRun on it shapes again.
			for (int i = 0; i < size; i++) {
				if (runGlyphs[i] != null) {
					BitmapUtils.putEntry(glyphMap, candidates.get(i), runGlyphs[i]);
				}
			}
			for (Map.Entry<Span2, Glyph[]> entry : glyphMap.entrySet()) {
				Span2 frag = entry.getKey();
				Glyph[] glyphs = entry.getValue();
				// Existing entries are kept, so a span cached earlier keeps its glyphs.
				if (!this.glyphRuns.containsKey(frag)) {
					BitmapUtils.putEntry(this.glyphRuns, frag, glyphs);
				}
			}
		} catch (Throwable thrown) {
			// Checked exceptions thrown above leave the method unchecked, since it declares no
			// throws clause.
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Used by shapeRun to create a new shaper on every call that is not answered from the cache.
	 */
	public ShapeGeometry shaperFactory;

	public GlyphRunCache(ShapeGeometry shaperFactory) {
		this.shaperFactory = shaperFactory;
	}

	/**
	 * newRun receives the first boundary glyphs and originalRun keeps the rest; e.g. length 5 and
	 * boundary 2 give newRun indices 0–1 and originalRun 2–4. A boundary below 0 or above the
	 * length makes an array size negative, which throws NegativeArraySizeException.
	 */
	public final void splitRun(Span2 originalRun, Span2 newRun, int boundary) {
		if (!glyphRuns.containsKey(originalRun)) {
			return;
		}
		Glyph[] original = glyphRuns.get(originalRun);
		Glyph[] firstHalf = new Glyph[boundary];
		int secondLength = original.length - boundary;
		Glyph[] secondHalf = new Glyph[original.length - boundary];
		BitArrays.copyArrayGeneric(original, 0, firstHalf, 0, boundary);
		BitArrays.copyArrayGeneric(original, boundary, secondHalf, 0, secondLength);
		glyphRuns.put(originalRun, secondHalf);
		BitmapUtils.putEntry(glyphRuns, newRun, firstHalf);
	}

	// Rethrows any throwable, checked or not, without declaring it
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
