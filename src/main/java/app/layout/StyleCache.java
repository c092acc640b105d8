/*
 * Caches up to six per-story helpers, one for each story type from 6 to 11. Slots fill lazily, and
 * findInherited searches up the container chain for an existing one.
 */
package app.layout;

public final class StyleCache {
	public ShapeGroupHelper[] entries = new ShapeGroupHelper[6];

	public static ShapeGroupHelper findInherited(StoryContainer inherited, int type, boolean isHf) {
		ShapeGroupHelper resolved = null;
		StoryContainer node = inherited;
		// getOrCreate gets a null layouter here, so this walk never creates a helper and returns
		// the first one already cached, or null.
		while (node != null && resolved == null) {
			if (node.getStoryCache() != null)
				resolved = node.getStoryCache().getOrCreate(null, type, isHf);
			node = (StoryContainer) node.parentNode;
		}
		return resolved;
	}

	public final ShapeGroupHelper getOrCreate(DocumentLayouter d, int storyType, boolean isHf) {
		// Story type 8 maps to slot 2; types below 6 or above 11 throw.
		int index = storyType - 6;
		if (index < 0 || index >= this.entries.length)
			throw new IllegalArgumentException(
					"Specified argument was out of the range of valid values.\r\nParameter name: storyType");

		ShapeGroupHelper entry = this.entries[index];
		// A helper is created only when a layouter is given and isHf is set; otherwise an empty
		// slot returns null.
		if (entry == null && d != null && isHf) {
			entry = new ShapeGroupHelper(d, storyType);
			this.entries[index] = entry;
		}

		return entry;
	}
}
