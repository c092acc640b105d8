package app.layout;

public class Document3 {
    public Object backgroundShape;
    public Object numberings;
    public Object renderSettings;
    public Object revision;
    public Object runs;
    public Object settings;
    public Object styles;
    public app.layout.Document2 createDocument() { return null; }
    public app.layout.Document2 createLayoutDocument() { return null; }
    public int getCurrentRevision() { return 0; }
    public int getDefaultTextAnchor() { return 0; }
    public Object getFontFactory() { return null; }
    public Object getNodeType() { return null; }
    public Object getSettings() { return this.settings; }
    public Object getStyles() { return this.styles; }
    public app.layout.DocumentStyles getTheme() { return null; }
    public Object getWriteOptions() { return null; }
}
