/*
 * Walks every node that a NodeIterator yields for the context and sets flag 440 on each TextLeaf's
 * properties.
 */
package app.layout;

import java.util.Objects;

public final class ShapeFlagSetter implements TreeProcessor {

	@Override
	public final void applyFlags(ReaderContext context) {
		// A null context fails here before any traversal.
		Objects.requireNonNull(context);
		
		NodeIterator iterator = new NodeIterator(context);
		while(iterator.hasNext()) {
			DocumentNode node = iterator.nextNode();
			TextLeaf leaf = node instanceof TextLeaf ? (TextLeaf)node : null;
			if(leaf != null)
				leaf.getProperties().setFlag(440, true);
		}
	}
	
	public static ShapeFlagSetter instance = new ShapeFlagSetter();
}
