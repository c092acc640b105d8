package app.layout;

import app.codec.IntMap;
import app.codec.NameTree;

/**
 * The locks of a drawing object (a:spLocks, a:picLocks ...): the lock attributes that are set, by lock type
 * (0 noGrp, 1 noSelect, 2 noRot, 3 noChangeAspect, 4 noMove, 5 noResize, 6 noEditPoints, 7 noAdjustHandles,
 * 8 noChangeArrowheads, 9 noChangeShapeType, 10 noDrilldown, 11 noUngrp, 12 noCrop, 13 noTextEdit), and the
 * element's extension list.
 */
public final class LockFlags {
    public final IntMap<Boolean> props = new IntMap<>();
    public NameTree<FileEntry> extList;
}
