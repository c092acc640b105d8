/*
 * Pulls the following layout parts into a layout box one candidate at a time and places any
 * floating blocks they carry, until a stopping point is chosen and the rest is split off. start
 * drives an integer phase through a loop, and advance yields each candidate into lastMatch, while
 * firstMatch marks the last part kept. Phase 1 means keep pulling and 2 means no candidates are
 * left. Phases 3 to 8 come from the break tracker or float placement and pick where the split
 * begins, and 9 makes start return true. getEnd reads the state that start leaves behind.
 */
package app.layout;

import java.util.ArrayList;

public final class MatchState {
  /**
   * Plan of floats waiting for placement; set only for paginated documents, otherwise it keeps
   * whatever an earlier start left.
   */
  public FramePlan pending;
  /**
   * When true, candidates follow the box's own child chain instead of the kind-specific flow walk.
   */
  public boolean inner;
  public boolean forward;
  public int baseLevel;
  public int phase;
  public boolean matched;
  public LayoutBox3 current;
  /**
   * Last part kept in the box so far; null means the walk starts from the box's beginning.
   */
  public ParagraphPart firstMatch;
  /**
   * Current candidate, or null when the walk has run out.
   */
  public ParagraphPart lastMatch;
  /**
   * Integer.MIN_VALUE marks that getEnd has not computed its value yet.
   */
  public int cachedEnd;

  /**
   * Receives each kept candidate and reports the part and state where a break belongs.
   */
  public BreakTracker tracker = new BreakTracker();
  public boolean enabled = true;

  /**
   * Moves a float's metrics from their registry into the box's frame plan, then restarts the kept
   * range at the float's first node, so the phase 5 or 6 split works relative to that node.
   */
  public final void commit(Metrics info) {
    info.getRegistry().remove(info.id);
    FramePlan.attach(current, info);
    firstMatch = (ParagraphPart) info.firstNode;
    lastMatch = firstMatch;
  }

  /**
   * The first call after start (phase 0) clears firstMatch and sets phase 1, so the walk begins at
   * the start of the box; when nothing usable remains, phase 2 is left.
   */
  public final void advance() {
    if (phase == 0) {
      firstMatch = null;
      phase = 1;
    }

    ParagraphPart next;
    if (inner) {
      next =
          (ParagraphPart)
              (firstMatch != null ? firstMatch.getNextSibling() : current.firstChild);
    } else {
      // Kinds 256 and 512 use their walker helpers relative to the parent; the six listed kinds
      // follow the flow; any other kind throws.
      int kind = current.getKind();
      if (kind == 256) {
        next = PrimaryRegionWalker.find(firstMatch, (LayoutNode4) current.getParent());
      } else if (kind == 512) {
        next = SecondaryRegionWalker.find(firstMatch, (LayoutNode4) current.getParent());
      } else if (kind == 2
          || kind == 16
          || kind == 1024
          || kind == 2048
          || kind == 4096
          || kind == 8192) {
        next =
            firstMatch != null
                ? firstMatch.nextInFlow()
                : (ParagraphPart) LayoutUtil.firstBlock(current);
      } else {
        throw new IllegalStateException();
      }
    }
    lastMatch = next;

    if (lastMatch != null) {
      boolean noStrategy = !current.canHold(lastMatch);
      if (noStrategy && current.getKind() == 16) {
        lastMatch = null;
      } else if (current.getKind() == 2) {
        // A candidate that a kind-2 box cannot hold is marked dirty and dropped when walking
        // backward, or when the box already has a different first child; going forward into an
        // empty box keeps it.
        if (noStrategy
            && (!forward
                || (lastMatch != current.firstChild && current.firstChild != null))) {
          lastMatch.markDirty(1);
          lastMatch = null;
        } else {
          boolean check = true;
          // A candidate already inside the box is relaid out only when needsRelayout says so, and
          // is dropped if it is movable and tryPlaceIn accepts it.
          if (lastMatch.getParent() == current) {
            LayoutNode4 node = (LayoutNode4) current;
            check = LayoutUtil.needsRelayout(lastMatch, forward);
            if (check) {
              node.relayout();
            }
          }
          if (check && lastMatch.isMovable() && lastMatch.tryPlaceIn(current)) {
            lastMatch = null;
          }
        }
      }
    }

    if (lastMatch == null) {
      phase = 2;
    }
  }

