/*
 * Turns a tree of MIME parts from a web archive into document content and a table of resource
 * bytes. processResource walks the tree recursively. Container parts recurse into their multipart
 * children and then pick a root part from the candidates gathered in rootResources. Leaf parts are
 * imported as HTML through readHtmlCharset, written as decoded text through embedImage, inserted
 * as pictures, or only stored by storeResourceBytes in resourceStore.replacements under each name
 * a reference could use. pendingFlush links the insertions: each one sets it, and flushPending,
 * run before the next insertion, closes the previous content with a frame node.
 */
package app.layout;

import app.codec.BitArrays;
import app.codec.BitmapCodec;
import app.codec.ByteAccumulator;
import app.codec.CodePageEncoding;
import app.codec.RegexMatch;
import app.codec.MessageFormatter;
import app.codec.NodeSet;
import app.codec.DefaultRange;
import app.codec.StreamBytes;
import app.codec.PathUtil;
import app.codec.StringUtil;
import app.codec.UrlUtil;
import app.util.BitmapUtils;
import java.io.EOFException;
import java.util.ArrayList;

public final class WebArchiveLoader {
    /**
     * Only its map is read, to tell whether an octet-stream part counts as an image.
     */
    public NodeSet<ResourceEntry> resourceTree = new NodeSet<ResourceEntry>();
    public ResourceLoader resourceStore;
    public CacheHost cacheHost;
    /**
     * Candidate root parts gathered from leaves under media or style containers; the list is
     * emptied once a root is chosen.
     */
    public ArrayList<ResourceEntry> rootResources = new ArrayList<ResourceEntry>();
    public boolean pendingFlush;
    public NodeCursor document;
    public HtmlImporter writer;

    public WebArchiveLoader(CacheHost cacheHost) {
        this.cacheHost = cacheHost;
    }

    /**
     * Decodes the part's bytes as text, using the header charset when CharsetLookup knows it and
     * StreamBytes' default otherwise, and writes the text into the document; a part without bytes
     * writes nothing and leaves the flag alone.
     */
    public final void embedImage(ResourceEntry resource) {
        ByteAccumulator buffer = resource.getBytes();
        if (buffer != null) {
            this.flushPending();
            CodePageEncoding encoding = CharsetLookup.lookupEncoding(resource.headers.charset);
            StreamBytes stream = encoding != null ? new StreamBytes(buffer, encoding, true) : new StreamBytes(buffer);
            this.document.writeText(stream.readAll(), false);
            this.pendingFlush = true;
        }
    }

    public final void readHtmlCharset(ResourceEntry resource) {
        String baseUrl = resource.getBaseUrl();
        if (baseUrl.length() != 0) {
            EditRange document = this.document.stru;
            int lastDot = baseUrl.lastIndexOf(46);
            int delimiterIndex = MessageFormatter.indexOfDelimiter(baseUrl, UrlUtil.DELIMITERS);
            int schemeIndex = baseUrl.indexOf("://");
            // A dot after the last delimiter means the base URL points to a file, so use its directory
            boolean pointsToFile = lastDot > delimiterIndex && (schemeIndex < 0 || schemeIndex + 2 != delimiterIndex);
            document.baseUri = pointsToFile ? UrlUtil.getDirectory(baseUrl) : baseUrl;
        }
        String charsetName = resource.headers.charset;
        // A charset named in a meta tag of the HTML source overrides the header charset. The
        // optional 3D and the removal of '=', CR and LF let the tag be read from quoted-printable
        // text, where '=' is written as =3D and long lines end with '=' and a line break.
        RegexMatch match = new DefaultRange("<meta\\s[^\\<\\>]*charset\\s*=(3D)?\"?([\\w\\s=-]+)", 74).match(resource.source, resource.offset, resource.length);
        if (match.matched) {
            String value = match.getGroups().getGroup(2).value;
            String[] removed = {"=", "\r", "\n"};
            StringBuilder builder = new StringBuilder(value);
            for (int i = 0; i < 3; i++) {
                BitArrays.replaceAll(builder, removed[i], "");
            }
            String cleaned = builder.toString();
            // A name containing "unicode" is ignored, and the header charset stays.
            if (!StringUtil.contains(cleaned, "unicode", true)) {
                charsetName = cleaned;
            }
        }
        CodePageEncoding codepage = CharsetLookup.lookupEncoding(charsetName);
        ByteAccumulator buffer = resource.getBytes();
        if (buffer != null) {
            this.flushPending();
            this.writer.importDocument(buffer, codepage, this.document);
            this.pendingFlush = true;
        }
    }

    /**
     * Does nothing until an insertion has set pendingFlush. Then it makes sure the current block
     * holds something by writing a break, inserts a new frame node and finishes the layout.
     */
    public final void flushPending() {
        if (this.pendingFlush) {
            if (this.document.getCurrentBlock().isEmpty()) {
                this.document.writeBreak(0, false);
            }
            NodeCursor documentWriter = this.document;
            documentWriter.insertNode(FrameNode.createFrame(documentWriter.stru));
            this.document.getLayoutProps().layout.finish();
        }
    }

