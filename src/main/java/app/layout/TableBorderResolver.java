/*
 * Lays out HTML table cells as cell views and works out which border each cell edge gets.
 * layoutCell opens a view through the NodeCursor and stamps its merge and span values. It then
 * applies borders, styles, width, background and a rotate check, copies tracked properties from a
 * linked cell, and walks the cell element's content through the host importer. resolveBorder picks
 * one winner among six candidates: cell, row, row group, column, column info and table. It reads
 * the shared table, row and cell fields, so callers set those first. clearBorderSpan and
 * clearBorderColumns later remove one property from cells whose edge resolved to the table's own
 * border object, following horizontal or vertical merges.
 */
package app.layout;

import app.codec.BitArrays;
import app.codec.MathUtil;
import java.util.ArrayList;

public final class TableBorderResolver {
   public NodeCursor context;
   public FrameHost frame;
   public StyleSheet2 styles;
   public Marker4 host;
   public boolean noMargins;
   /**
    * table, row and cell are working state read by resolveBorder; layoutCell sets cell, and the
    * clear methods set row and cell from the table.
    */
   public TableBuilder table;
   public TableRow row;
   public HtmlTableCell cell;
   public boolean vertical;
   public RowGroupInfo spanGroup;
   /**
    * Swaps which side slot a left or right border lands in when borders are applied.
    */
   public boolean rightToLeft;

   public TableBorderResolver(NodeCursor context, FrameHost frame, StyleSheet2 sheet, Marker4 host, boolean noMargins) {
      this.context = context;
      this.frame = frame;
      this.styles = sheet;
      this.host = host;
      this.noMargins = noMargins;
   }

   /**
    * Clears property place from the cell at rowIdx/colIdx and from every cell of its horizontal
    * merge when its resolved edge is the table's own border.
    */
   public final void clearBorderSpan(int edge, int place, int rowIdx, int colIdx) {
      this.row = this.table.rows.get(rowIdx);
      this.cell = this.row.cells.get(colIdx);
      BorderEdge border = this.resolveBorder(edge, colIdx, rowIdx, this.cell.colSpan, this.cell.rowSpan);
      // Reference comparison: resolveBorder returns one of its candidate objects unchanged, so
      // this holds when the table's computed border object won.
      if (border == this.table.computedStyle.getBorder(edge)) {
         CellProperties attrs = this.cell.view.properties;
         attrs.ensureLoaded();
         int i = attrs.indexOf(place);
         if (i >= 0) {
            attrs.removeAt(i);
         }

         // step back to the cell that starts the horizontal merge
         int colSlot;
         // Merge value 2 marks a continuation cell, so the scan steps left to the cell that is not
         // one.
         for(colSlot = colIdx; colSlot >= 0 && this.row.getCell(colSlot).view.properties.getHorizontalMerge() == 2; --colSlot) {
         }

         // From there it walks right, clearing place on each cell until one whose merge value is
         // 0, so the run's first cell and its continuations all lose it.
         while(colSlot < this.row.cellCount()) {
            CellNode cPrev = this.row.getCell(colSlot).view;
            if (cPrev.properties.getHorizontalMerge() == 0) {
               break;
            }

            attrs = cPrev.properties;
            attrs.ensureLoaded();
            int slotIdx = attrs.indexOf(place);
            if (slotIdx >= 0) {
               attrs.removeAt(slotIdx);
            }

            ++colSlot;
         }
      }

      // Clears the working row and cell once done.
      this.cell = null;
      this.row = null;
   }

