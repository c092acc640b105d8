/*
 * Lays out a text block as a standalone label. The block's text is rendered into a frame as wide
 * as the settings allow, measured, and given a background and outline flag. It is then packed with
 * that flag into one DocumentSource moved to the origin, and the returned LegendLayout pairs this
 * content with its size.
 */
package app.layout;

import app.codec.DefaultRange;
import app.codec.DocumentSource;
import app.codec.Flag;
import app.codec.MathUtil;
import app.codec.Matrix2;
import app.codec.Rectangle;
import app.util.calc.TextMathUtils;
import app.util.BitmapUtils;
import java.util.Iterator;

public final class LegendLayout {

	public DocumentSource root;
	public Rectangle bounds;

	public LegendLayout(DocumentSource root, Rectangle bounds) {
		this.root = root;
		this.bounds = bounds;
	}

	public static Rectangle expandBounds(Rectangle rect, LayoutState state) {
		float inset = state.registry.lineWidth;
		// Widens the rectangle by one line width centred on it and adds one line width of height
		// below, so x 10, width 100 and line width 2 give x 9 and width 102.
		return new Rectangle(rect.x - inset / 2.0f, rect.y, rect.width + inset, rect.height + inset);
	}

	public static Flag buildTitleBlock(Rectangle rect, LayoutState state, LabelStyle style, ChartRenderer renderer, boolean use) {
		Flag flag = Flag.fromRect(expandBounds(rect, state));
		DefaultRange range = TextFactory.defaultRange;
		flag.fillStyle = TextFactory.createLayoutFlags(style.getFormat(), renderer, 0, flag);
		// The outline comes from the given style only when use is true, and otherwise a blank
		// LabelStyle supplies it.
		LabelStyle inst = use ? style : new LabelStyle();
		flag.lineStyle = TextFactory.createRunProps(inst.getOutline(), renderer, 0, false);
		return flag;
	}

	public static LegendLayout layoutLabel(TextBlock block, LegendSettings settings, LayoutState state, boolean use) {
		// Blocks of kind 0 are resolved through findTitle until a block of another kind is
		// reached.
		while (block.kind == 0) {
			block = TextFactory.findTitle(block.getText());
		}
		// The frame height is the second value unpacked from the chart extent.
		Rectangle frame = new Rectangle(0.0f, 0.0f, settings.width, BitmapUtils.unpackSecond(state.extent));
		LayoutSource source = new LayoutSource();
		source.textBody = block.content;
		if (settings.defaults != null && settings.defaults.getProperties() != null) {
			PropertyContainer bodyProps = source.getTextBody().getProperties();
			bodyProps.copyStyleMapFrom(settings.defaults.getProperties());
		}
		source.getTextBody().getProperties().setFitMode(2);
		Iterator<TextParagraph> it = source.getTextBody().getParagraphs().iterator();
		// counts the empty paragraphs at the end of the text
		int emptyParaCount = 0;
		while (it.hasNext()) {
			TextParagraph paragraph = it.next();
			ParagraphProperties props = paragraph.getProperties();
			if (settings.paragraphProperties == null) {
				// These properties are built once and cached on settings, so later paragraphs and
				// later calls reuse them.
				settings.paragraphProperties = settings.defaults != null ? settings.defaults.getParagraphTemplate().getProperties() : new ParagraphProperties();
				settings.paragraphProperties.copyFrom(settings.baseParagraph);
			}
			props.copyFrom(settings.paragraphProperties);
			paragraph.getProperties().getProperties().setParent(settings.getRunStyle());
			// A non-empty paragraph resets the count, so [text, empty, empty] ends with 2 and
			// [empty, text] with 0.
			if (paragraph.items.size() != 0) {
				emptyParaCount = 0;
				continue;
			}
			emptyParaCount++;
		}
		DocumentSource body = new TextFrameLayout(null, source, frame, state.context.graphics, false).render();
		body.visit(new DocumentHandler());
		// Each trailing empty paragraph adds one default font height to the measured height.
		float emptyOffset = emptyParaCount > 0 ? (float) emptyParaCount * TextFactory.getFontMetrics(settings.defaults, state).getHeight() : 0.0f;
		Rectangle measured = TextMathUtils.createRequestFromId(body);
		Rectangle adjusted = new Rectangle(measured.x, measured.y, measured.width, measured.height + emptyOffset);
		Flag titleFlag = buildTitleBlock(adjusted, state, settings.labelStyle, settings.renderer, use);
		DocumentSource composite = new DocumentSource();
		float angle = (float) source.getTextBody().getProperties().getRotation().getDegrees();
		float unit = state.registry.lineWidth;
		if (TextFactory.isFlagged(titleFlag)) {
			// A quarter-turned label has its flag raised by half a line width.
			if (MathUtil.nearlyEqual(Math.abs(angle), 90.0f)) {
				titleFlag.transform = new Matrix2();
				titleFlag.transform.translate(0.0f, -unit / 2.0f);
			}
			composite.add(titleFlag);
		}
		composite.add(body);
		composite.transform = new Matrix2();
		// Moving the content by minus its measured origin places it at 0,0, which matches the
		// bounds given to the result.
		composite.transform.translate(-adjusted.x, -adjusted.y);
		LegendLayout result = new LegendLayout(composite, new Rectangle(0.0f, 0.0f, adjusted.width, adjusted.height));
		return result;
	}
}
