package app.layout;

import app.codec.AlignmentUtil;
import app.codec.BitArrays;
import app.codec.BitUtil;
import app.codec.ByteAccumulator;
import app.codec.ByteArrayUtil;
import app.codec.DateTimes;
import app.codec.FileSource;
import app.codec.FileSystemUtils;
import app.codec.IntMap;
import app.codec.JsonFormattable;
import app.codec.MarkableSource;
import app.codec.MarkupWriter;
import app.codec.MessageFormatter;
import app.codec.NameTree;
import app.codec.OutputSink;
import app.codec.PathUtil;
import app.codec.ResourceLoader;
import app.codec.OleStorage2;
import app.codec.StringUtil;
import app.codec.WordSource;
import app.util.BitmapUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

public class EditRange extends BaseDocument implements PropertyStore, PartDocument
{
    public DocumentStyles layoutCollector;
    public DocState docState;
    public byte[] headerBytes;
    public ByteAccumulator byteBuffer;

    public byte[] rawData;
    public byte[] fontData;
    public ArrayList<FontEntry> shapeEntries;
    public ArrayList<KeymapEntry> commentEntries;

    public int layoutDepthLimit;
    /** The number of the next "_Toc{n}" bookmark a table of contents makes (shared by the document's TOC fields). */
    public int nextTocBookmarkId;
    public ExtensionList extensionList;
    public String fileName;
    public String baseUri;
    public SectionList sections;
    public DocumentHeaders headers;
    public DocumentLayout layout;
    public Map<Shape, RunStyle> fontMap;
    public NameTree<Object> nameTree;
    public ChartStyles chartStyles;
    public NumberingStore numbering;
    public RevisionCollection fields;
    public HashMap<BlockFinder, BlockInfo> shapeMap;
    public StringArrayHolder printSettings;
    public UserDataStore userData;
    public ValueContext mailMerge = new ValueContext();
    public int layoutDepth;
    public CustomProperties customProps;
    public FontCacheManager compat;
    public Object resourceCallback;
    public Editor editor;
    public Timing timing;
    public BuiltInDocumentProperties docProps = new BuiltInDocumentProperties();
    public BookmarkStore bookmarks = new BookmarkStore();
    public FootnoteStore footnotes = new FootnoteStore();
    /** The package parts kept from loading, written again by DocumentSaver.writeRelationships. */
    public ArrayList<KeptPart> keptParts = new ArrayList<>();
    public CommentStore comments = new CommentStore();
    /** The digital signatures imported from the package (RelationshipTypes hands it to XmlSignatureImporter). */
    public SignatureCollection digitalSignatures = new SignatureCollection();
    public ShapeStyle2 layoutOptions = new ShapeStyle2();
    public SettingsStore docSettings = new SettingsStore();
    public int bufferLimit = 256000000;
    public JsonFormattable defaultLocale = JsonFormattable.MIN_VALUE;
    public ShapeTableStore shapeTable = new ShapeTableStore();
    
    public EditRange() {
        this(true);
        final LockedCounters counters = LockedCounters.INSTANCE;
        this.timing.stop();
        Objects.requireNonNull(counters);
        ApiConfig.getStatus();
    }
    
    public static OutputSink createStream(final String uri, final MobiDocument mobi) throws IOException, InterruptedException, URISyntaxException, ExecutionException, TimeoutException {
        OutputSink sink = null;
        if (PathUtil.isUri(uri)) {
            if (mobi != null) {
                // "kindle:" references are not resolved to an embedded record
                if (!uri.startsWith("kindle:")) {
                    final int index = AlignmentUtil.parseRecordIndex(uri);
                    if (index == Integer.MIN_VALUE) {
                        throw new IllegalStateException(MessageFormatter.format("Unknown resource in MOBI '{0}'.", uri));
                    }
                    final byte[] data = mobi.records.get(index);
                    if (data != null && data.length != 0) {
                        sink = new ByteAccumulator(data, true);
                    }
                }
                return sink;
            }
            sink = ResourceLoader.loadDocument(uri, 5000);
        }
        else {
            sink = new WordSource(uri, 3, 1);
        }
        return sink;
    }
    
    @Override
    @Deprecated
    public Object getItem(final int key) {
        return settings.attributes.get(key);
    }
    
