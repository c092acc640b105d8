package app.layout;

public interface StyleTarget {
    default java.lang.String getAttribute(java.lang.String p0) { return null; }
    default java.lang.String getAttribute(java.lang.String p0, java.lang.String p1) { return null; }
}
