// Stand-in: the context part of a page's rendered content (PageRenderer adds it before every chart part); builds nothing here (neutral result: an empty DocumentSource).
package app.layout;

import app.codec.DocumentSource;

public final class ContextContent {
    private ContextContent() {
    }

    public static DocumentSource of(RenderContext context) {
        return new DocumentSource();
    }
}