    public SaveResult loadDocument(final String path) throws LoadException, IOException {
        SaveOptionsBase e;
        if (path == null) {
            e = new StreamBuffer(10);
        }
        else {
            e = SaveOptionsBase.create(ExceptionUtil.formatFromExtension(BitUtil.normalize(ByteArrayUtil.getExtension(path))));
        }
        final PlotState state = new PlotState(this, null, path, e);
        DocumentLoader loader = null;
        if (e.isPageFormat()) {
            loader = new DocumentLoader();
            loader.initialize(state);
            state.elementStyles = loader.styleContext.elementStyles;
        }
        SaveResult result;
        if (!e.usesNoStream()) {
            if (!StringUtil.isNotEmpty(path)) {
                throw new IllegalArgumentException("The arguments Stream and fileName cannot be null or empty string.");
            }
            final String directory = ByteArrayUtil.getDirectoryName(path);
            if (StringUtil.isNotEmpty(directory) && !FileSystemUtils.exists(directory)) {
                FileSystemUtils.createDirectory(directory);
            }
            final FillProperties fill = FillProperties.class.isInstance(e) ? (FillProperties) e : null;
            final WordSource wordSource = new WordSource(path, 2, 3);
            try {
                state.drawer = wordSource;
                result = this.saveDocument(state);
            }
            finally {
                wordSource.close();
            }
        }
        else {
            result = this.saveDocument(state);
        }
        if (loader != null) {
            loader.finish();
        }
        return result;
    }
    
    public void setSection(final GlossaryDocument section) {
        (this.glossary = section).mainDocument = this.getMainDocument();
    }
    
    public void buildLayout() {
        try {
            final DocumentLayout current = this.layout;
            if (current != null && current.sectionIndex == 1) {
                throw new IllegalStateException("Page layout build is running");
            }
            this.fontMap = null;
            final ShapeStyle2 layout = this.layoutOptions;
            Objects.requireNonNull(layout);
            final SettingsStore docSettings = this.docSettings;
            Objects.requireNonNull(docSettings);
            Objects.requireNonNull(docSettings.layoutSettings);
            final DocumentLayout ctx2 = new DocumentLayout(this, layout);
            this.layout = ctx2;
            LayoutProgress.notify(ctx2.layoutView, 2);
            if (ctx2.sectionIndex != 0) {
                throw new Exception("Layout can be built only once.");
            }
            try {
                ctx2.sectionIndex = 1;
                final EditRange document = ctx2.document;
                document.incrementDepth();
                try {
                    final DocumentLoader loader = new DocumentLoader();
                    final PlotState state = new PlotState(ctx2.document, null, null, SaveOptionsBase.create(ctx2.layoutView.getOptions().getSaveFormat()));
                    loader.initialize(state);
                    ctx2.layoutView.getOptions().simpleLayout = !state.swapAxes && !state.enabled;
                    final SectionSink sink = ctx2.layoutView.getSectionSink();
                    final FieldConverter fieldConverter = new FieldConverter(ctx2.document, ctx2.layoutView.getOptions(), ctx2.layoutView.getMetrics(), ctx2.layoutView.getResources());
                    LayoutProgress.notify(ctx2.layoutView, 4);
                    while (fieldConverter.advance()) {
                        sink.append(fieldConverter.contextState, fieldConverter.currentNode);
                        LayoutProgress.notify(ctx2.layoutView, 1);
                        LayoutUtil.checkCancelled();
                    }
                    LayoutProgress.notify(ctx2.layoutView, 5);
                    final DocumentLayouter layoutView = ctx2.layoutView;
                    final EditRange owner = ctx2.document;
                    if (layoutView.footnotes != null) {
                        layoutView.addSeparator(owner, sink, 0, 12, '\u0003');
                        layoutView.addSeparator(owner, sink, 1, 13, '\u0004');
                        layoutView.addSeparator(owner, sink, 2, 14, '\0');
                    }
                    if (layoutView.endnotes != null) {
                        layoutView.addSeparator(owner, sink, 3, 15, '\u0003');
                        layoutView.addSeparator(owner, sink, 4, 16, '\u0004');
                        layoutView.addSeparator(owner, sink, 5, 17, '\0');
                    }
                    ctx2.layoutView.finishLayout();
                    ctx2.document.docProps.setPageCount(ctx2.getSectionCount());
                    ctx2.loadTotal = loader.counters.total;
                    loader.finish();
                }
                finally {
                    document.decrementDepth();
                }
            }
            catch (Throwable thrown) {
                this.layout = null;
                throw thrown;
            }
            finally {
                ctx2.sectionIndex = 2;
                LayoutProgress.notify(ctx2.layoutView, 3);
            }
            this.layout = ctx2;
        }
        catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }
    
