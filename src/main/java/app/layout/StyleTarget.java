package app.layout;

public interface StyleTarget {
    default Object getAttribute(java.lang.String p0) { return null; }
    default Object getAttribute(java.lang.String p0, java.lang.String p1) { return null; }
}
