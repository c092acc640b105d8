package app.layout;

/**
 * A node holding a story of the document (a section's header or footer story, found by story type):
 * its children, and the cache of layout entries by story type that StyleCache.findInherited climbs
 * the parent containers for. The concrete containers come with the story nodes.
 */
public abstract class StoryContainer extends ParentNode<DocumentNode> {
    public StyleCache storyCache;

    public StyleCache getStoryCache() {
        return this.storyCache;
    }

    public abstract IntrusiveList getChildren();

    // Stand-in: the layout of this story (FrameLayoutFinder casts it to LayoutFrame and returns null when it is unset); nothing sets it yet.
    public Object frameLayout;
}