    public final SaveResult saveDocument(final PlotState state) throws LoadException, IOException {
        final SaveOptionsBase element = state.element;
        final FillProperties fill = FillProperties.class.isInstance(element) ? (FillProperties) element : null;
        if (state.drawer == null) {
            element.usesNoStream();
        }
        this.fileName = state.name;
        Objects.requireNonNull(element);
        if (element.updateLastPrinted) {
            final JsonFormattable baseTime = JsonFormattable.defaultValue;
            this.docProps.getProperty("LastPrinted").setValue(JsonFormattable.now().toUniversal());
        }
        if (this.layoutCollector == null) {
            (this.layoutCollector = DocumentStyles.getDefault().copy()).document = this;
        }
        final ShapeStyle2 layout = this.layoutOptions;
        Objects.requireNonNull(layout);
        if (!element.isPageFormat()) {
            layout.fill = (FillProperties) element;
        }
        final ShapeGeometry geometry = layout.geometry;
        FormatSaver saver;
        if (geometry != null) {
            ShapeStyle2.invalidateIf(ShapeStyle2.isShapingSupported(layout.zOrder) != ShapeStyle2.isShapingSupported(element.getSaveFormat()), this);
            if (!ShapeStyle2.isShapingSupported(element.getSaveFormat())) {
                final DocumentLogger logger = this.warningCallback;
                if (logger != null) {
                    logger.log(LabelUtil.describeNode("Text shaping is not supported for saving to the specified format.", null));
                }
            }
        }
        layout.zOrder = element.getSaveFormat();
        ShapeStyle2.invalidateIf(layout.zIndex != element.getZIndex(), this);
        layout.zIndex = element.getZIndex();
        layout.isHidden = layout.getOptions().isEnabled();
        final PdfSaveOptions pdfOptions = PdfSaveOptions.class.isInstance(element) ? (PdfSaveOptions) element : null;
        if (pdfOptions != null) {
            Objects.requireNonNull(pdfOptions.settings);
            ShapeStyle2.invalidateIf(false, this);
        }
        final ImageSaveOptions pictureShape = ImageSaveOptions.class.isInstance(element) ? (ImageSaveOptions) element : null;
        if (FillProperties.class.isInstance(element)) {
            ShapeStyle2.invalidateIf(false, this);
        }
        if (PdfSaveOptions.class.isInstance(element)) {
            ShapeStyle2.invalidateIf(false, this);
        }
        final SettingsStore docSettings = this.docSettings;
        Objects.requireNonNull(docSettings);
        ShapeStyle2.invalidateIf(false, this);
        Objects.requireNonNull(docSettings.layoutSettings);
        ShapeStyle2.invalidateIf(false, this);
        if (!element.isPageFormat()) {
            this.incrementDepth();
            try {
                final LayoutPass layoutPass = new LayoutPass(this.getOwnerDocument(), null, null);
                layoutPass.beforeSave = true;
                layoutPass.afterLoad = false;
                new LayoutPass.Walker(layoutPass).visit(this);
                layoutPass.run(0, 3);
                layoutPass.finish();
            }
            finally {
                this.decrementDepth();
            }
        }
        switch (element.getSaveFormat()) {
            default: {
                throw new IllegalArgumentException("Invalid file format requested.");
            }
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27: {
                saver = new DocumentSaver();
                break;
            }
            case 40: {
                saver = new PdfDocumentWriter();
                break;
            }
            case 41: {
                saver = new FixedWriter();
                break;
            }
            case 10:
            case 11: {
                saver = new DocxWriter();
                break;
            }
            case 42: {
                saver = new ArchiveWriter();
                break;
            }
            case 71:
            case 72: {
                saver = new ImageWriter();
                break;
            }
            case 100:
            case 101:
            case 102:
            case 103:
            case 104:
            case 105: {
                saver = new TiffWriter();
                break;
            }
            case 60:
            case 61: {
                saver = new OdtExportContext();
                break;
            }
            case 30: {
                saver = new RtfWriter();
                break;
            }
            case 31: {
                saver = new PostscriptWriter();
                break;
            }
            case 44: {
                saver = new SvgSaver();
                break;
            }
            case 45: {
                saver = new CsvWriter();
                break;
            }
            case 47: {
                saver = new HtmlSaver();
                break;
            }
            case 73: {
                saver = new HyperlinkWriter();
                break;
            }
            case 46: {
                saver = new FixedWriter();
                break;
            }
            case 48: {
                saver = new XpsWriter();
                break;
            }
            case 52: {
                saver = new EpubSaver();
                break;
            }
            case 50: {
                saver = new MarkdownWriter();
                break;
            }
            case 51: {
                saver = new TextWriter();
                break;
            }
            case 70: {
                saver = new TextSerializer();
                break;
            }
        }
        final OutputSink drawer = state.drawer;
        Timing timing = null;
        if (drawer != null) {
            timing = new Timing(drawer.getPosition());
        }
        final SaveResult result = saver.save(state);
        if (timing != null) {
            timing.elapsed = state.drawer.getPosition() - timing.start;
            Objects.requireNonNull(LockedCounters.INSTANCE);
            ApiConfig.getStatus();
        }
        if (this.layout != null) {
            final FillProperties formatOptions = FillProperties.class.isInstance(element) ? (FillProperties) element : null;
            if (formatOptions != null) {
                final NodeWriter np = new NodeWriter(this.layout.layoutView);
                final OutputSink layoutStream = formatOptions.layoutStream;
                if (layoutStream != null) {
                    // dumps the built page layout as markup
                    final MarkupWriter writer = new MarkupWriter(layoutStream, false);
                    np.writer = writer;
                    writer.writer.emitRaw("\"yes\"");
                    writer.startElement("layout");
                    Section section = np.context.getRoot().firstSection;
                    int n = 0;
                    while (section != null) {
                        ++n;
                        np.writer.startElement(NodeWriter.nodeTag(section));
                        np.writer.writeAttribute("index", Integer.toString(n));
                        np.writeNode(section.leadingArea);
                        Part node = section.firstChild;
                        while (true) {
                            final LayoutNode4 child = (LayoutNode4) node;
                            if (child == null) {
                                break;
                            }
                            np.writeNode(child);
                            np.writeNode(child.startDecoration);
                            np.writeNode(child.endDecoration);
                            node = child.getNextSibling();
                        }
                        np.writeNode(section.trailingArea);
                        np.writer.endElement(false);
                        section = (Section) section.next;
                    }
                    np.writer.close();
                }
            }
        }
        return result;
    }
    