   /**
    * Builds six candidates in fixed order, with a fresh empty BorderEdge wherever a source doesn't
    * apply. Edge 0 is tested against the last row, 3 against the first row, 1 against column 0 and
    * 2 against the cell that reaches the row's last cell.
    */
   public final BorderEdge resolveBorder(int edge, int colIdx, int rowIdx, int colSpan, int rowSpan) {
      BorderEdge[] borders = new BorderEdge[6];
      borders[0] = this.cell != null && this.cell.borders != null ? this.cell.borders.getBorder(edge) : new BorderEdge();
      // The row's border counts for edge 1 only at column 0 and for edge 2 only when colIdx +
      // colSpan reaches the row's cell count; edges 0 and 3 always take it.
      borders[1] = this.row != null && (edge != 1 || colIdx == 0) && (edge != 2 || colIdx + colSpan == this.row.cellCount()) ? this.row.borders.getBorder(edge) : new BorderEdge();
      if (this.table != null && this.row != null && this.row.group != null) {
         boolean gBorder = false;
         switch(edge) {
         case 0:
            // The row group's border counts where the group ends: no next row, or a next row in
            // another group.
            gBorder = rowIdx == this.table.rowCount() - 1 || this.table.getRow(rowIdx + 1).group != this.row.group;
            break;
         case 1:
            gBorder = colIdx == 0;
            break;
         case 2:
            gBorder = colIdx + colSpan == this.row.cellCount();
            break;
         case 3:
            gBorder = rowIdx == 0 || this.table.getRow(rowIdx - 1).group != this.row.group;
            break;
         default:
            throw new IllegalStateException("Unknown border type");
         }

         borders[2] = gBorder ? this.row.group.computedStyle.getBorder(edge) : new BorderEdge();
      } else {
         borders[2] = new BorderEdge();
      }

      // The column's border counts only for an existing column, with edge 3 limited to the first
      // row and edge 0 to the last row.
      borders[3] = this.table != null && colIdx < this.table.columnCount() && (edge != 3 || rowIdx == 0) && (edge != 0 || rowIdx == this.table.rowCount() - 1) ? this.table.columns.get(colIdx).borders.getBorder(edge) : new BorderEdge();
      cBorder:
      if (this.table != null && this.table.columnCount() > colIdx) {
         switch(edge) {
         case 0:
            borders[4] = rowIdx == this.table.rowCount() - 1 ? this.table.columns.get(colIdx).info.borders.top : new BorderEdge();
            break cBorder;
         case 1: {
            ColumnGroup colInfo = this.table.columns.get(colIdx).info;
            ColumnGroup colInfoPrev = colIdx > 0 ? this.table.getColumn(colIdx - 1).info : null;
            borders[4] = colInfoPrev == colInfo ? new BorderEdge() : colInfo.borders.left;
            break cBorder;
         }
         case 2: {
            ColumnGroup colInfo = this.table.columns.get(colIdx).info;
            ColumnGroup colInfoNext = colIdx + 1 < this.row.cellCount() && colIdx + 1 < this.table.columnCount() ? this.table.getColumn(colIdx + 1).info : null;
            borders[4] = colInfoNext == colInfo ? new BorderEdge() : colInfo.borders.bottom;
            break cBorder;
         }
         case 3:
            borders[4] = rowIdx == 0 ? this.table.columns.get(colIdx).info.borders.right : new BorderEdge();
            break cBorder;
         }

         // Reached only for edges outside 0 to 3.
         throw new IllegalStateException("Unknown border type");
      } else {
         borders[4] = new BorderEdge();
      }

      if (this.table == null) {
         borders[5] = new BorderEdge();
      } else {
         boolean tBorder = false;
         switch(edge) {
         case 0:
            // The table edge uses rowSpan: a cell at row 2 with rowSpan 2 in a 4-row table reaches
            // the bottom.
            tBorder = rowIdx + rowSpan == this.table.rowCount();
            break;
         case 1:
            tBorder = colIdx == 0;
            break;
         case 2:
            tBorder = colIdx + colSpan == this.row.cellCount();
            break;
         case 3:
            tBorder = rowIdx == 0;
            break;
         default:
            throw new IllegalStateException("Unknown border type");
         }

         borders[5] = tBorder ? this.table.computedStyle.getBorder(edge) : new BorderEdge();
      }

      BorderEdge result = borders[0];

      // the winning border is the one that compares highest
      for(int i = 1; i < 6; ++i) {
         BorderEdge r2 = borders[i];
         int c;
         // present beats not present and two present candidates compare equal. Otherwise non-none
         // beats none and a wider border beats a narrower one. At equal width, differing hidden
         // flags fall back to style rank. Only a strictly higher candidate replaces the winner, so
         // ties keep the earlier source. For example, a present 1-wide cell border beats a
         // non-present table border.
         if (result.present && !r2.present) {
            c = 1;
         } else if (result.present && r2.present) {
            c = 0;
         } else if (!result.present && r2.present) {
            c = -1;
         } else if (!result.isNone() && r2.isNone()) {
            c = 1;
         } else if (!result.isNone() || !r2.isNone()) {
            if (result.isNone() && !r2.isNone()) {
               c = -1;
            } else if (result.width > r2.width) {
               c = 1;
            } else if (result.width < r2.width) {
               c = -1;
            } else if (result.hidden == r2.hidden) {
               c = 0;
            } else {
               int rank = BorderEdge.rankOf(result.style);
               int rank2 = BorderEdge.rankOf(r2.style);
               c = rank != rank2 ? BitArrays.compareInts(rank, rank2) : 0;
            }
         } else {
            c = 0;
         }

         if (c < 0) {
            result = borders[i];
         }
      }

      return result;
   }

