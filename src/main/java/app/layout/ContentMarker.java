// Result type of ContentControl.startMarker / endMarker and ElementContext.marker (all were Object, assigned by no file), written from their caller HasRunFilter: isEmpty() and hasContent() decide whether a node counts as having a run.
package app.layout;

public class ContentMarker {
    // Stand-in: when a marker holds nothing is given by no file (neutral: false).
    public boolean isEmpty() {
        return false;
    }

    // Stand-in: when a marker holds content is given by no file (neutral: false).
    public boolean hasContent() {
        return false;
    }
}