    public final void loadInternal(final OutputSink stream, final StyleSettings options) {
        try {
            try {
                if (stream.getPosition() == stream.getLength()) {
                    stream.setPosition(0L);
                }
                final DocumentLogger callback = options.warningCallback;
                if (callback != null) {
                    this.warningCallback = callback;
                }
                else {
                    final DocumentLogger current = this.warningCallback;
                    if (current != null) {
                        options.warningCallback = current;
                    }
                }
                this.resourceCallback = options.resourceCallback;
                this.compat = options.fontSettings;
                if (StringUtil.isNotEmpty(options.baseUri)) {
                    this.baseUri = options.baseUri;
                }
                DetectionResult detected;
                if ((this.compatMode = options.format) == 0) {
                    detected = FormatDetector.detect(stream);
                    this.compatMode = detected.format;
                }
                else {
                    detected = null;
                }
                this.timing = new Timing(stream.getPosition());
                final LoadState av = MathUtil.createReader(stream, options, this.compatMode, detected, this);
                if (av.hasInnerStream()) {
                    this.loadInternal(av.getInnerStream(), options);
                    return;
                }
                av.read();
                final Timing timing = this.timing;
                timing.elapsed = stream.getPosition() - timing.start;
                Objects.requireNonNull(LockedCounters.INSTANCE);
                ApiConfig.getStatus();
                new NodeWriterPass().run(this, options);
                if (options.updateLayout) {
                    final LayoutPass layoutPass = new LayoutPass(this.getOwnerDocument(), null, null);
                    layoutPass.beforeSave = false;
                    layoutPass.afterLoad = true;
                    new LayoutPass.Walker(layoutPass).visit(this);
                    layoutPass.run(0, 3);
                    layoutPass.finish();
                }
                return;
            }
            catch (Exception ex) {
                throw ExceptionUtil.wrap(ex);
            }
        }
        catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }
    
    @Override
    @Deprecated
    public Object getDocumentObject(final int key) {
        final Object value = settings.attributes.get(key);
        if (value != null) {
            return value;
        }
        return ParagraphFormat.getDefaultValue(key);
    }
    
    public final void setWatermarkData(final OleStorage2 root, final byte[] data) {
        if (root != null) {
            (this.extensionList = new ExtensionList(root)).data = data;
        }
    }
    
    @Override
    @Deprecated
    public void updateFields() {
        final SectionList sectionList = this.getSections();
        Objects.requireNonNull(sectionList);
        final ElementIterator sectionIterator = new ElementIterator<>(sectionList);
        while (sectionIterator.hasNext()) {
            final ShapeContainer shapeContainer = (ShapeContainer) sectionIterator.next();
            final HeaderFooterList group = shapeContainer.getHeadersFooters();
            Objects.requireNonNull(group);
            final ElementIterator itemIterator = new ElementIterator<>(group);
            while (itemIterator.hasNext()) {
                final ListItemNode item = (ListItemNode) itemIterator.next();
                if (!item.isOrdered()) {
                    continue;
                }
                final SeriesList series = item.getSeries();
                Objects.requireNonNull(series);
                final ElementIterator shapeIterator = new ElementIterator<>(series);
                while (shapeIterator.hasNext()) {
                    final ContainerShape shape = (ContainerShape) shapeIterator.next();
                    if (!shape.isUpdatable()) {
                        continue;
                    }
                    shape.updateFields();
                }
            }
        }
    }
    
