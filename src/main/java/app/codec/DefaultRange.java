package app.codec;

public class DefaultRange {
    public DefaultRange(java.lang.String p0, int p1) {}
    public DefaultRange(java.lang.Object p0, int p1) {}
    public static Object escape(java.lang.String p0) { return null; }
    public Object find(java.lang.String p0) { return null; }
    public java.lang.Iterable findAll(java.lang.String p0) { return null; }
    public Object match(java.lang.String p0) { return null; }
    public boolean matches(java.lang.String p0) { return false; }
    public Object replace(java.lang.String p0, java.lang.String p1) { return null; }
    public java.lang.String replaceAll(java.lang.String p0, java.lang.String p1) { return null; }
    public java.lang.String replaceMatches(java.lang.String p0, java.lang.String p1) { return null; }
    public Object split(java.lang.String p0) { return null; }
}
