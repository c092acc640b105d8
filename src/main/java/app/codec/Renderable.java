package app.codec;

/**
 * Something that holds state or resources for a while and gives them up in dispose(): a metafile player,
 * its render context, a text shaper, a suspended update scope's token.
 */
public interface Renderable {
    void dispose();
}