   /**
    * With maxRowSpan 3 this lays out one start cell with mergeState 1 and two continuation cells
    * with mergeState 2 pointing back to it. rowIdx -1 makes layoutCell apply the cell's own
    * borders directly and skip the first-cell id handling, so the null list is never read.
    */
   public final void layoutTable(TableBlock block) {
      HtmlTableCell firstCell = new HtmlTableCell(block.element, null);
      if (this.table.maxRowSpan > 1) {
         firstCell.mergeState = 1;
      }

      this.layoutCell(firstCell, -1, -1, null);

      for(int j = 1; j < this.table.maxRowSpan; ++j) {
         HtmlTableCell vCell = new HtmlTableCell(null);
         vCell.mergeState = 2;
         vCell.previousCell = firstCell;
         this.layoutCell(vCell, -1, -1, null);
      }

      this.context.flush();
      this.context.endRow();
   }

   public final void layoutCell(HtmlTableCell cell, int rowIdx, int colIdx, ArrayList<String> processedVerticalIds) {
      // Must be set first, because the border code below and resolveBorder read this.cell.
      this.cell = cell;
      if (cell.element != null) {
         this.frame.layoutCache.markVisited(cell.element, true);
      }

      CellNode view = this.context.startCell();
      cell.view = view;
      if (!view.getContainer().getState().isResolved()) {
         view.getContainer().getState().setResolved(true);
      }

      // The page setup's properties are reset before this cell's merge state, span kind and mode
      // are written into them.
      this.context.getPageSetup().properties.reset();
      view.properties.set(3220, Boolean.TRUE);
      // Once the table's rows are finished, each later cell zeroes the page setup's end
      // coordinates.
      if (this.table.rowsFinished) {
         this.context.getPageSetup().setYEnd(0.0D);
         this.context.getPageSetup().setXEnd(0.0D);
      }

      int mergeState = cell.mergeState;
      ShapeSize ss = this.context.getPageSetup();
      ss.properties.set(3040, mergeState);
      ss = this.context.getPageSetup();
      ss.properties.set(3030, cell.spanKind);
      this.context.getPageSetup().setMode(1);
      if (cell.element != null) {
         boolean empty = !cell.element.hasText;
         int sHorizontalSpan = cell.colSpan;
         int sVerticalSpan = cell.rowSpan;
         if (this.table.collapseBorders) {
            int colIdxS = view.getColumnIndex();
            CssBoxBorders cellBorders = this.cell.borders;
            if (cellBorders == null) {
               cellBorders = CssBoxBorders.load(this.frame.getStyle());
            }

            // A negative rowIdx, as layoutTable passes, skips resolution and copies the cell's own
            // four borders.
            if (rowIdx < 0) {
               BoxProperties borderInfo = view.getShapeSize().getBorders();
               cellBorders.right.applyTo(borderInfo.getRight());
               cellBorders.bottom.applyTo(borderInfo.getBottom());
               cellBorders.top.applyTo(borderInfo.getTop());
               cellBorders.left.applyTo(borderInfo.getLeft());
            } else {
               // Each side is resolved against rows, groups, columns and table; with rightToLeft,
               // edges 1 and 2 land in each other's slots.
               int[] sideOrder = new int[]{3, 2, 0, 1};

               for(int i = 0; i < 4; ++i) {
                  int sourceIndex = sideOrder[i];
                  BorderEdge bi = this.resolveBorder(sourceIndex, colIdxS, rowIdx, sHorizontalSpan, sVerticalSpan);
                  if (bi.isDefined()) {
                     int destIdx = sourceIndex;
                     if (this.rightToLeft) {
                        if (sourceIndex == 1) {
                           destIdx = 2;
                        } else if (sourceIndex == 2) {
                           destIdx = 1;
                        }
                     }

                     bi.applyTo(view.getShapeSize().getBorders().getSide(destIdx));
                  }
               }
            }
         } else {
            // Without collapsing, only defined sides are applied; rightToLeft sends the left
            // border to the bottom slot and the bottom border to the left slot.
            BoxProperties borderInfo = view.getShapeSize().getBorders();
            CssBoxBorders cellBorders = this.cell.borders;
            if (cellBorders == null) {
               cellBorders = CssBoxBorders.load(this.frame.getStyle());
            }

            if (cellBorders.right.isDefined()) {
               cellBorders.right.applyTo(borderInfo.getRight());
            }

            if (cellBorders.top.isDefined()) {
               cellBorders.top.applyTo(borderInfo.getTop());
            }

            if (cellBorders.left.isDefined()) {
               cellBorders.left.applyTo(this.rightToLeft ? borderInfo.getBottom() : borderInfo.getLeft());
            }

            if (cellBorders.bottom.isDefined()) {
               cellBorders.bottom.applyTo(this.rightToLeft ? borderInfo.getLeft() : borderInfo.getBottom());
            }
         }

         for (CssDeclaration decl : this.frame.getStyle()) {
            ((ApplicableProperty)decl).apply(view.getShapeSize());
         }

         // Stays EMPTY when the view's column index has no column, so the column width fallback
         // below finds nothing.
         DeclarationBlock colDeclRef = DeclarationBlock.EMPTY;
         if (this.table.columnCount() > view.getColumnIndex()) {
            colDeclRef = this.table.getColumn(view.getColumnIndex()).style;
         }

         ShapeSize shape = view.getShapeSize();
         DeclarationBlock fsd = this.frame.getStyle();
         // Unless margins are off, X and Y come from the stored integer properties divided by 20
         // plus half a border width, and the end values add another half width.
         boolean adjustForBorders = !this.noMargins;
         boolean isCollapse = this.table.collapseBorders;
         if (adjustForBorders) {
            if (isCollapse) {
               shape.setX(((Integer)shape.getProperty(3070)).intValue() / 20.0D + shape.getBorders().getRight().getPatternWidth() / 2.0F);
               shape.setXEnd(shape.getX() + shape.getBorders().getBottom().getPatternWidth() / 2.0F);
               shape.setY(((Integer)shape.getProperty(3080)).intValue() / 20.0D + shape.getBorders().getTop().getPatternWidth() / 2.0F);
               shape.setYEnd(shape.getY() + shape.getBorders().getLeft().getPatternWidth() / 2.0F);
            } else {
               // In separated mode the widths come straight from the cell style's edges 3, 2, 0
               // and 1.
               BorderEdge border = BorderEdge.fromStyle(fsd, 3);
               shape.setX(((Integer)shape.getProperty(3070)).intValue() / 20.0D + border.width / 2.0D);
               border = BorderEdge.fromStyle(fsd, 2);
               shape.setXEnd(shape.getX() + border.width / 2.0D);
               border = BorderEdge.fromStyle(fsd, 0);
               shape.setY(((Integer)shape.getProperty(3080)).intValue() / 20.0D + border.width / 2.0D);
               border = BorderEdge.fromStyle(fsd, 1);
               shape.setYEnd(shape.getY() + border.width / 2.0D);
            }
         }

         CssDeclaration minWidthDecl = fsd.declarations.getEntry("min-width");
         LengthOrPercent minWidth = minWidthDecl != null ? LabelUtil.parseMeasure(minWidthDecl.value) : null;
         CssDeclaration widthDecl = fsd.declarations.getEntry("width");
         if (widthDecl != null) {
            LengthOrPercent elt = LabelUtil.parseMeasure(widthDecl.value);
            // a width below min-width in the same unit keeps min-width
            if (elt == null || minWidth == null || elt.type != minWidth.type || !(elt.getValue() < minWidth.getValue())) {
               minWidth = elt;
            }
         } else if (!empty) {
            minWidth = null;
         }

         // The column's width is used only when the cell left no width at all.
         if (minWidth == null) {
            CssDeclaration colWidthDecl = colDeclRef.declarations.getEntry("width");
            if (colWidthDecl != null) {
               minWidth = LabelUtil.parseMeasure(colWidthDecl.value);
            }
         }

         if (minWidth != null) {
            // Type 2 values are stored unchanged with no padding or border added.
            if (minWidth.type == 2) {
               shape.properties.set(3020, minWidth);
            } else {
               // Example: width 100 with 4px left and right padding and 2px left and bottom
               // borders, both at their effective width, gives 100 + 4 + 1 + 4 + 1 = 110; anything
               // above 1080 is capped at 1080.
               double coreWidth = minWidth.getValue();
               if (adjustForBorders) {
                  coreWidth += LabelUtil.toDoubleOrZero(fsd.declarations.getEntry("padding-left"));
                  BorderLine borderRef = shape.getBorders().getLeft();
                  if (borderRef.isSet() && MathUtil.nearlyEqual(borderRef.getWidth(), BorderPaddingWriter.effectiveBorderWidth(borderRef))) {
                     coreWidth += borderRef.getWidth() / 2.0D;
                  }

                  coreWidth += LabelUtil.toDoubleOrZero(fsd.declarations.getEntry("padding-right"));
                  borderRef = shape.getBorders().getBottom();
                  if (borderRef.isSet() && MathUtil.nearlyEqual(borderRef.getWidth(), BorderPaddingWriter.effectiveBorderWidth(borderRef))) {
                     coreWidth += borderRef.getWidth() / 2.0D;
                  }
               }

               // A zero or negative total leaves the width property unset.
               if (coreWidth > 0.0D) {
                  minWidth = LengthOrPercent.fromPixels(Math.min(coreWidth, 1080.0D));
                  shape.properties.set(3020, minWidth);
               }
            }
         }

         // background falls back from the cell to its row, row group and column
         background:
         if (this.frame.getStyle().declarations.getEntry("background-color") == null) {
            // The first background found wins, and break background skips the rest of the chain.
            if (this.row != null) {
               ApplicableProperty bColDecl = (ApplicableProperty)this.row.rowStyle.declarations.getEntry("background-color");
               if (bColDecl != null) {
                  bColDecl.apply(view.getShapeSize());
                  break background;
               }

               RowGroupInfo group = this.row.group;
               if (group != null) {
                  bColDecl = (ApplicableProperty)group.table.declarations.getEntry("background-color");
                  if (bColDecl != null) {
                     bColDecl.apply(view.getShapeSize());
                     break background;
                  }
               }
            }

            // Reached when there is no row, or when neither the row nor its group has a
            // background; the column's own style is tried before its info style.
            if (this.table.columnCount() > view.getColumnIndex()) {
               TableColumn colRef = this.table.getColumn(view.getColumnIndex());
               ApplicableProperty colBackground = (ApplicableProperty)colRef.style.declarations.getEntry("background-color");
               if (colBackground != null) {
                  colBackground.apply(view.getShapeSize());
               } else {
                  ColumnGroup colInfo = colRef.info;
                  if (colInfo != null) {
                     colBackground = (ApplicableProperty)colInfo.style.declarations.getEntry("background-color");
                     if (colBackground != null) {
                        colBackground.apply(view.getShapeSize());
                     }
                  }
               }
            }
         }

         // Property 3050 is changed from 5 to 3 only for a single numeric rotate argument nearly
         // equal to 180.
         if ((Integer)view.getShapeSize().getProperty(3050) == 5) {
            CssDeclaration d = this.frame.getStyle().declarations.getEntry("transform");
            if (d != null && d.value.getFirst().kind == 9) {
               TransformValue func = (TransformValue)d.value.getFirst();
               if ("rotate".equals(func.name) && func.arguments.getCount() == 1 && func.arguments.get(0).kind == 10 && MathUtil.nearlyEqual(180.0D, func.arguments.get(0).getNumericValue())) {
                  view.getShapeSize().properties.set(3050, 3);
               }
            }
         }
      }

      // previousCell takes precedence; nextCell is used only when there is no previous cell.
      HtmlTableCell prev = cell.previousCell;
      if (prev == null) {
         prev = cell.nextCell;
      }

      if (prev != null) {
         CellNode prevView = prev.view;

         // Every tracked key is cleared on this view. Only BorderLine values without a parent are
         // set back, as copies, so the two cells do not share one object.
         for (Integer trackedKey : CellProperties.TRACKED_KEYS.allKeys()) {
            int key = trackedKey;
            view.properties.remove(key);
            Object value = prevView.properties.get(key);
            BorderLine bi = value instanceof BorderLine ? (BorderLine)value : null;
            if (bi != null && !bi.hasParent()) {
               view.properties.set(key, bi.copy());
            }
         }
      }

      // Walking the element fills the cell through the importer, after which the cell's last
      // paragraph is tidied and the layout cache flushed.
      if (cell.element != null) {
         HtmlImporter builder = (HtmlImporter)this.host;
         builder.walkTree(cell.element, false);
         CellNode doc = builder.documentBuilder.current().buildLayout();
         ElementContext de = doc.getLastParagraph();
         // An anchored last paragraph that appears in the element map switches property 3220 off
         // again on the built cell.
         if (de.isAnchored() && (Boolean)doc.properties.getEffective(3220) && builder.blockBuilder.state.elementMap.containsKey(de)) {
            doc.properties.set(3220, Boolean.FALSE);
         }

         // An empty, unmapped last paragraph is dropped, and the builder moves back to the
         // preceding non-blank element so later content goes there.
         if (de.childNodes().getCount() == 0 && de.getPrevNonBlank() instanceof ElementContext && !builder.blockBuilder.state.elementMap.containsKey(de)) {
            builder.documentBuilder.moveToNode(de.getPrevNonBlank());
            de.remove();
         }

         this.frame.layoutCache.flush();
      } else {
         // Cells without an element, such as continuation cells, only clear the layout properties'
         // state.
         this.context.getLayoutProps().properties.clearState();
      }

      // Only the table's first cell does this, and processedVerticalIds must be non-null here.
      if (rowIdx == 0 && colIdx == 0 && view.getContainer().getState().container instanceof ElementContext) {
         ParentNode<DocumentNode> container = (ElementContext)view.getContainer().getState().container;

         // move trailing id nodes that were already handled into the cell body
         while(true) {
            DocumentNode lastChild = container.lastChild;
            // Stops at the first trailing node that is not type 9 or 10, or whose bookmark name is
            // not in the processed list.
            if (lastChild == null || lastChild.getNodeType() != 9 && container.lastChild.getNodeType() != 10) {
               return;
            }

            int nodeType = container.lastChild.getNodeType();
            String vId = nodeType != 9 ? (nodeType != 10 ? "" : ((BookmarkEnd)container.lastChild).name) : ((BookmarkStart)container.lastChild).name;
            if (!processedVerticalIds.contains(vId)) {
               break;
            }

            DocumentNode n = container.lastChild;
            n.remove();
            view.insertChildAt(n, null, true);
         }
      }

   }

