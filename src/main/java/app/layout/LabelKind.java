// Stand-in: the gallery names of glossary entries by code (FragmentWalker:433 skips importing a kind-2 placeholder whose gallery is classified 0 to 3); no file gives the names, so the table is empty (none invented) and classify gives the table's not-found code, Integer.MIN_VALUE: the line then takes its own path for an unknown gallery and imports the placeholder, so none is lost.
package app.layout;

import app.codec.TabAlignments;

public final class LabelKind extends TabAlignments {
    public static final LabelKind INSTANCE = new LabelKind();

    private LabelKind() {
        super(true);
    }

    public int classify(String gallery) {
        return indexOf(gallery);
    }
}
