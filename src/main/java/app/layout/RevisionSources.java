// Result type of RevisionCollection.current(), written from its caller FormattingDescriber (:35/:36): the style sources of the current revisions.
package app.layout;

import java.util.ArrayList;

/**
 * The style sources of a document's current revisions, which FormattingDescriber turns into
 * annotations (paragraph, list and table sources).
 */
public class RevisionSources {
    public final ArrayList<RevisionEntry> styleSources = new ArrayList<>();
}
