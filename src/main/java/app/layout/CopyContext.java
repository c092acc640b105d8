package app.layout;

import app.codec.NodeSet;
import app.codec.PageStyle;
import app.codec.RenderOptions;

/**
 * One copy of nodes from a source document into a target document: both documents, the format mode, the
 * node being copied, and the id maps built on the way (lists, list levels, styles, charts), so each source
 * id is mapped once and later nodes with the same id get the same target id.
 */
public final class CopyContext {
    public BaseDocument source;
    public BaseDocument target;
    public int formatMode;
    public InsertState options;
    /** The node being copied; runs inside it keep their own formatting. */
    public DocumentNode root;
    public boolean useDefaults;
    public PageStyle listMap = new PageStyle();
    public PageStyle levelMap = new PageStyle();
    public PageStyle styleMap = new PageStyle();
    /** Source comment (Annotation) ids to target ones. */
    public PageStyle chartIds = new PageStyle();
    /** Source picture-bullet ids to target ones. */
    public PageStyle pictureMap = new PageStyle();
    public NodeSet<Integer> copiedLists = new NodeSet<>();
    /** The list definition that must be copied, not reused (ListTable.importList with copyDef). */
    public int rootLevelId = PageStyle.MISSING;
    public long revisionCutoff = Long.MAX_VALUE;
    public RevisionScopes revisionScopes = new RevisionScopes();
    /** The render options a DelegatingLayout copies with. */
    public RenderOptions renderOptions;

    public CopyContext(BaseDocument source, BaseDocument target, int formatMode, InsertState options) {
        this.source = source;
        this.target = target;
        this.formatMode = formatMode;
        this.options = options;
    }

    public CopyContext(BaseDocument source, BaseDocument target, int formatMode, InsertState options, RenderOptions renderOptions) {
        this(source, target, formatMode, options);
        this.renderOptions = renderOptions;
    }

    public final boolean hasOptions() {
        return options != null;
    }

    /** A target list definition with the same id may stand for the source one, except the root one. */
    public final boolean canReuse(int levelId) {
        return levelId != rootLevelId;
    }

    /** Whether the source list definition with this id has been given a target id. */
    public final boolean isListMapped(int levelId) {
        return levelMap.containsKey(levelId);
    }

    // Stand-in: the font table whose names replace font ids (RunFactory); nothing registers a font in it.
    public final FontIdTable fonts = new FontIdTable();
}
