package app.layout;

/** The info of a section block (Container.info) DrawingWriter2.writeSectionBlock reads: the margin size it writes as \margSz (0: no margin group). */
public class BlockNodeInfo {
    public int marginSize;
}
