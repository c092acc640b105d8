/*
 * Turns a string into a list of positioned glyph outlines for word-art text. Each run from
 * FallbackRunIterator gets a font, substituted through fontLookup when the run needs a fallback.
 * The run's glyphs are decoded once per code point, then scaled and cached in a per-run map. A
 * second pass walks the run's characters, copies each visible glyph, and places it with a matrix
 * built from the pen position, letter spacing, optional rotation and synthetic italic before
 * assigning stroke and fill. The pen moves by each character's advance plus any justification
 * spacing.
 */
package app.layout;

import app.layout.codec.cffGlyphProcessor;
import app.codec.ColorPalette;
import app.codec.CodePointIterator;
import app.codec.Drawable;
import app.codec.FallbackRunIterator;
import app.codec.Flag;
import app.layout.codec.GlyphCache;
import app.codec.FontMetricsCache;
import app.codec.GeometryUtil;
import app.codec.FontInfo;
import app.layout.codec.CompiledGlyph;
import app.layout.codec.GlyphConverter;
import app.codec.WarningCallback;
import app.codec.LruCache;
import app.codec.Matrix2;
import app.codec.PathFlattener;
import app.codec.Rectangle;
import app.codec.ShapeBuilder;
import app.codec.StrokeStyle;
import app.codec.TextRunIterator;
import java.util.ArrayList;

public final class WordArtTextBuilder {
	public FontMetricsCache styleContext;
	public ColorPalette fontLookup;
	public WarningCallback fontSource;
	public StrokeStyle fillColor;
	public Drawable highlight;
	/**
	 * Shared by every instance and used here only to measure glyph bounds for the italic shear.
	 */
	public static ShapeBuilder shapeCache = new ShapeBuilder();