    public final void loadWithFallback(final OutputSink stream, StyleSettings options) {
        if (stream.getLength() <= 0L) {
            this.loadBlankTemplate();
            return;
        }
        if (options == null) {
            options = new StyleSettings();
        }
        final DocumentLogger callback = options.warningCallback;
        if (callback != null) {
            this.warningCallback = callback;
        }
        if (options.format != 0) {
            final long position = stream.getPosition();
            try {
                this.loadInternal(stream, options);
                return;
            }
            catch (Exception ex) {
                // retry with format detection from the original position
                options = options.copy();
                options.format = 0;
                stream.setPosition(position);
            }
        }
        this.loadInternal(stream, options);
    }
    
    public final JsonFormattable getDefaultCulture() {
        if (JsonFormattable.areEqual(this.defaultLocale, JsonFormattable.MIN_VALUE)) {
            final JsonFormattable baseTime = JsonFormattable.defaultValue;
            this.defaultLocale = JsonFormattable.now();
        }
        return this.defaultLocale;
    }
    
    public final void loadBlankTemplate() {
        final OutputSink loadResource = ResourceLoader.loadResource("Aspose.Words.Resources.Blank.doc", EditRange.class);
        try {
            final StyleSettings options = new StyleSettings();
            options.format = 10;
            this.loadWithFallback(loadResource, options);
        }
        finally {
            loadResource.close();
        }
        this.docProps.getProperty("Author").setValue("");
        this.docProps.getProperty("Company").setValue("");
        this.docProps.setCreatedTime(JsonFormattable.MIN_VALUE);
        this.docProps.getProperty("LastSavedBy").setValue("");
        this.docProps.setLastSavedTime(JsonFormattable.MIN_VALUE);
        this.docProps.getProperty("NameOfApplication").setValue("Aspose.Words");
        this.docProps.setRevisionNumber(1);
        this.nodeState.reset();
        settings.flags.set(66, false);
        CommentStore.changed = false;
        settings.modified = false;
    }
    
    public Object get(final int key) {
        return this.getDocumentObject(key);
    }
    
    public void set(final int key, final Object value) {
        this.setProperty(key, value);
    }
    
    public final FontCacheManager getCompatOptions() {
        final FontCacheManager compat = this.compat;
        if (compat != null) {
            return compat;
        }
        return FontCacheManager.INSTANCE;
    }
    
    @Override
    public StyleSheet getStyleSheet() {
        return styleSheet;
    }
    
    @Override
    @Deprecated
    public void setProperty(final int key, final Object value) {
        settings.attributes.set(key, value);
        final SectionList sectionList = this.getSections();
        Objects.requireNonNull(sectionList);
        final ElementIterator sectionIterator = new ElementIterator<>(sectionList);
        while (sectionIterator.hasNext()) {
            ((ShapeContainer) sectionIterator.next()).setProperty(key, value);
        }
    }
    
