package app.codec;

// Stand-in: the context MetafileRenderer renders a metafile in (its only user; app.layout.XmlWriter, the part
// writer, is another class): the resources clips are made against, whether elements with a complex transform are
// rasterized, the log, and the configuration the canvas renderer is made with. Nothing here makes one yet.
public class XmlWriter {
    public Object resourceContext;
    public boolean rasterizeComplex;
    public RenderConfig renderContext;
    private Palette logger;

    public Palette getLogger() {
        return this.logger;
    }
}
