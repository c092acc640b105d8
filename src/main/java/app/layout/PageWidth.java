package app.layout;

public class PageWidth {
    public static app.layout.ReaderContext findImage(app.layout.ReaderContext p0) { return null; }
    public static Object forTable(app.layout.TableNode p0) { return null; }
    public static int getContainerWidth(app.layout.TableNode p0) { return 0; }
    public Object fromShort(int p0) { return null; }
}
