/*
 * Visitor that hands laid-out nodes to a TextLineRenderer built from the frame's collected path
 * set and font factory. A paragraph start begins the renderer. Text, break and generic nodes are
 * appended to its lines, while shapes, kinsoku nodes, flow roots and bookmarks go to their own
 * render calls. A paragraph end finishes the renderer and captures the source container as bounds.
 */
package app.layout;

import app.codec.DocumentStream2;
import app.codec.TaggedElement;
import app.util.BitmapUtils;

/**
 * Layout visitor that passes the visited nodes on to a
 * {@link TextLineRenderer}.
 */
public final class RenderListener extends LayoutVisitor {
	public TextLineRenderer context;

	/**
	 * Null until the first visitParagraphEnd, after that the container from the latest paragraph.
	 */
	public DocumentStream2 bounds;

	public TextRenderContext source;

	public RenderListener(Frameable frame) {
		this.source = LabelUtil.collectPathSet(frame, new TaggedElement(0));
		context = new TextLineRenderer(source, new LayoutOptions(),
			frame.getDocument().getFontFactory(), false);
	}

	@Override
	public final void visitParagraphStart(ParagraphWalker layoutBuilder) {
		context.begin(layoutBuilder);
	}

	@Override
	public final void visitParagraphEnd(ParagraphWalker layoutBuilder) {
		context.finish();
		// Read after finish so bounds reflect the container once the paragraph is rendered.
		bounds = source.container;
	}

	@Override
	public final void visitTextNode(TextLayoutNode observer) {
		BitmapUtils.addItem(context.lines, observer);
	}

	@Override
	public final void visitBreak(BulletNode observer) {
		BitmapUtils.addItem(context.lines, observer);
	}

	@Override
	public final void visitShape(ShapeRunNode observer) {
		context.renderShape(observer);
	}

	@Override
	public final void visitKinsoku(KinsokuNode observer) {
		context.renderLineEnd(observer);
	}

	@Override
	public final void visitFlowRoot(FlowRootNode KinsokuNode) {
		context.renderCheckbox(KinsokuNode);
	}

	@Override
	public final void visitNode(VisitorNode visitorNode) {
		BitmapUtils.addItem(context.lines, visitorNode);
	}

	@Override
	public final void visitBookmark(BookmarkNode hyperlinkObserver) {
		context.renderBookmark(hyperlinkObserver);
	}
}