    public final void processResource(ResourceEntry resource) {
        // A part with sub-parts is a container; the else branch handles leaves.
        if (resource.headers.partCount != 0) {
            for (ResourceEntry child : resource.children) {
                if (!child.headers.isMultipart) continue;
                processResource(child);
            }
            // Roots are resolved only for a non-HTML container inside an HTML container. The first
            // choice is the candidate whose content id equals the start id, then the first
            // candidate marked as root, then the first one gathered. For example, with an empty
            // start id and no root flags, the first candidate wins.
            if (resource.parent.headers.isHtml() && !resource.headers.isHtml()) {
                if (this.rootResources.size() == 0) {
                    throw new IllegalStateException("Root resource is not found in a multipart structure.");
                }
                String resourceKey = resource.headers.startId;
                this.rootResources.size();
                ResourceEntry root = null;
                if (StringUtil.isNotEmpty(resourceKey)) {
                    for (ResourceEntry entry : this.rootResources) {
                        if (!MessageFormatter.sameValue(entry.headers.contentId, resourceKey)) continue;
                        root = entry;
                        break;
                    }
                }
                if (root == null) {
                    for (ResourceEntry entry : this.rootResources) {
                        if (!entry.headers.isRoot()) continue;
                        root = entry;
                        break;
                    }
                    if (root == null) {
                        root = this.rootResources.get(0);
                    }
                }
                this.rootResources.clear();
                // A non-empty location on the chosen root becomes the base location of the
                // enclosing container.
                if (root.headers.location.length() != 0) {
                    resource.parent.baseLocation = root.headers.location;
                }
                // A root-marked candidate is imported as HTML and a plain-text one is written as
                // text; any other type is dropped.
                if (root.headers.isRoot()) {
                    this.readHtmlCharset(root);
                } else if ("text/plain".equals(root.headers.contentType)) {
                    this.embedImage(root);
                }
            }
        } else {
            if (resource.headers.isRoot()) {
                if ("attachment".equals(resource.headers.disposition)) {
                    return;
                }
                this.storeResourceBytes(resource, null);
                ResourceEntry parent = resource.parent;
                // The base location is taken when the parent is HTML or when no candidate has been
                // gathered yet.
                if ((parent.headers.isHtml() || this.rootResources.size() == 0) && resource.headers.location.length() != 0) {
                    resource.parent.baseLocation = resource.headers.location;
                }
                if (parent.headers.isMedia() || parent.headers.isStyle()) {
                    BitmapUtils.addResource(this.rootResources, resource);
                }
                if (parent.headers.isHtml()) {
                    this.readHtmlCharset(resource);
                }
                return;
            }
            // Plain text under a media container is kept only as a root candidate and is never
            // stored as bytes.
            if ("text/plain".equals(resource.headers.contentType) && resource.parent.headers.isMedia()) {
                if (!"attachment".equals(resource.headers.disposition)) {
                    BitmapUtils.addResource(this.rootResources, resource);
                }
                return;
            }
            if (resource.parent.headers.isMedia() || resource.parent.headers.isStyle()) {
                this.storeResourceBytes(resource, null);
                return;
            }
            if (resource.parent.headers.isHtml()) {
                // Because && binds tighter than ||, any binary part is an image, while an
                // octet-stream part must also appear in resourceTree's map.
                boolean isImage = resource.headers.isBinary() || "application/octet-stream".equals(resource.headers.contentType) && this.resourceTree.map.containsKey(resource);
                // An attachment survives only if it is an image whose bytes pass one of the five
                // BitmapCodec checks. Each check rewinds to offset 0 first, and an EOFException
                // from a short buffer counts as no match, so the next check still runs.
                if ("attachment".equals(resource.headers.disposition)) {
                    if (!isImage) {
                        return;
                    }
                    ByteAccumulator buffer = resource.getBytes();
                    boolean recognized = false;
                    if (buffer != null) {
                        boolean isFormat1 = false;
                        try {
                            buffer.seek(0L);
                            isFormat1 = BitmapCodec.isFormat1(buffer);
                        }
                        catch (EOFException ignored) {}
                        if (!isFormat1) {
                            boolean isFormat2 = false;
                            try {
                                buffer.seek(0L);
                                isFormat2 = BitmapCodec.isFormat2(buffer);
                            }
                            catch (EOFException ignored) {}
                            if (!isFormat2) {
                                boolean isFormat3 = false;
                                try {
                                    buffer.seek(0L);
                                    isFormat3 = BitmapCodec.isFormat3(buffer);
                                }
                                catch (EOFException ignored) {}
                                if (!isFormat3) {
                                    boolean isFormat4 = false;
                                    try {
                                        buffer.seek(0L);
                                        isFormat4 = BitmapCodec.isFormat4(buffer);
                                    }
                                    catch (EOFException ignored) {}
                                    if (!isFormat4) {
                                        boolean isFormat5 = false;
                                        try {
                                            buffer.seek(0L);
                                            isFormat5 = BitmapCodec.isFormat5(buffer);
                                        }
                                        catch (EOFException ignored) {}
                                        if (isFormat5) {
                                            recognized = true;
                                        }
                                    } else {
                                        recognized = true;
                                    }
                                } else {
                                    recognized = true;
                                }
                            } else {
                                recognized = true;
                            }
                        } else {
                            recognized = true;
                        }
                    }
                    if (!recognized) {
                        return;
                    }
                }
                // A non-image part whose content type is set but is not a text type is dropped; an
                // empty content type passes like text.
                if (!isImage && resource.headers.contentType.length() != 0 && !ResourceHeaders.isTextType(resource.headers.contentType, "text")) {
                    return;
                }
                if (isImage) {
                    Shape shape;
                    ByteAccumulator buffer = resource.getBytes();
                    if (buffer != null) {
                        // Pictures that PageWidth does not accept are logged as a warning and
                        // replaced by BitmapCodec's placeholder image, so the document still gets
                        // a shape.
                        if (PageWidth.isSupported(buffer)) {
                            this.flushPending();
                            shape = this.document.addImage(buffer);
                        } else {
                            app.doc.layout.LabelUtil.logWarning(this.document.stru.warningCallback, 0x1000000, 16, "Unsupported image format.");
                            this.flushPending();
                            shape = this.document.addImageBytes(BitmapCodec.getPlaceholderImage());
                        }
                        shape.getParentSlide();
                        shape.getParentSlide().frameProps.setValue(1);
                        this.pendingFlush = true;
                    }
                } else {
                    this.embedImage(resource);
                }
            }
            return;
        }
    }

