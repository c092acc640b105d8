// Stand-in: the context a delegating fill (FrameResolver) hands its lookups to; gives no resolver, so the fill draws nothing.
package app.layout;

public class FillResolverSource {
    public FillBase getResolver() {
        return null;
    }
}