   /**
    * Like clearBorderSpan, but checks every cell of the row and follows vertical merges down each
    * column; it leaves row and cell set to the last ones visited.
    */
   public final void clearBorderColumns(int edge, int place, int rowIdx) {
      this.row = this.table.rows.get(rowIdx);

      for(int colIdx = 0; colIdx < this.row.cellCount(); ++colIdx) {
         this.cell = this.row.getCell(colIdx);
         BorderEdge border = this.resolveBorder(edge, colIdx, rowIdx, this.cell.colSpan, this.cell.rowSpan);
         if (border == this.table.computedStyle.getBorder(edge)) {
            CellProperties attrs = this.cell.view.properties;
            attrs.ensureLoaded();
            int i = attrs.indexOf(place);
            if (i >= 0) {
               attrs.removeAt(i);
            }

            // step up to the cell that starts the vertical merge
            int rowSlot;
            for(rowSlot = rowIdx; rowSlot >= 0 && this.table.getRow(rowSlot).getCell(colIdx).view.properties.getVerticalMerge() == 2; --rowSlot) {
            }

            // Walks down, clearing place until a cell whose vertical merge value is 0, so the
            // merge's first cell and its continuations all lose it.
            while(rowSlot < this.table.rowCount()) {
               CellNode cPrev = this.table.getRow(rowSlot).getCell(colIdx).view;
               if (cPrev.properties.getVerticalMerge() == 0) {
                  break;
               }

               attrs = cPrev.properties;
               attrs.ensureLoaded();
               int slotIdx = attrs.indexOf(place);
               if (slotIdx >= 0) {
                  attrs.removeAt(slotIdx);
               }

               ++rowSlot;
            }
         }
      }

   }
}
