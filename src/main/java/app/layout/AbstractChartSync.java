/*
 * Copies formatting between paired text leaves of two document trees. trySync handles one pair of
 * TextNode leaves: it clears the target's changed flag and removes attribute 14, then hands the
 * pair to the subclass's applyPair. syncAll falls back to walking both subtrees in step when the
 * roots are not leaves. copyMatchingItems and isUnchanged let a subclass drop from the target each
 * attribute whose leaf value already equals what the leaf inherits, and model serves as an extra
 * reference for colour values.
 */
package app.layout;

public abstract class AbstractChartSync {

	/* model: the run-value source for attribute inheritance checks. */
	public RtfElement model;

	public abstract void applyPair(TextNode leaf, TextNode target);

	public final boolean trySync(DocumentNode source, DocumentNode target) {
		// Any argument that is not a TextNode, null included, becomes null here, so a pair is
		// handled only when both sides are leaves.
		TextNode sourceLeaf = (TextNode) (!TextNode.class.isInstance(source) ? null : source);
		TextNode targetLeaf = (TextNode) (!TextNode.class.isInstance(target) ? null : target);
		if (sourceLeaf != null && targetLeaf != null) {
			targetLeaf.format.setChanged(false);
			targetLeaf.format.removeAt(14);
			applyPair(sourceLeaf, targetLeaf);
			return true;
		}
		return false;
	}

	public final DocumentNode syncAll(DocumentNode source, DocumentNode target) {
		if (!trySync(source, target)) {
			if (source.getNodeType() == 28) {
				// walk both subtrees side by side
				ReaderContext sourceNodes = new ReaderContext(source, true, source, true);
				NodeIterator<DocumentNode> sourceIt = new NodeIterator<>(sourceNodes);
				ReaderContext targetNodes = new ReaderContext(target, true, target, true);
				NodeIterator<DocumentNode> targetIt = new NodeIterator<>(targetNodes);
				// Nodes are paired purely by position, and the walk stops as soon as either
				// iterator runs out, so extra nodes on the longer side are left untouched.
				while (sourceIt.advance(true, true) && targetIt.advance(true, true)) {
					trySync(sourceIt.current(), targetIt.current());
				}
			}
		}
		return target;
	}

	public final void copyMatchingItems(TextNode leaf, TextNode target) {
		AttributeMap sourceAttrs = leaf.format;
		// Keys are collected in a first pass and removed from the target in a second pass, with -1
		// marking a key to keep.
		int[] toRemove = new int[sourceAttrs.getCount()];
		for (int i = 0; i < sourceAttrs.getCount(); i ++) {
			int attr = sourceAttrs.getKeyAt(i);
			toRemove[i] = (isUnchanged(attr, sourceAttrs.getValueAt(attr), leaf)) ? (attr) : (-1);
		}
		AttributeMap targetAttrs = target.format;
		for (int i = 0; i < toRemove.length; i ++) {
			int attr = toRemove[i];
			if (attr != -1) {
				targetAttrs.removeAt(attr);
			}
		}
	}

	public final boolean matchesValue(int attr, TextNode leaf) {
		// Without a model, no colour value can match it.
		if (model == null) {
			return false;
		}
		Object obj = model.getRunValue(attr, true);
		Object typed = NodeFactory.keyFor(leaf.getContext().table, attr);
		return typed.equals(obj);
	}

	public static boolean isExcluded(int attr) {
		if (attr != 190) {
			if (attr != 350) {
				return attr == 50;
			} else {
				return true;
			}
		} else {
			return true;
		}
	}

	public boolean isUnchanged(int attr, Object obj, TextNode leaf) {
		// Attributes that isExcluded accepts always count as unchanged. Integer values are
		// compared numerically and anything else through equals, which needs a non-null obj.
		if (!isExcluded(attr)) {
			Object inherited = NodeFactory.attributeValue(leaf, attr);
			boolean neq;
			if (obj instanceof Integer && inherited instanceof Integer) {
				int a = ((Integer)obj).intValue();
				int b = ((Integer)inherited).intValue();
				neq = (a != b);
			} else {
				neq = (obj.equals(inherited) == false);
			}
			// a differing ColorValue2 is tolerated when the inherited one is ON or the model holds it
			if (neq && (!(obj instanceof ColorValue2) || ((ColorValue2) NodeFactory.attributesOf(leaf, true).getRunValue(attr, false) != ColorValue2.ON && !matchesValue(attr, leaf)))) {
				return false;
			}
		}
		return true;
	}

	public AbstractChartSync(int ofs, ShapeListener model) {
		this.model = model.attach(ofs, true);
	}

}