    @Override
    public final DocumentNode cloneNodeWith(final boolean isDeep, final MergeListener listener) {
        final EditRange result = (EditRange) super.cloneNodeWith(isDeep, listener);
        result.docProps = this.docProps.copy();
        result.lists = this.getLists().copyFor(result, listener);
        final GlossaryDocument section = this.glossary;
        if (section != null) {
            (result.glossary = (GlossaryDocument) section.cloneNodeWith(true, listener)).mainDocument = result.getMainDocument();
        }
        final DocumentStyles layoutCollector = this.layoutCollector;
        if (layoutCollector != null) {
            result.layoutCollector = layoutCollector.copy();
        }
        final ValueContext mailMerge = this.mailMerge;
        if (mailMerge != null) {
            result.mailMerge = mailMerge.copy();
        }
        final BookmarkStore bookmarks = this.bookmarks;
        Objects.requireNonNull(bookmarks);
        final BookmarkStore bookmarksCopy = new BookmarkStore();
        for (final XmlPart bookmarkEntry : bookmarks) {
            final XmlPart entryCopy = bookmarkEntry.copy();
            BitmapUtils.add(bookmarksCopy.entries, entryCopy);
        }
        final byte[] data = bookmarks.data;
        if (data != null) {
            final byte[] dataCopy = bookmarksCopy.data = new byte[data.length];
            final byte[] source = bookmarks.data;
            System.arraycopy(source, 0, dataCopy, 0, source.length);
        }
        result.bookmarks = bookmarksCopy;
        final FootnoteStore footnotes = this.footnotes;
        Objects.requireNonNull(footnotes);
        final FootnoteStore footnotesCopy = new FootnoteStore();
        for (final FootnoteEntry footnoteEntry : footnotes.entries) {
            final FootnoteEntry entryCopy = footnoteEntry.copy();
            BitmapUtils.add(footnotesCopy.entries, entryCopy);
        }
        result.footnotes = footnotesCopy;
        final ExtensionList extensionList = this.extensionList;
        if (extensionList != null) {
            result.extensionList = extensionList.copy();
        }
        result.docSettings = this.docSettings.copy();
        result.layoutOptions = this.layoutOptions.copy();
        result.sections = null;
        result.headers = null;
        result.layout = null;
        result.fontMap = null;
        result.chartStyles = null;
        result.numbering = null;
        result.fields = null;
        result.editor = null;
        result.shapeMap = null;
        final CustomProperties customProps = this.customProps;
        if (customProps != null) {
            result.customProps = customProps.copy();
        }
        final Iterator iterator = new ChildList<>(result, 28, true).iterator();
        while (true) {
            final ElementIterator controls = (ElementIterator) iterator;
            if (!controls.hasNext()) {
                break;
            }
            final DocumentProperties properties = ((ContentControl) controls.next()).props;
            properties.part = properties.getPart(properties.resolvePartName());
        }
        final DocumentSettings targetSettings = result.settings;
        final FieldRegistry registry = settings.fieldRegistry;
        Objects.requireNonNull(registry);
        final FieldRegistry registryCopy = new FieldRegistry();
        int i = 0;
        while (true) {
            final IntMap<Integer> entries = registry.entries;
            if (i >= entries.count) {
                break;
            }
            registryCopy.entries.add(entries.get(i), 0);
            ++i;
        }
        targetSettings.fieldRegistry = registryCopy;
        return result;
    }
    
    public void ensureBodyRecord() {
        this.nodeState.invalidate();
        ShapeContainer shapeContainer = this.getFirstSection();
        if (shapeContainer == null) {
            shapeContainer = new ShapeContainer(this);
            appendChild(shapeContainer);
        }
        shapeContainer.ensureMinimum();
    }
    
    public EditRange(final OutputSink stream, final StyleSettings options, final boolean recordTiming) {
        this(false);
        Objects.requireNonNull(stream, "stream");
        this.loadWithFallback(stream, options);
        if (recordTiming) {
            final LockedCounters counters = LockedCounters.INSTANCE;
            this.timing.stop();
            Objects.requireNonNull(counters);
            ApiConfig.getStatus();
        }
    }
    
    public EditRange(final InputStream inputStream) {
        this(false);
        OutputSink sink;
        wrap: {
            try {
                if (inputStream instanceof FileInputStream) {
                    sink = new FileSource((FileInputStream) inputStream);
                    break wrap;
                }
                if (inputStream.markSupported()) {
                    sink = new MarkableSource(inputStream);
                    break wrap;
                }
            }
            catch (Exception ignored) {
            }
            // otherwise the whole stream is copied into memory
            try {
                final ByteAccumulator buffer = new ByteAccumulator(0);
                sink = buffer;
                BitArrays.copyStream(inputStream, sink);
                buffer.setPosition(0L);
            }
            catch (Exception ex) {
                throw new RuntimeException(ex);
            }
        }
        this.loadWithFallback(sink, null);
        final LockedCounters counters = LockedCounters.INSTANCE;
        this.timing.stop();
        Objects.requireNonNull(counters);
        ApiConfig.getStatus();
    }
    
    public EditRange(final boolean initialize) {
        if (initialize) {
            this.loadBlankTemplate();
            final SectionList sectionList = this.getSections();
            Objects.requireNonNull(sectionList);
            final ElementIterator sectionIterator = new ElementIterator<>(sectionList);
            while (sectionIterator.hasNext()) {
                final AttributeMap attributes = ((ShapeContainer) sectionIterator.next()).attributes;
                Objects.requireNonNull(attributes);
                final int localeId = ParagraphFormat.getDefaultLocaleId();
                final ColumnMetrics metrics = ParagraphFormat.getFontMetrics(localeId);
                if (attributes.contains(2280)) {
                    attributes.set(2280, metrics.latin);
                }
                if (attributes.contains(2290)) {
                    attributes.set(2290, metrics.eastAsian);
                }
                if (attributes.contains(2300)) {
                    attributes.set(2300, metrics.complex);
                }
                if (attributes.contains(2310)) {
                    attributes.set(2310, metrics.other);
                }
                if (attributes.contains(2320)) {
                    attributes.set(2320, ParagraphFormat.getFontName(localeId, true));
                }
                if (attributes.contains(2330)) {
                    attributes.set(2330, ParagraphFormat.getFontName(localeId, true));
                }
                if (!attributes.contains(2370)) {
                    continue;
                }
                attributes.set(2370, ParagraphFormat.getFallbackFontName(localeId, true));
            }
        }
    }
    
