package app.layout;

import app.codec.AlignmentUtil;
import app.codec.IntMap;

import java.util.Objects;

public final class ShapeTokenHandler extends GroupTokenHandler {
    public ShapeTokenHandler(ParseContext context) {
        super(context);
    }

    @Override
    public TokenHandler resolve(ControlWord t1) {
        switch (t1.code) {
            case 75:
            case 76:
            case 259:
            case 260:
                return this;
            default:
                return super.resolve(t1);
        }
    }

    public Annotation currentShape;

    @Override
    public void startGroup(RtfControlToken gv) {
        if (getGroup().word.code != 72) {
            super.startGroup(gv);
            return;
        }

        currentShape = new Annotation(parser.document, getGroup().getProperties());
        parser.state.annotations.add(currentShape);
        currentShape.setInitials(parser.initials);
        currentShape.setAuthor(parser.author);

        DocumentState m = parser.state;
        Annotation shape = currentShape;

        m.layout.annotationScope.open();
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
    public void endGroup() {
        if (getGroup().word.code != 72) {
            super.endGroup();
            return;
        }

        DocumentState m = parser.state;

        m.flush();
        m.getCurrentNode().getNodeType();
        m.restore();
        m.layout.annotationScope.close();

        currentShape = null;
    }
    

    @Override
    public void handleValue(RtfControlToken gv) {
        switch (getGroup().word.code) {
            case 76: {
                if (currentShape != null) {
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
                        DocumentState docState = parser.state;
                        Annotation newShape = currentShape;

                        Objects.requireNonNull(docState);
                        int oldId = newShape.revision;
                        IndexedNode oldSub = docState.revisionMap.get(val);

                        if (oldSub != null && val != oldId) {
                            oldSub.setRevision(oldId);
                            docState.revisionMap.put(oldId, oldSub);
                        } else {
                            docState.revisionMap.remove(oldId);
                        }

                        newShape.setRevision(val);

                        IntMap<IndexedNode> l2 = docState.revisionMap;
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

                    if (val < 0) {
                        int count = parser.state.annotations.size();
                        var shape = parser.state.annotations.get(count + val - 1);

                        currentShape.setId(shape.revision);
                    }
                }
            }
            break;
            case 260: {
                parser.emit("\\atnicn");
            }
            break;
            default: {
                super.handleValue(gv);
            }
            break;
        }
    }
}