    public final void storeResourceBytes(ResourceEntry resource, ByteAccumulator buffer) {
        // Parts whose headers report no bytes, or that yield no buffer, add no entries.
        if (!resource.headers.hasBytes()) {
            return;
        }
        if (buffer == null) {
            buffer = resource.getBytes();
        }
        if (buffer == null) {
            return;
        }
        buffer.seek(0L);
        byte[] resourceBytes = buffer.toByteArray();
        if (resourceBytes.length != buffer.size()) {
            resourceBytes = buffer.toArray();
        }
        if (resource.headers.contentId.length() != 0) {
            // The cid: key lets references in the cid URL scheme find the bytes by content id.
            this.resourceStore.replacements.put("cid:" + resource.headers.contentId, resourceBytes);
        }
        if (resource.headers.location.length() != 0) {
            this.resourceStore.replacements.put(resource.headers.location, resourceBytes);
            // Location and alternate location map to the same array; the alternate is added only
            // when it differs.
            if (!resource.headers.location.equals(resource.headers.alternateLocation)) {
                this.resourceStore.replacements.put(resource.headers.alternateLocation, resourceBytes);
            }
            if (resource.getBaseUrl().length() != 0 && resource.headers.location.startsWith(resource.getBaseUrl())) {
                int start = resource.getBaseUrl().length();
                int end = resource.headers.location.length();
                while (start < end && resource.headers.location.charAt(start) == '/') {
                    ++start;
                }
                if (start < end) {
                    String string = resource.headers.location.substring(start);
                    this.resourceStore.replacements.put(string, resourceBytes);
                }
            }
            String baseUrl = resource.getBaseUrl();
            String relative = resource.headers.location;
            // Strip the path segments the location shares with the base URL
            if (PathUtil.isUri(baseUrl) && PathUtil.isUri(relative)) {
                String[] baseParts = MessageFormatter.split(baseUrl, '/');
                String[] locationParts = MessageFormatter.split(relative, '/');
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < baseParts.length && i < locationParts.length && MessageFormatter.sameValue(baseParts[i], locationParts[i]); i++) {
                    String part = baseParts[i];
                    if (part != null) {
                        builder.append(part);
                    }
                    builder.append('/');
                }
                String commonPrefix = builder.toString();
                if (StringUtil.isNotEmpty(commonPrefix)) {
                    if (commonPrefix.length() < relative.length()) {
                        relative = relative.substring(commonPrefix.length());
                    }
                } else {
                    relative = null;
                }
            } else {
                relative = null;
            }
            if (StringUtil.isNotEmpty(relative)) {
                this.resourceStore.replacements.put(relative, resourceBytes);
            }
        }
        // A canonical location is a further key when it is set and differs from the location.
        if (resource.headers.canonicalLocation.length() != 0 && !MessageFormatter.sameValue(resource.headers.canonicalLocation, resource.headers.location)) {
            this.resourceStore.replacements.put(resource.headers.canonicalLocation, resourceBytes);
        }
    }
}