    public DocumentHeaders getHeaders() {
        if (this.headers == null) {
            this.headers = new DocumentHeaders(this);
        }
        return this.headers;
    }
    
    // Stand-in: whether the layout is split into pages (MatchState then takes a frame plan); no file shows it, so no plan is taken.
    public boolean isPaginated() {
        return false;
    }

    public int getPageCount() {
        return this.getLayout(true).getSectionCount();
    }
    
    public RevisionCollection getFields() {
        if (this.fields == null) {
            this.fields = new RevisionCollection(this);
        }
        return this.fields;
    }
    
    public SectionList getSections() {
        if (this.sections == null) {
            this.sections = new SectionList(this);
        }
        return this.sections;
    }
    
    @Override
    public boolean acceptVisitor(final NodeVisitor visitor) {
        return this.accept(visitor);
    }
    
    public ExtensionList getWatermark() {
        return this.extensionList;
    }
    
    public boolean hasWatermark() {
        return this.extensionList != null;
    }
    
    @Override
    public int getNodeType() {
        return 1;
    }
    
    public final DocumentLayout getLayout(final boolean build) {
        if (!this.hasLayout() && build) {
            this.buildLayout();
        }
        return this.layout;
    }
    
    public final void setRawData(final byte[] rawData) {
        this.rawData = rawData;
    }
    
    @Override
    public final boolean canAcceptChild(final DocumentNode child) {
        return child.getNodeType() == 2;
    }
    
    @Override
    public final int beforeVisit(final NodeVisitor visitor) {
        return visitor.visitDocumentStart(this);
    }
    
    @Override
    public final int afterVisit(final NodeVisitor visitor) {
        return visitor.visitDocumentEnd(this);
    }
    
    public final Map<Shape, RunStyle> getFontMap() {
        if (this.fontMap == null) {
            this.fontMap = new HashMap<Shape, RunStyle>();
        }
        return this.fontMap;
    }
    
    public final DocumentLayout ensureLayoutCurrent() {
        return this.getLayout(true);
    }
    
    @Override
    @Deprecated
    public Object getCustomObject(final int key) {
        return ParagraphFormat.getDefaultValue(key);
    }
    
    public final boolean hasLayout() {
        return this.layout != null;
    }
    
    public final boolean hasComments() {
        return this.commentEntries != null && this.commentEntries.size() > 0;
    }
    
    public final boolean hasShapes() {
        return this.shapeEntries != null && this.shapeEntries.size() > 0;
    }
    
    public final boolean hasFontData() {
        return this.fontData != null && this.fontData.length > 0;
    }
    
    public final boolean hasAnyContent() {
        return this.hasFontData() || this.hasShapes() || this.hasComments();
    }
    
    @Override
    public final boolean isNested() {
        final int depth = this.layoutDepth;
        return false;
    }
    
    @Override
    public final void decrementDepth() {
        --this.layoutDepth;
    }
    
    @Override
    public final void incrementDepth() {
        ++this.layoutDepth;
    }
    
    @Override
    public final Editor getEditor() {
        if (this.editor == null) {
            this.editor = new Editor(this);
        }
        return this.editor;
    }
    
    @Override
    public final DocumentStyles getLayoutCollector() {
        return this.layoutCollector;
    }
    
    public ListTable getLists() {
        if (this.lists == null) {
            this.lists = new ListTable(this);
        }
        return this.lists;
    }
    
    public BookmarkStore getBookmarks() {
        return this.bookmarks;
    }
    
    public CommentStore getComments() {
        return this.comments;
    }
    
    public NumberingStore getNumbering() {
        if (this.numbering == null) {
            this.numbering = new NumberingStore(this);
        }
        return this.numbering;
    }
    
    public StringArrayHolder getPrintSettings() {
        if (this.printSettings == null) {
            this.printSettings = new StringArrayHolder();
        }
        return this.printSettings;
    }
    
    public ShapeContainer getFirstSection() {
        return (ShapeContainer) this.findChild(2, 0, false);
    }
    
    public ChartStyles getStyles() {
        if (this.chartStyles == null) {
            this.chartStyles = new ChartStyles();
        }
        return this.chartStyles;
    }
    
    public GlossaryDocument getSection() {
        return this.glossary;
    }
    
    public ShapeContainer getLastSection() {
        return (ShapeContainer) this.findChild(2, -1, false);
    }
    
    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(final Throwable thrown) throws T {
        throw (T) thrown;
    }

