/*
 * Holds the render context for a diagram node and offers two lookups. findShapeByName returns the
 * first point of a registry entry, and getDocument builds a default shape model once and caches
 * it.
 */
package app.layout;

import app.codec.ContentTypeTable;
import app.codec.StringUtil;

public final class SmartArtBuilder {
	public static final ContentTypeTable layoutUris = new ContentTypeTable(
			"urn:microsoft.com/office/officeart/2011/layout/InterconnectedBlockProcess",
			"urn:microsoft.com/office/officeart/2009/3/layout/OpposingIdeas",
			"urn:microsoft.com/office/officeart/2005/8/layout/pyramid1",
			"urn:microsoft.com/office/officeart/2005/8/layout/pyramid3"
	);
	public RenderContext builder;
	public Marker context;
	public ShapeModel document;

	public SmartArtBuilder(RenderParams configHolder, NodeWrapper node) {
		this.context = configHolder.accessor;
		this.builder = new RenderContext(configHolder, node);
	}

	/**
	 * Returns null when the key has no entry, the entry has no shape properties, or the point
	 * array is null or empty.
	 */
	public final Point findShapeByName(String key) {
		final SlotConfig e = builder.node.registry.findEntry(key);
		if (e != null) {
			ShapeProps s = e.quinary;
			if (s != null) {
				Point[] points = s.points;
				if (points != null && points.length != 0) {
					return points[0];
				}
			}
		}
		return null;
	}

	/**
	 * Property 22 gets fresh settings; the left text takes the styles' font name for key 131073,
	 * with a fixed default when that is blank; property 19 gets a solid fill from default value
	 * 12.
	 */
	public final ShapeModel getDocument() {
		if (document == null) {
			document = new ShapeModel();
			document.setProp(22, new CloneableSettings());
			document.getLeft().text = ((DocumentStyles) ((ContextAccessor) this.context).getStyles()).getFontName(131073);
			if (StringUtil.isBlank(document.getLeft().getText())) {
				document.getLeft().text = "Calibri";
			}
			document.setProp(19, new SolidColorFill(((DocumentStyles) ((ContextAccessor) this.context).getStyles())
					.getDefaultValue(12)));
		}
		return document;
	}
}
