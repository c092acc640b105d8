/*
 * Holds a document's lists (ShapeState), their level definitions (Cell) and picture bullet shapes.
 * idIndex maps each list id to its 1-based position in lists, while levels are found by a linear
 * scan of their ids. importList, copyList and copyListCore copy lists and levels from another
 * document and record old-to-new ids in a CopyContext, so repeated copies reuse earlier results.
 * They also import the paragraph styles and picture bullets those lists reference. nextListId and
 * nextLevelId hand out ids from a cached maximum. reconcileLevels and clearLevelOverrides reset
 * levels that are linked through merge areas.
 */
package app.layout;

import app.codec.ArrayUtil;
import app.codec.IntMap;
import app.codec.PageStyle;
import app.codec.NodeSet;
import app.util.CollectionUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public class ListTable implements Cloneable, Iterable<ShapeState> {
	public ArrayList<ShapeState> lists;
	public ArrayList<Cell> levels;
	public ArrayList<ContainerShape> pictureBullets;
	/**
	 * Maps list id to its 1-based slot in lists; addList and rebuildIndex keep it in step with
	 * lists.
	 */
	public PageStyle idIndex = new PageStyle();
	public Object parentNode;
	/**
	 * 0 means not yet computed; nextListId then scans lists for the largest id.
	 */
	public int maxListId;
	public int maxLevelId;
	public BaseDocument document;

	public ListTable(BaseDocument document) {
		lists = new ArrayList<>();
		levels = new ArrayList<>();
		pictureBullets = new ArrayList<>();
		this.document = document;
	}

	/**
	 * Starts from a shallow clone, then replaces every collection so the copy shares none with
	 * this table. Lists and levels are copied with their ids, and picture bullets are deep-cloned
	 * and reparented to doc's root node. maxListId and maxLevelId carry over from the clone.
	 */
	public final ListTable copyFor(BaseDocument doc, MergeListener dt) {
		Object copy;
		try {
			copy = this.clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
		ListTable newTab = (ListTable) copy;
		newTab.document = doc;
		// A fresh idIndex is needed because addList skips ids that are already indexed.
		newTab.idIndex = new PageStyle();
		newTab.lists = new ArrayList<>();
		Iterator<ShapeState> listIterator = lists.iterator();
		while (listIterator.hasNext()) {
			ShapeState h = listIterator.next();
			ShapeState newList = h.copyWith(doc, h.index);
			newTab.addList(newList);
		}
		newTab.levels = new ArrayList<>();
		Iterator<Cell> levelIterator = levels.iterator();
		while (levelIterator.hasNext()) {
			Cell level = levelIterator.next();
			Cell newLevel = level.copyAt(doc, level.index);
			CollectionUtil.add(newTab.levels, newLevel);
		}
		newTab.pictureBullets = new ArrayList<>();
		Iterator<ContainerShape> bulletIterator = pictureBullets.iterator();
		while (bulletIterator.hasNext()) {
			ContainerShape picBull = bulletIterator.next();
			ContainerShape newPicBull = (ContainerShape) picBull.cloneNodeWith(true, dt);
			newPicBull.ownerNode = doc.rootNode;
			newTab.addPictureBullet(newPicBull);
		}
		return newTab;
	}

	public final ShapeState importList(ShapeState h, boolean copyDef) {
		Objects.requireNonNull(h, "srcList");
		ShapeState newList;
		// A list from another document with copyDef gets a full copy through copyListCore.
		// Otherwise an equivalent list from another document is reused if one exists. A
		// same-document list, or one with no match, gets a new list id and a copy of its level
		// definition under a new level id.
		if (document != h.context && copyDef) {
			CopyContext ctx = new CopyContext(h.context, document, 0, null);
			ctx.rootLevelId = h.definitionIndex;
			newList = this.getListForId(this.copyListCore(ctx, h.index, false));
		} else {
			if (document != h.context) {
				ShapeState existing = findEquivalentList(h);
				if (existing != null) {
					return existing;
				}
			}
			newList = h.copyWith(document, nextListId());
			addList(newList);
			Cell newLevel = h.getDefinition().copyAt(document, nextLevelId());
			CollectionUtil.add(levels, newLevel);
			newList.definitionIndex = newLevel.index;
		}
		// Applied to copied lists only; an equivalent list returned early above keeps its style
		// index.
		newList.getDefinition().setStyleIndex(4095);
		return newList;
	}

	/**
	 * Returns the target list id mapped from oldListId, or 0 when ctx.source has no such list.
	 */
	public final int copyListCore(CopyContext ctx, int oldListId, boolean syncTextAttrs) {
		ShapeState h = ctx.source.lists.findListById(oldListId);
		if (h == null) {
			return 0;
		}
		boolean definitionResolved = false;
		// Lists already mapped skip straight to the lookup below, so each source list is copied at
		// most once per context.
		if (!ctx.listMap.containsKey(h.index)) {
			ShapeState equivalent;
			// An existing equivalent list is reused only if the context allows reuse of this
			// definition and no other level mapping already targets the equivalent's definition.
			if (ctx.canReuse(h.definitionIndex)
					&& (equivalent = findEquivalentList(h)) != null
					&& !ctx.levelMap.containsValue(equivalent.definitionIndex)) {
				ctx.listMap.put(h.index, equivalent.index, true);
				// With definitionResolved false the method returns the mapped id without syncing
				// styles or level properties.
				definitionResolved = false;
			} else {
				ShapeState newList = h.copyWith(document, nextListId());
				addList(newList);
				ctx.listMap.put(h.index, newList.index, true);
				Cell levDef = h.getDefinition();
				if (ctx.levelMap.containsKey(levDef.index)) {
					newList.definitionIndex = ctx.levelMap.get(levDef.index);
				}
				if (!ctx.levelMap.containsKey(levDef.index)) {
					Cell newLev = findLevelById(levDef.index);
					// A level with the same id already here is reused when allowed. Otherwise the
					// definition is copied, keeping its id if free or taking a random id from
					// newUniqueId. Only this path goes on to sync styles and levels below.
					if (newLev != null && ctx.canReuse(levDef.index)) {
						ctx.levelMap.put(levDef.index, newLev.index, false);
					} else {
						int nid = newLev == null ? levDef.index : this.newUniqueId();
						newLev = levDef.copyAt(document, nid);
						CollectionUtil.add(levels, newLev);
						ctx.levelMap.put(levDef.index, nid, false);
						newList.definitionIndex = nid;
						definitionResolved = true;
					}
				}
			}
		}
		ShapeState dstList = ctx.target.lists.findListById(ctx.listMap.get(oldListId));
		if (!definitionResolved) {
			return dstList.index;
		}
		if (syncTextAttrs && h.getDrawing() != null) {
			Run dstStyle = ctx.target.styles.importStyle(ctx, h.getDrawing());
			// For a merge-head definition whose style maps to Integer.MIN_VALUE, the list takes
			// the definition of the imported style's list, records it in levelMap and skips the
			// per-level sync.
			if (h.getDefinition().isMergeHead()
					&& ctx.styleMap.get(h.getDrawing().id) == Integer.MIN_VALUE) {
				int nid = dstList.definitionIndex = dstStyle.getList().definitionIndex;
				ctx.levelMap.put(h.definitionIndex, nid, false);
				return dstList.index;
			}
			dstList.getDefinition().setStyleIndex(dstStyle.id);
		}
		ListLevels fromLevels = h.getDefinition().borders;
		ListLevels toLevels = dstList.getDefinition().borders;
		for (int lev = 0; lev < fromLevels.getCount(); ++lev) {
			LevelProperties fromLevel = fromLevels.levelAt(lev);
			LevelProperties toLevel = toLevels.levelAt(lev);
			int styleId = fromLevel.getFormat().styleId;
			Run tps = null;
			Run ps;
			// 4095 marks a level without a paragraph style
			if (styleId == 4095) {
				ps = null;
			} else {
				ps = fromLevel.document.styles.getStyleById(fromLevel.getFormat().styleId, true);
			}
			if (ps != null) {
				// Only paragraph styles (kind 1) are imported; a level whose source style has
				// another kind ends up with style 4095.
				if (ps.kind == 1) {
					tps = ctx.target.styles.importStyle(ctx, ps);
				}
				Objects.requireNonNull(toLevel);
				if (tps == null) {
					toLevel.setStyle(4095);
				} else {
					if (tps.kind != 1) {
						throw new IllegalArgumentException("The style must be a paragraph style.");
					}
					if (tps.getDocument() != toLevel.document) {
						throw new IllegalArgumentException("The style must belong to this document.");
					}
					toLevel.setStyle(tps.id);
				}
			}
			if (fromLevel.hasPictureBullet()) {
				// Each source bullet is imported once per context: pictureMap records the new
				// bullet index, and later levels pointing at the same source bullet reuse it.
				int dst = ctx.pictureMap.get(fromLevel.getPictureBulletId());
				if (!PageStyle.isMissing(dst)) {
					toLevel.setPictureBulletId(dst);
				} else {
					ContainerShape fromBg = fromLevel.getPictureBullet();
					ContainerShape toBg = (ContainerShape) ctx.target.importNode(fromBg, true);
					toLevel.setPictureBulletId(ctx.target.lists.addPictureBullet(toBg));
					ctx.pictureMap.put(fromLevel.getPictureBulletId(), toLevel.getPictureBulletId(), true);
				}
			}
		}
		return dstList.index;
	}

	public int getCount() {
		return lists.size();
	}

	public ShapeState getListAt(int index) {
		return lists.get(index);
	}

	public final int getLevelCount() {
		return levels.size();
	}

	public final Cell getLevelAt(int index) {
		return levels.get(index);
	}

	public final int getPictureBulletCount() {
		return pictureBullets.size();
	}

	public final ContainerShape getPictureBullet(int index) {
		return pictureBullets.get(index);
	}

	@Override
	public Iterator<ShapeState> iterator() {
		return lists.iterator();
	}

	/**
	 * Records the level's merge area in seen once, removes attribute 1120 from that area, sets
	 * style index 12 ('\f') and gives the level a new ListLevels.
	 */
	public static void attachLevel(Cell level, ArrayList<Run> seen) {
		Run area = level.getMergeArea();
		if (!seen.contains(area)) {
			seen.add(area);
			seen.size();
		}
		area.attributes.remove(1120);
		level.setStyleIndex('\f');
		level.borders = new ListLevels(level.context, level.prefix);
	}

	/**
	 * For each level, follows the chain level, its merge area's list, that list's definition, and
	 * so on. A chain ending at null, at a level with no merge area or at a merge head attaches
	 * nothing. Only cyclic chains are detached, from the cycle start on. Example: A→B→C→B stacks
	 * [A,B,C], drops A, and attaches B and C. Later levels whose area is already attached are
	 * detached directly.
	 */
	public final void reconcileLevels() {
		ArrayList<Run> attached = new ArrayList<>();
		ArrayList<Cell> stack = new ArrayList<>();
		Iterator<Cell> levelIterator = levels.iterator();
		while (levelIterator.hasNext()) {
			Cell level = levelIterator.next();
			if (attached.contains(level.getMergeArea())) {
				ListTable.attachLevel(level, attached);
				continue;
			}
			stack.clear();
			Cell current = level;
			while (true) {
				if (current == null || current.getMergeArea() == null || current.isMergeHead()) {
					stack.clear();
					break;
				}
				if (stack.contains(current)) {
					// a cycle: keep only the levels from its start on
					Iterator<Cell> stackIterator = stack.iterator();
					while (stackIterator.hasNext()) {
						Cell old = stackIterator.next();
						if (old != current) {
							stackIterator.remove();
							continue;
						}
						break;
					}
					break;
				}
				stack.add(current);
				stack.size();
				current = current.getMergeArea().getList().getDefinition();
			}
			Iterator<Cell> stackIterator = stack.iterator();
			while (stackIterator.hasNext()) {
				Cell old = stackIterator.next();
				ListTable.attachLevel(old, attached);
			}
		}
	}

	public final void clearLevelOverrides() {
		Iterator<Cell> levelIterator = levels.iterator();
		while (levelIterator.hasNext()) {
			Cell level = levelIterator.next();
			// Only merge-tail levels lose their level overrides.
			if (!level.isMergeTail()) continue;
			level.borders.levels.clear();
		}
	}

	/**
	 * Renumbers lists 1..n in order and rebuilds idIndex so that id i maps to slot i.
	 */
	public final void rebuildIndex() {
		for (int i = 0; i < lists.size(); ++i) {
			ShapeState h = getListAt(i);
			h.index = i + 1;
		}
		PageStyle index = this.idIndex;
		if (index.count != 0) {
			index.clear();
		}
		for (int i = 0; i < lists.size(); ++i) {
			idIndex.put(i + 1, i + 1, true);
		}
	}

	/**
	 * Example: with list ids 3 and 7 and maxListId 0 this returns 8, then 9 on the next call
	 * without rescanning; an empty table yields 1.
	 */
	public final int nextListId() {
		if (maxListId == 0) {
			for (ShapeState h : lists) {
				maxListId = Math.max(maxListId, h.index);
			}
		}
		return ++maxListId;
	}

	public final int nextLevelId() {
		if (maxLevelId == 0) {
			for (Cell h : levels) {
				maxLevelId = Math.max(maxLevelId, h.index);
			}
		}
		return ++maxLevelId;
	}

	/**
	 * Draws thread-hash ids until one is nonzero and unused by any level.
	 */
	public final int newUniqueId() {
		int id;
		do {
			id = IdGenerator.threadHashId();
		} while (id == 0 || findLevelById(id) != null);
		return id;
	}

	public final int indexOfLevel(int levelId) {
		for (int r = 0; r < getLevelCount(); ++r) {
			if (getLevelAt(r).index != levelId)
				continue;
			return r;
		}
		return -1;
	}

	/**
	 * Falls back to the first level when the id is missing, and creates a level of kind 2 only
	 * when there are no levels at all.
	 */
	public final Cell getOrCreateLevel(int levelId) {
		int idx = indexOfLevel(levelId);
		if (idx >= 0) {
			return getLevelAt(idx);
		}
		if (levels.size() > 0) {
			return getLevelAt(0);
		}
		Cell level = new Cell(document, levelId, 2, levelId);
		CollectionUtil.add(levels, level);
		return level;
	}

	public final Cell findLevelById(int levelId) {
		int idx = indexOfLevel(levelId);
		if (idx != -1) {
			return levels.get(idx);
		}
		return null;
	}

	/**
	 * Never returns null: an empty table first gets a new list, and an unindexed id is treated as
	 * a 1-based position and clamped. Example: with 2 lists, missing id 9 gives slot 8, clamped to
	 * 1.
	 */
	public final ShapeState getListForId(int id) {
		int slot;
		if (getCount() == 0) {
			appendList(2);
		}
		if (PageStyle.isMissing(slot = idIndex.get(id))) {
			slot = id - 1;
		} else {
			--slot;
		}
		if (slot < 0) {
			slot = 0;
		} else if (slot >= getCount()) {
			slot = getCount() - 1;
		}
		return getListAt(slot);
	}

	public final ShapeState resolveList(int id) {
		ShapeState h = this.getListForId(id);
		// A merge-tail definition redirects to the list of its drawing style.
		if (h.getDefinition().isMergeTail()) {
			h = h.getDrawing().getList();
		}
		return h;
	}

	public ShapeState findListById(int listId) {
		int slot = this.idIndex.get(listId);
		if (PageStyle.isMissing(slot)) {
			return null;
		}
		if (--slot < 0 || slot >= this.getCount()) {
			return null;
		}
		return this.getListAt(slot);
	}

	/**
	 * Reads the paragraph's list id (attribute 1120) and level (1110, default 0); returns null
	 * when the list id is absent or 0.
	 */
	public final LevelProperties getListLevel(Layout p, int listItemIndex) {
		Object value = p.getAttribute(1120, listItemIndex);
		if (value == null) {
			return null;
		}
		Integer listId = (Integer) value;
		if (listId.intValue() == 0) {
			return null;
		}
		ShapeState h = resolveList(listId);
		Object levelValue = p.getAttribute(1110, listItemIndex);
		int lev = levelValue != null ? ((Integer) levelValue).intValue() : 0;
		return h.getStyleAt(lev);
	}

	/**
	 * Duplicate ids are ignored; the stored slot is the new size, so it is 1-based.
	 */
	public final void addList(ShapeState h) {
		if (!this.idIndex.containsKey(h.index)) {
			CollectionUtil.add(this.lists, h);
			this.idIndex.put(h.index, this.lists.size(), true);
		}
	}

	public final ShapeState appendList(int listKind) {
		int levelId = this.nextLevelId();
		Cell level = new Cell(document, levelId, listKind, levelId);
		CollectionUtil.add(this.levels, level);
		ShapeState h = new ShapeState(document, this.nextListId());
		h.definitionIndex = level.index;
		this.addList(h);
		return h;
	}

	/**
	 * Equivalent means the same definition id and entries that compare as equivalent.
	 */
	public final ShapeState findEquivalentList(ShapeState h) {
		Iterator<ShapeState> listIterator = this.lists.iterator();
		while (listIterator.hasNext()) {
			ShapeState candidate = listIterator.next();
			// A fresh NodeSet is used for each comparison.
			if (candidate.definitionIndex != h.definitionIndex
					|| !candidate.entries.isEquivalent(h.entries, new NodeSet<>())) continue;
			return candidate;
		}
		return null;
	}

	public final int copyList(CopyContext dr, int oldListId) {
		return this.copyListCore(dr, oldListId, true);
	}

	/**
	 * Returns the bullet's 0-based index; the shape must be detached and owned by this document.
	 */
	public final int addPictureBullet(ContainerShape shape) {
		Objects.requireNonNull(shape, "shape");
		if (shape.getParentNode() != null) {
			throw new IllegalArgumentException("The picture bullet shape must have no parent node.");
		}
		if (shape.getDocument() != document) {
			throw new IllegalArgumentException("The picture bullet shape must belong to this document.");
		}
		shape.setPictureBullet(true);
		CollectionUtil.add(pictureBullets, shape);
		return pictureBullets.size() - 1;
	}

	/**
	 * When src has a resolvable list level and dst has tab stops (1140), an alignment-7 stop is
	 * added at the first alignment-6 stop position lacking one. Then the level's attributes and
	 * any primary override for the paragraph's level are copied onto dst. With no level but still
	 * in a list, indents are zeroed and alignment-6 stops become 7 before coalescing.
	 */
	public final void applyParagraphList(Layout src, Layout dst) {
		LevelProperties level = getListLevel(src, 0);
		if (level != null) {
			if (dst.hasAttribute(1140)) {
				IntMap existingTab = new IntMap<>();
				for (int t = 0; t < dst.getTabStops().tabStops.count; t++) {
					if (dst.getTabStops().getTabStop(t).alignment == 7) {
						TabStop value = dst.getTabStops().getTabStop(t).copy();
						Objects.requireNonNull(value, "tabStop");
						existingTab.put(value.position, value);
					}
				}
				for (int t = 0; t < dst.getTabStops().tabStops.count; t++) {
					if (dst.getTabStops().getTabStop(t).alignment == 6
							&& (TabStop) existingTab.get(dst.getTabStops().getTabStop(t).position) == null) {
						TabStopList tabs = dst.getTabStops();
						TabStop newTab = new TabStop(dst.getTabStops().getTabStop(t).getPositionPoints(), 7, 0);
						tabs.beforeChange();
						tabs.tabStops.put(newTab.position, newTab);
						break;
					}
				}
			}
			level.getAttributes().copyTo(dst, null);
			LayoutConfig override = getListForId(src.getListId()).findPrimaryEntry(src.getListLevelNumber());
			if (override != null) {
				override.settings.getAttributes().copyTo(dst, null);
			}
			return;
		}
		if (src.isInList()) {
			dst.setLeftIndent(0);
			dst.setFirstLineIndent(0);
			if (dst.hasAttribute(1140)) {
				for (int t = 0; t < dst.getTabStops().tabStops.count; t++) {
					TabStop tab = dst.getTabStops().getTabStop(t);
					if (tab.alignment == 6) {
						tab.alignment = 7;
					}
				}
				dst.getTabStops().coalesce();
			}
		}
	}
}
