package app.layout;

import app.codec.OleStorage2;

/** An OLE control's named index: the embedded storage that ShapeConverter reuses for it. */
public final class ControlRun {
    public OleStorage2 embedded;
}