    // Members the callers reach under the document's other name, EditRange (one document; not worked out yet: plain bodies).
    public ArrayList<AcdEntry> acdEntries;
    public DocumentCache cache;
    public Object docEvents;
    public int documentType;
    public FontCollection fonts;
    public FrameRegistry frames = new FrameRegistry();
    public GlossaryDocument glossary;
    public ArrayList keymaps;
    public int nodeType;
    public Object registry;
    public Object resourceResolver;
    public Object toolbarsXml;
    public ValueContext valueContext;
    /** The document's last section, where new content goes (FormattingDescriber anchors a document on its last block). */
    public ShapeContainer getBody() { return getLastSection(); }
    /** The child of the node type at the index, as findChild gives it (NodeCursor takes the first section so). */
    public DocumentNode getChild(int type, int index, boolean deep) { return findChild(type, index, deep); }
    /** The document's custom properties, made when first asked for (the RTF and .doc readers add to them). */
    public CustomProperties getCustomProperties() {
        if (customProps == null) customProps = new CustomProperties();
        return customProps;
    }
    /** Inserts a child next to refChild, as insertChildAt does (WordBinaryLoader appends the first section so). */
    public DocumentNode insertAfter(DocumentNode newChild, DocumentNode refChild, boolean after) { return insertChildAt(newChild, refChild, after); }

    /** The document's stories (ShapeConverter walks them to check text box links). */
    // Stand-in: no file shows where the document's stories are gathered.
    public ArrayList<StoryNode> stories = new ArrayList<>();

    /** The document's font provider: its one font lookup, the Editor made on first use. */
    public EditorHandle getFontProvider() {
        return getEditor();
    }
    // Stand-in: the node state the document resets and invalidates (see DocumentNodeState).
    public final DocumentNodeState nodeState = new DocumentNodeState();

    /** The document's index of template nodes by node type (BaseLayoutNode copies or makes its layout nodes from it). */
    // Stand-in: no file shows where the document keeps the index, so there is none.
    public NodeIndex getIndex() {
        return null;
    }

    /** Where the document lies, a packed point (LabelUtil.collectPathSet starts its render context there). */
    // Stand-in: no file shows a position a document keeps; the origin (0), where the render context starts anyway.
    @Override
    public long getLocation() {
        return 0L;
    }

    // Stand-in: the loader of the document's linked resources is not kept yet (the load options' resource callback, see EditRange.loadInternal).
    public app.layout.ResourceLoader loader;

    // Stand-in: the properties whose text DefaultLayoutObject builds its empty result from are not kept yet.
    public DocumentPropertyText properties = DocumentPropertyText.NONE;
    // Stand-in: the name of the file the document was loaded from is not kept yet (EditRange.fileName is the save name); none.
    public String originalFileName;

    // Stand-in: no new id is drawn for an inserted picture yet.
    public Object createId() {
        return null;
    }

    // Stand-in: the document's render options are not kept under this name yet.
    public Object getOptions() {
        return null;
    }

    // Stand-in: emptying the document's content is not done here yet.
    public void clear() {
    }

    // Stand-in: resetting the document to its first empty section is not done here yet.
    public void reset() {
    }

    /** The section the document's content ends in, EditRange.getLastSection (LabelUtil appends a split container at the end of its body, as EditRange.getBody reads the last section as where new content goes). */
    public ShapeContainer getRoot() {
        return getLastSection();
    }

    // Stand-in: the document's default run style, which ListRtfHandler applies a list level's label run to (and takes the run's style index from); no file shows it, so an empty one that registers nothing.
    public DefaultRunStyle defaultStyle = new DefaultRunStyle();

    // Stand-in: the document's layout cache, whose defaults make the attribute map ParagraphWriter copies a paragraph's attributes into; no file shows it, so one whose defaults make a plain empty map.
    public LayoutCache layoutCache = new LayoutCache();

    /** Stand-in: the type of EditRange.defaultStyle (ListRtfHandler), not shown by any file. */
    public static final class DefaultRunStyle {
        // Stand-in: would store the run's formatting as a style and set run.styleIndex to it; no file shows the style store, so the run keeps its index.
        public void apply(Run run, Object options) {
        }
    }

    /** Stand-in: the type of EditRange.layoutCache (ParagraphWriter), not shown by any file. */
    public static final class LayoutCache {
        public AttributeDefaults defaults = new AttributeDefaults();
    }

    /** Stand-in: the type of EditRange.LayoutCache.defaults (ParagraphWriter), not shown by any file. */
    public static final class AttributeDefaults {
        // Stand-in: a new attribute map backed by the document's defaults; no file shows them, so a plain empty map.
        public AttributeMap newAttributes() {
            return new AttributeMap();
        }
    }
}