  /**
   * Returns true when a step yields phase 9 or when, at the final check, the box sits in the
   * pending plan; otherwise it returns false, including when the box becomes detached.
   */
  public final boolean start(LayoutBox3 layoutBox, int level, boolean forward, boolean inner) {
    if (layoutBox != null) {
      layoutBox.isAttached();
    }
    current = layoutBox;
    baseLevel = level;
    this.forward = forward;
    this.inner = inner;

    // Kind-16 boxes are table cells that build their own plan; other boxes use their section's
    // plan.
    if (current.getDocument().isPaginated()) {
      pending =
          current.getKind() == 16
              ? ((TableCell) current).createFramePlan(true)
              : current.getSection().getFramePlan();
    }

    firstMatch = null;
    lastMatch = null;
    matched = false;
    cachedEnd = Integer.MIN_VALUE;
    phase = 0;

    while (true) {
      // Any pass that ends with a phase other than 0 or 1 arrives here for the final check.
      if (phase != 1 && phase != 0) {
        if (!current.isEmpty()) {
          boolean done;
          if (current.getKind() != 1024) {
            // If preparation changes the last child and the box stays attached, the new last child
            // becomes firstMatch and the result depends on whether the plan now holds the box.
            if (pending == null || !pending.contains(current)) {
              firstMatch = (ParagraphPart) current.lastChild;
              boolean isCell = current.getKind() == 16;
              if (enabled && !isCell) {
                LayoutUtil.prepare(current, forward);
              }
              if (!current.isAttached() || firstMatch == current.lastChild) {
                done = false;
              } else {
                firstMatch = (ParagraphPart) current.lastChild;
                done = pending != null && pending.contains(current);
              }
            } else {
              done = true;
            }
          } else {
            done = false;
          }
          if (done) {
            return true;
          }
          if (current.isAttached()) {
            int mode = FrameMerger.mode;
            // A trailing kind-32 frame with more than one part is merged before the finishing
            // hooks run.
            if (!current.isEmpty()
                && current.lastChild.getKind() == 32
                && current.lastChild.getPartCount() > 1) {
              FrameMerger.merge((Frameable) current.lastChild);
            }
            LayoutHooks.finish(current);
          }
        }
        return false;
      }

      advance();
      if (phase == 1) {
        while (true) {
          if (lastMatch == null) {
            break;
          }

          Metrics metrics = lastMatch.getParagraphProps();
          // For a candidate with a type-21595 floating layout, pulling stops when the candidate's
          // section comes after the box's section under the same parent, or when the last kept
          // kind-8 part shares the candidate's origin.
          if (metrics != null && metrics.getTypeId() == 21595) {
            // Whether the section of lastMatch comes after the current section
            boolean follows = false;
            if (!((FloatingBlockLayout) metrics).isInline()) {
              LayoutNode4 own = (LayoutNode4) current.findAncestor(2);
              LayoutNode4 target = (LayoutNode4) lastMatch.findAncestor(2);
              if (target != null && own.getParent() == target.getParent()) {
                do {
                  own = (LayoutNode4) own.next;
                } while (own != null && own != target);
                follows = own != null;
              }
            }
            if (follows
                || (firstMatch != null
                    && firstMatch.getKind() == 8
                    && firstMatch.origin.origin == lastMatch.origin.origin)) {
              // With nothing kept there is nothing to split after, so phase 2; otherwise phase 3
              // splits right after firstMatch.
              if (firstMatch == null) {
                phase = 2;
                break;
              }
              phase = 3;
              lastMatch = firstMatch;
              break;
            }
          }

          lastMatch.moveTo(current);
          // A candidate without metrics stays pulled and ends the inner loop with phase 1.
          if (metrics == null) {
            break;
          }
          metrics = Metrics.resolve(metrics, metrics.firstNode);
          // Floats that are already placed or inline only raise FormulaError code 4, and only when
          // they are unanchored or hidden.
          if (metrics.isPlaced() || metrics.isInline()) {
            if (!metrics.isAnchored() || metrics.isHidden()) {
              current.post(current, new FormulaError(current, 4, new Object[] {metrics}));
            }
          } else {
            ParagraphPart span = (ParagraphPart) metrics.firstNode;
            span.getParent();
            if (span.tryPlaceIn(span.getParent())) {
              phase = 6;
              commit(metrics);
              break;
            }
            phase = current.placeFloating(metrics, pending, current.getKind());
            // A deferred, unresolved float gets phase 5 and is committed when walking backward or
            // when the box has a slot for it; otherwise it is queued in the plan and the phase
            // comes from phaseFor after a flush.
            if (metrics.deferred && !metrics.isResolved()) {
              metrics.isPlaced();
              if (!forward || current.findSlotFor(metrics.firstNode) != null) {
                phase = 5;
              } else {
                phase = 1;
              }

              if (phase == 5) {
                commit(metrics);
                break;
              }
              pending.add(metrics, false);

              if (pending.size() > 0) {
                pending.flush(null);
                phase = LayoutBox3.phaseFor(metrics.firstNode, current.getKind());
              } else {
                phase = 1;
              }
            }

            if (phase != 1) {
              if (phase == 9) {
                return true;
              }
              break;
            }
          }
          // Continues the walk after the float's host part.
          firstMatch = (ParagraphPart) metrics.host;
          advance();
        }
      }

      if (phase == 1) {
        // Phase 1 here means the inner loop stopped at a candidate without metrics; a kind-8
        // candidate that comes first into a kind-16 box is detached from its anchor.
        if (lastMatch != null
            && firstMatch == null
            && lastMatch.getKind() == 8
            && current.getKind() == 16) {
          LayoutHooks.detach((AnchoredBlock) lastMatch);
        }
        lastMatch.moveTo(current);
        // When the first candidate lands in a non-inner BaseLayoutNode, children anchored in the
        // next section move into the box's next sibling, which is split off first if missing.
        if (lastMatch != null && firstMatch == null && !current.isEmpty()) {
          if (current instanceof BaseLayoutNode && !inner) {
            ParentPart following = (ParentPart) current.getParent().next;
            LayoutNode4 target =
                following instanceof LayoutNode4 ? (LayoutNode4) following : null;
            if (target != null) {
              Part next;
              for (Part child = current.firstChild; child != null; child = next) {
                Part anchor = AnchorResolver.anchorOf(child);
                next = child.getNextSibling();
                if (anchor.findAncestor(2) == target) {
                  if ((ParentPart) current.next == null) {
                    current.splitHere();
                  }
                  child.moveTo((ParentPart) current.next);
                }
              }
            }
          }
        }
        // The tracker's state becomes the phase. States 5 and 6 on a frame narrow to its last
        // part, and 7 and 8 also pull the next flow block at the level minus the candidate's
        // extent (base 100, extent 30 gives 70), or fall back to phase 3 when the box cannot hold
        // that block.
        tracker.update(lastMatch, baseLevel, forward);
        if (lastMatch.isAttached()) {
          ParagraphPart node = tracker.node;
          firstMatch = node;
          int state = tracker.state;
          phase = state;
          if (state == 5 || state == 6) {
            if (node.getKind() == 32) {
              firstMatch = ((Frameable) firstMatch).lastPart();
            }
          } else if (state == 7 || state == 8) {
            ParagraphPart following = node.nextInFlow();
            if (!current.canHold(following)) {
              phase = 3;
            } else {
              following.moveTo(current);
              tracker.update(following, baseLevel - lastMatch.extent, forward);
            }
          }
        }
      }

      if (phase == 9) {
        return true;
      }
      if (!current.isAttached()) {
        break;
      }
      if (lastMatch != null && !lastMatch.isAttached()) {
        // Skip blocks that are no longer valid
        phase = 0;
        lastMatch = null;
        continue;
      }

      // Each phase names the first part that leaves the box. Phases 2, 3 and 4 take the part after
      // firstMatch, 5 and 6 take firstMatch itself and step it back, 7 and 8 first step it
      // forward, and 1 splits nothing.
      if (phase != 0) {
        Part following;
        switch (phase) {
          case 1:
            following = null;
            break;
          case 2:
            following = firstMatch != null ? firstMatch.getNextSibling() : current.firstChild;
            break;
          case 7:
          case 8:
            firstMatch = (ParagraphPart) firstMatch.getNextSibling();
            if (firstMatch != null && firstMatch.getKind() == 32) {
              firstMatch.getParent();
            }
            // An unfinished part is tracked again with an unbounded level.
            if (!firstMatch.isFinished()) {
              tracker.update(firstMatch, Integer.MAX_VALUE, true);
            }
            // falls through
          case 3:
          case 4:
            following = firstMatch.getNextSibling();
            break;
          case 5:
          case 6:
            following = firstMatch;
            firstMatch = (ParagraphPart) firstMatch.getPrevSibling();
            break;
          default:
            throw new IllegalStateException();
        }
        ParagraphPart span = (ParagraphPart) following;

        // Unless the section is frozen, floats inside the candidate are placed or reported before
        // splitting, and any result other than 1 replaces the phase.
        if (lastMatch != null && lastMatch != span) {
          ParagraphPart tmp = firstMatch;
          LayoutNode4 section = (LayoutNode4) current.findAncestor(2);
          if (!(section != null && section.isFrozen())) {
            int result;
            int kind = lastMatch.getKind();
            if (kind == 8) {
              // For a kind-8 candidate in a section box, a flush that moves plan entries forces
              // phase 9; otherwise the section's floats whose first node lies strictly inside the
              // candidate are placed.
              if (current.getKind() == 2 && pending != null && pending.flush(null) > 0) {
                result = 9;
              } else if (current.getKind() == 2) {
                MetricsList list = current.getSection().getFloatingMetrics(false);
                if (list != null) {
                  ArrayList<Metrics> visible = null;
                  for (Metrics metrics : list) {
                    Part param = metrics.firstNode;
                    while (param != null && param != lastMatch) {
                      param = param.getParent();
                    }
                    if (param != null && lastMatch != metrics.firstNode) {
                      if (visible == null) {
                        visible = new ArrayList<Metrics>();
                      }
                      visible.add(metrics);
                    }
                  }
                  result = visible != null ? current.placeFloats(visible, pending) : 1;
                } else {
                  result = 1;
                }
              } else {
                result = 1;
              }
            } else if (kind == 32) {
              // Type-25604 spans from the candidate frame through the kept frame are sorted:
              // unplaced non-inline floats raise FormulaError code 5 on the nearest kind-1024 box,
              // and the rest are placed.
              Frameable fromFrame = (Frameable) lastMatch;
              Frameable toFrame = (Frameable) tmp;
              if (pending != null && !pending.isEmpty()) {
                Span2 end = (Span2) ((Span2) toFrame.lastChild).next;
                ArrayList<Metrics> planned = null;
                ArrayList<Metrics> skipped = null;
                // Find the planned frames
                for (Span2 s = (Span2) fromFrame.firstChild; s != end; s = (Span2) s.next) {
                  if (s.getNodeType() == 25604) {
                    Metrics metrics = Metrics.forSpan(s);
                    if (metrics != null) {
                      if (!metrics.isPlaced() && !metrics.isInline()) {
                        if (planned == null) {
                          planned = new ArrayList<Metrics>();
                        }
                        planned.add(metrics);
                      } else {
                        if (skipped == null) {
                          skipped = new ArrayList<Metrics>();
                        }
                        skipped.add(metrics);
                      }
                    }
                  }
                }

                if (planned != null) {
                  Part subject = current;
                  if (subject.getKind() != 1024) {
                    subject = current.findAncestor(1024);
                  }
                  current.post(current, new FormulaError(subject, 5, new Object[] {planned}));
                }
                result = skipped != null ? current.placeFloats(skipped, pending) : 1;
              } else {
                result = 1;
              }
            } else {
              result = 1;
            }

            if (result != 1) {
              phase = result;
            }
          }

          if (phase == 9) {
            return true;
          }
        }

        // Split target: for a BaseLayoutNode, the next section's secondary target (box kind 256)
        // or primary target, or null at the last section; for other boxes, the continuation in
        // phases 4 and 6 and frame-ending phase 8, and otherwise the next sibling.
        if (phase != 1 && span != null) {
          ParentPart terminator;
          if (current instanceof BaseLayoutNode) {
            BaseLayoutNode base = (BaseLayoutNode) current;
            LayoutNode4 parent = (LayoutNode4) base.getParent();
            terminator =
                parent.next == null
                    ? null
                    : base.getKind() == 256
                        ? ((LayoutNode4) parent.next).secondaryTarget
                        : ((LayoutNode4) parent.next).primaryTarget;
          } else {
            terminator =
                phase == 4
                        || phase == 6
                        || (phase == 8
                            && firstMatch.getKind() == 32
                            && 21779 != ((Span2) ((Frameable) firstMatch).firstChild).getNodeType())
                    ? ((LayoutNode4) current).getContinuation(false)
                    : (ParentPart) current.next;
          }
          span.splitInto(terminator);
          matched = true;
        }
      }

      // The loop then repeats: phases 0 and 1 keep pulling, and any other phase reaches the final
      // check.
      TreeNode.markChanged(current, 1);
      LayoutUtil.flushPending();
    }
    return false;
  }

  /**
   * Computes once the end offset of firstMatch's span, using the previous sibling's span for a
   * collapsed frame; offset 120 and length 30 give 150, and no span gives 0.
   */
  public final int getEnd() {
    if (cachedEnd == Integer.MIN_VALUE) {
      Part span = current.findSpan(firstMatch);
      if (span != null && span.getKind() == 32) {
        Frameable frame = (Frameable) span;
        if (frame.isCollapsed()) {
          span = current.findSpan(frame.getPrevSibling());
        }
      }
      cachedEnd = span == null ? 0 : span.getOffset() + span.getLength();
    }

    return cachedEnd;
  }

  // Stand-in: the height the last measure ran over (LayoutSlot) is not kept.
  public final int getOverflow() { return 0; }
}
