/*
 * Reads an RTF annotation destination into an Annotation node and keeps the reader's revision map
 * in step with it. When the current token code is 72, resetDestination creates and attaches the
 * annotation, handleDestination applies the tokens claimed in createHandler, and finishDestination
 * closes it. Other codes fall through to the base handler. currentShape is set only between the
 * reset and finish calls, and codes 75, 76 and 259 are ignored while it is null.
 */
package app.layout;

import app.codec.AlignmentUtil;
import app.codec.IntMap;

import java.util.Objects;

public final class ShapeTokenHandler extends RtfHandlerBase {
    public ShapeTokenHandler(ParseContext context) {
        super(context);
    }

    @Override
    public RtfHandlerBase createHandler(RtfHandlerToken t1) {
        switch (t1.code) {
            case 75:
            case 76:
            case 259:
            case 260:
                return this;
            default:
                return super.createHandler(t1);
        }
    }

    public Annotation currentShape;

    // Stand-in: this handler tracks no current RTF group (nothing pushes onto ParseContext.stateStack); a fresh group with no run format.
    public RtfGroupEntry getGroup() {
        return new RtfGroupEntry();
    }

    @Override
    public void resetDestination(RtfControlToken gv) {
        if (getCurrentToken().code != 72) {
            super.resetDestination(gv);
            return;
        }

        // The annotation is added to the state's annotations list before it is placed in the tree,
        // so the negative offsets handled for code 259 count it as the newest entry.
        currentShape = new Annotation(context.document, getGroup().getProperties());
        ((RtfReaderState) context.state).annotations.add(currentShape);
        currentShape.setInitials(context.initials);
        currentShape.setAuthor(context.author);

        RtfReaderState m = (RtfReaderState) context.state;
        Annotation shape = currentShape;

        m.layout.annotationScope.open();
        // Node type 5 is treated as a table: the annotation goes to the tail node of the table's
        // last row instead of the table itself. Both branches push the annotation so that
        // following content lands inside it.
        if (m.getCurrentNode().getNodeType() != 5) {
            m.prepare(shape);
            m.getCurrentNode().appendChild(shape);
            m.push(shape);
        } else {
            ((TableNode) m.getCurrentNode()).getLastRow().getTailNode().appendChild(shape);
            m.push(shape);
        }

        m.revisionMap.put(shape.revision, shape);
    }

    @Override
    public void finishDestination() {
        if (getCurrentToken().code != 72) {
            super.finishDestination();
            return;
        }

        RtfReaderState m = (RtfReaderState) context.state;

        // Flushes pending content before restoring the node pushed in resetDestination, then
        // closes the scope opened there.
        m.flush();
        m.getCurrentNode().getNodeType();
        m.restore();
        m.layout.annotationScope.close();

        currentShape = null;
    }
    

    @Override
    public void handleDestination(RtfControlToken gv) {
        switch (getCurrentToken().code) {
            case 76: {
                if (currentShape != null) {
                    // Integer.MIN_VALUE is taken to mean that no number was parsed, and the token
                    // is then ignored.
                    int val = AlignmentUtil.parseInt(gv.getText());

                    if (val != Integer.MIN_VALUE) {
                        currentShape.style = LabelUtil.decodeDate(val);
                    }
                }
            }
            break;
            case 75: {
                if (currentShape != null) {
                    int val = AlignmentUtil.parseInt(gv.getText());

                    if (val != Integer.MIN_VALUE) {
                        RtfReaderState docState = (RtfReaderState) context.state;
                        Annotation newShape = currentShape;

                        Objects.requireNonNull(docState);
                        int oldId = newShape.revision;
                        RevisionTracked oldSub = docState.revisionMap.get(val);

                        // Swaps ids in the map. Example: the shape has revision 3, val is 7, and
                        // the map holds keys 3 and 7. The entry at 7 takes revision 3 and is
                        // stored under 3, the shape takes 7, and key 7 is removed, leaving only
                        // key 3.
                        if (oldSub != null && val != oldId) {
                            oldSub.setRevision(oldId);
                            docState.revisionMap.put(oldId, oldSub);
                        } else {
                            docState.revisionMap.remove(oldId);
                        }

                        newShape.setRevision(val);

                        IntMap<RevisionTracked> l2 = docState.revisionMap;
                        int idx = l2.indexOfKey(val);

                        if (idx >= 0) {
                            l2.removeAt(idx);
                        }
                    }
                }
            }
            break;
            case 259: {
                if (currentShape != null) {
                    int val = AlignmentUtil.parseInt(gv.getText());

                    // Only negative values are used, as an offset back from the newest annotation.
                    // With 5 annotations and val -1 the index is 5 - 1 - 1 = 3, the entry just
                    // before the current shape.
                    if (val != Integer.MIN_VALUE && val < 0) {
                        int count = ((RtfReaderState) context.state).annotations.size();
                        var shape = ((RtfReaderState) context.state).annotations.get(count + val - 1);

                        currentShape.setId(shape.revision);
                    }
                }
            }
            break;
            case 260: {
                context.skipControl("\\atnicn");
            }
            break;
            default: {
                super.handleDestination(gv);
            }
            break;
        }
    }
}
