/*
 * Counts flag elements and remembers the latest label value while nodes are walked. Each outline
 * and curve goes to the writer tagged with the number of flags seen so far; curves also carry that
 * label value.
 */
package app.layout;

import app.codec.BaseNode;
import app.codec.BezierCurve;
import app.codec.Flag;
import app.codec.Label;
import app.codec.PathOutline;

public final class ElementTracker extends BaseNode {
	public ElementSink writer;
	public DocumentLogger errorListener;
	public int elementCount = 0;
	/**
	 * This stays 0 until a label arrives, so a curve seen before any label is written with 0.
	 */
	public int lastValue;

	@Override
	public final void onFlag(Flag flag) {
		++elementCount;
	}

	@Override
	public final void onLabel(Label label) {
		lastValue = label.getValue();
	}

	@Override
	public final void onPathOutline(PathOutline outline) {
		writer.writeOutline(elementCount, outline);
	}

	@Override
	public final void onBezierCurve(BezierCurve curve) {
		writer.writeCurve(elementCount, curve, lastValue);
	}

	public ElementTracker(DocumentLogger errorListener) {
		this.errorListener = errorListener;
	}
}