	public final Flag[] layoutText(String text, long baseline, float scale, int alignment, float size, float top,
			boolean mark, boolean path, boolean flip) {
		Matrix2 matrix;
		Rectangle bbox;
		float advance;
		// The low 32 bits of baseline carry the starting x as float bits, and the y is taken out
		// with GeometryUtil.unpackY.
		float offsetX = Float.intBitsToFloat((int) baseline);
		int index = 1;
		int count = text.length() - text.replace(" ", "").length();
		int target = 0;
		// target is the number of gaps that share the spare width: the space count for alignment
		// 5, or the length minus one for alignment 4 and for alignment 5 with no spaces.
		if (alignment == 5) {
			target = count;
		}
		if (alignment == 4 || (alignment == 5 && target == 0)) {
			target = text.length() - 1;
		}
		float extraSpacing = 0.0f;
		if (target > 0) {
			// For example, top 100, size 70 and "abcd" with alignment 4 give target 3 and
			// extraSpacing 10.
			extraSpacing = (top - size) / target;
		}
		ArrayList<Flag> results = new ArrayList<Flag>();
		TextRunIterator highlighter = new FallbackRunIterator(text, this.styleContext);
		while (highlighter.moveNext()) {
			FontMetricsCache activeStyle = this.styleContext;
			// The fallback font is chosen from the run's first character and keeps the base size
			// and flags. Without a match the base style stays.
			if (highlighter.needsFallback) {
				FontInfo substitution = this.fontLookup.findFallback(activeStyle.font, highlighter.getText().charAt(0), true);
				if (substitution != null) {
					FontMetricsCache candidate = this.styleContext;
					activeStyle = new FontMetricsCache(candidate.size, candidate.flags, substitution);
				} else {
					activeStyle = this.styleContext;
				}
			}
			String token = highlighter.getText();
			WarningCallback source = this.fontSource;
			new GlyphCache(activeStyle);
			cffGlyphProcessor cmap = activeStyle.font.createDecoder(false);
			cmap.prepare(token);
			LruCache<CompiledGlyph> table = cmap.decodeGlyphs(source);
			LruCache<Flag> family = new LruCache<Flag>(table.size());
			CodePointIterator scan = new CodePointIterator(token);
			while (scan.hasNext()) {
				int codepoint = scan.nextCodePoint();
				// Each code point is converted once per run. A code point whose glyph index is
				// absent from the decoded table gets no outline.
				if (!family.containsKey(codepoint)) {
					int glyphIndex = cmap.glyphIds.lookup(codepoint).intValue();
					if (table.containsKey(glyphIndex)) {
						Flag contour = GlyphConverter.toOutline(table.get(glyphIndex), true);
						if (path) {
							contour = PathFlattener.flattenPath(contour, false);
						}
						if (mark) {
							contour = ShapeEffects.apply(contour);
						}
						// Outlines are scaled by the style size over 20480 before caching.
						float actualScale = activeStyle.size / 20480.0f;
						Matrix2 transform = new Matrix2();
						transform.scale(actualScale, actualScale);
						contour.transform(transform);
						family.put(codepoint, contour, false);
					}
				}
			}
			// Spacing grows with the character index, which starts at 1: scale 1.2 gives 3 units,
			// so the third character is shifted by 6.
			float letterSpacing = (scale - 1.0f) * 15.0f;
			for (int i = 0; i < highlighter.getText().length(); ++i) {
				char ch = highlighter.getText().charAt(i);
				advance = activeStyle.advanceOf(ch);
				int category = Character.getType(ch);
				// The pilcrow, the bullet operator, and characters of type unassigned, modifier
				// symbol, private use, surrogate, space, line or paragraph separator, control or
				// format draw nothing but still advance the pen.
				boolean visible = ch != '\u00b6' && ch != '\u2219'
						&& category != 0 && category != 27 && category != 18 && category != 19 && category != 12
						&& category != 13 && category != 14 && category != 15 && category != 16;
				if (visible) {
					Flag glyph = family.get(ch);
					// The transform is applied to the copy, not to the outline held in family.
					Flag preparedGlyph = glyph == null ? null : glyph.copy();
					if (preparedGlyph == null) {
						continue;
					}
					matrix = new Matrix2();
					// Flip rotates the glyph by -90 degrees about the centre of its
					// advance-by-size cell, centres it across the size, and later advances the pen
					// by the full size.
					if (flip) {
						matrix.translate(-advance * 0.5f, -activeStyle.size * 0.5f, 1);
						matrix.rotate(-90.0f, 1);
						matrix.translate(advance * 0.5f, activeStyle.size * 0.5f, 1);
					}
					float glyphOffsetX = offsetX + (index - 1) * letterSpacing
							+ (flip ? (activeStyle.size - advance) * 0.5f : 0.0f);
					// Glyphs are offset by size minus descent from the baseline y.
					float baselineOffset = activeStyle.size - activeStyle.getDescent();
					matrix.translate(glyphOffsetX, baselineOffset + GeometryUtil.unpackY(baseline), 1);
					// Synthetic italic shears the glyph about the centre of its own bounds, so the
					// shear does not move that centre.
					if (activeStyle.needsSyntheticItalic()) {
						bbox = shapeCache.getBounds(preparedGlyph);
						Matrix2 temp = new Matrix2();
						temp.translate(-(bbox.x + bbox.width / 2.0f), -(bbox.y + bbox.height / 2.0f), 1);
						temp.multiply(new Matrix2(1.0f, 0.0f, -0.34906584f, 1.0f, 0.0f, 0.0f), 1);
						temp.translate(bbox.x + bbox.width / 2.0f, bbox.y + bbox.height / 2.0f, 1);
						matrix.concat(temp);
					}
					preparedGlyph.transform(matrix);
					// stroke takes fillColor and fill takes highlight.
					preparedGlyph.stroke = this.fillColor;
					preparedGlyph.fill = this.highlight;
					results.add(preparedGlyph);
					results.size();
				}
				++index;
				if (flip) {
					advance = activeStyle.size;
				}
				offsetX += advance;
				// Justification spacing is added after every character for alignment 4. For
				// alignment 5 it is added after each space, or after every character when there
				// are no spaces.
				if ((alignment == 5 && (count == 0 || ch == ' '))
						|| alignment == 4) {
					offsetX += extraSpacing;
				}
			}
		}
		return results.toArray(new Flag[0]);
	}

	public WordArtTextBuilder(FontMetricsCache styleContext, StrokeStyle fillColor,
			Drawable highlightRenderer, ColorPalette fontLookup, WarningCallback fontSource) {
		this.styleContext = styleContext;
		this.fontLookup = fontLookup;
		this.fontSource = fontSource;
		this.fillColor = fillColor;
		this.highlight = highlightRenderer;
	}
}
