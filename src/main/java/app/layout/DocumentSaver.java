package app.layout;

import app.codec.AesSpecs;
import app.codec.AlignmentUtil;
import app.codec.BitArrays;
import app.codec.BlockCodec;
import app.codec.BlockCipherWrapper;
import app.codec.ByteAccumulator;
import app.codec.CharUtil;
import app.codec.CodePageEncoding;
import app.codec.CompoundFile;
import app.codec.DataWriter;
import app.codec.DrbgGuard;
import app.codec.EntropySource;
import app.codec.XmlDocumentParser;
import app.codec.Formattable;
import app.codec.GeometryUtil;
import app.codec.ItemTable;
import app.codec.KeyIvPair;
import app.codec.KeySource;
import app.codec.LocaleContext;
import app.codec.MathUtil;
import app.codec.MessageFormatter;
import app.codec.Directory;
import app.codec.OleStorage2;
import app.codec.OoxmlPackage;
import app.codec.XmlPartList;
import app.codec.PartStore;
import app.codec.Prng;
import app.codec.PrngFactory;
import app.codec.RandomSource;
import app.codec.SinkOutputStream;
import app.codec.StringUtil;
import app.codec.StyleTable;
import app.codec.WordPackageUtil;
import app.codec.XmlDocumentReader;
import app.codec.XmlNode;
import app.layout.support.Holder;
import app.util.calc.TextMathUtils;

import java.io.OutputStream;
import java.security.SecureRandom;
import java.util.Iterator;
import java.util.Objects;

public final class DocumentSaver implements FormatSaver {
    public PartStore partStore;
    public XmlDocumentReader packageWriter;
    public PotentialRefField propertyFactory;
    public PlotState saveRequest;
    public NumberUtils settingsFactory;
    public ItemTable<String> stringTable;
    public StyleTable styleTable;

    public DocumentSaver() {
        this.packageWriter = new OoxmlPackage();
        this.stringTable = new ItemTable<>();
        this.styleTable = new StyleTable();
    }

    public final int getFormatCode() {
        return ValueContext.resolve(this.saveRequest.context.mailMerge, (SaveOptions) this.saveRequest.element);
    }

    public final DocumentLogger getOptions() {
        return this.saveRequest.context.warningCallback;
    }

    public final void writeRelationships(String partName) {
        XmlPartList names;
        boolean hasName;
        String relId;
        XmlNode baseNode;
        for (KeptPart footnote : this.saveRequest.context.keptParts) {
            if (MessageFormatter.areEqual(footnote.parentName, partName)) {
                names = packageWriter.parts;
                String name = footnote.name;
                hasName = names.byName.indexOf(name) >= 0;

                if (hasName) {
                    int dotIndex = footnote.name.lastIndexOf(".");
                    footnote.setName(MessageFormatter.insert(footnote.name, dotIndex, "1"));
                }

                if (footnote.external) {
                    packageWriter.relationships.add(footnote.relationshipType, footnote.name, true);
                } else {
                    if (!MessageFormatter.areEqual(footnote.parentName, "/")) {
                        baseNode = packageWriter.getPart(footnote.parentName);
                    } else {
                        baseNode = null;
                    }

                    if (baseNode != null && !footnote.external) {
                        relId = XmlDocumentReader.relativePath(baseNode.partName, footnote.name);
                        baseNode.relationships.add(footnote.relationshipId, footnote.relationshipType, relId, footnote.external);
                    }

                    XmlNode childNode = packageWriter.createPart(baseNode, footnote.name, footnote.contentType, footnote.relationshipType);
                    childNode.stream = new ByteAccumulator(footnote.data, true);
                    writeRelationships(childNode.partName);
                }
            }
        }

    }



    @Override
    public final SaveResult save(PlotState sectionNode) throws java.io.IOException {
        String contentType;
        this.saveRequest = sectionNode;

        if (this.saveRequest.context.hasWatermark()) {
            int format = this.saveRequest.element.getSaveFormat();
            if (format != 20 && format != 22 && format != 24 && format != 26) {
                if (format != 21 && format != 23 && format != 25 && format != 27) {
                    throw new IllegalStateException("Unexpected save format.");
                }
            }
            else {
                throw new IllegalStateException("This document contains macros (VBA project) and you are attempting to save it in a Macro-Free format. Such document will be invalid if created. You need to either save it in a Macro-Enabled format (.DOCM or .DOTM) or remove macros before saving using the Document.RemoveMacros method.");
            }
        }

        int formatCode = this.saveRequest.element.getSaveFormat();
        XmlDocumentReader reader;
        switch (formatCode) {
            case 20:
            case 21:
            case 22:
            case 23:
                Objects.requireNonNull((SaveOptions) this.saveRequest.element);
                reader = new OoxmlPackage(new ArchiveOptions(), 5);
                break;
            case 24:
            case 25:
            case 26:
            case 27:
                reader = new XmlDocumentParser();
                break;
            default:{
                throw new IllegalStateException(MessageFormatter.format("Unexpected SaveFormat value {0}.", this.saveRequest.element.getSaveFormat()));
            }
        }

        this.packageWriter = reader;
        Objects.requireNonNull(this.saveRequest.element);
        this.partStore = new PartStore(null);
        try {
        PlotState plotState = this.saveRequest;

        plotState.assignLeadingPositions(plotState.lowerNodes);
        plotState.assignLeadingPositions(plotState.upperNodes);
        PartStore y3Instance = this.partStore;
        OoxmlDocumentWriter xmlWriter = new WordDocumentWriter(this, y3Instance);
        xmlWriter.writeParts();
        ItemCollection e2Instance = ((EditRange) xmlWriter.document).shapeTable;
        if (e2Instance.getCount() != 0) {
            Holder holder = new Holder(null);
            XmlWriter tpWriter = xmlWriter.createPartWriter(null, "/word/webextensions/taskpanes.xml", "application/vnd.ms-office.webextensiontaskpanes+xml", xmlWriter.getRelationshipTypes().getType(54), holder);
            xmlWriter.writerStack.push(xmlWriter.writer);
            xmlWriter.writer = tpWriter;
            tpWriter.declaration.setStandalone("\"yes\"");
            tpWriter.startElement("wetp:taskpanes");
            tpWriter.writeAttribute("xmlns:wetp", "http://schemas.microsoft.com/office/webextensions/taskpanes/2010/11");
            for (Iterator iterator = e2Instance.iterator(); iterator.hasNext(); ) {
                TaskPane eaVar = (TaskPane) iterator.next();
                XmlNode xmlNode = tpWriter.part;
                String format = MessageFormatter.format("webextension{0}.xml", xmlWriter.nextPartNumber(xmlWriter.getRelationshipTypes().getType(55)));
                Holder holder2 = new Holder(null);
                XmlWriter xw = xmlWriter.createPartWriter(xmlNode, format, "application/vnd.ms-office.webextension+xml", xmlWriter.getRelationshipTypes().getType(55), holder2);
                String id = (String) holder2.value;
                xmlWriter.writerStack.push(xmlWriter.writer);
                xmlWriter.writer = xw;
                WebExtension shape = eaVar.extension;
                xw.declaration.setStandalone("\"yes\"");
                xw.startElement("we:webextension");
                xw.writeAttribute("xmlns:we", "http://schemas.microsoft.com/office/webextensions/webextension/2010/11");
                xw.writeAttribute("id", shape.id);
                xw.writeBoolAttr("frozen", shape.frozen);
                WebExtensionWriter.writeReference(xw, shape.reference);
                ItemCollection alternateReferences = shape.alternateReferences;
                if (!WebExtensionWriter.writeIfEmpty(alternateReferences, xw, "we:alternateReferences")) {
                    xw.startElement("we:alternateReferences");
                    for (Iterator references = alternateReferences.iterator(); references.hasNext(); ) {
                        WebExtensionWriter.writeReference(xw, (WebExtensionReference) references.next());
                    }
                    xw.endElement(false);
                }
                ItemCollection properties = shape.properties;
                if (!WebExtensionWriter.writeIfEmpty(properties, xw, "we:properties")) {
                    xw.startElement("we:properties");
                    for (Iterator propertyIterator = properties.iterator(); propertyIterator.hasNext(); ) {
                        WebExtensionProperty property = (WebExtensionProperty) propertyIterator.next();
                        if (xw.writeAttributes("we:property", "name", property.name, "value", property.value)) {
                            xw.endElement(false);
                        }
                    }

                    xw.endElement(false);
                }
                ItemCollection bindings = shape.bindings;
                if (!WebExtensionWriter.writeIfEmpty(bindings, xw, "we:bindings")) {
                    xw.startElement("we:bindings");
                    for (Iterator bindingIterator = bindings.iterator(); bindingIterator.hasNext(); ) {
                        WebExtensionBinding binding = (WebExtensionBinding) bindingIterator.next();
                        if (xw.writeAttributes("we:binding", "id", binding.id, "type", LocaleTables.bindingTypes.getName(binding.type, "matrix"), "appref", binding.appRef)) {
                            xw.endElement(false);
                        }
                    }
                    xw.endElement(false);
                }
                PictureData snapshot = shape.snapshot;
                if (snapshot == null) {
                    snapshot = new PictureData();
                }

                LabelUtil.writeChartPart(snapshot, xmlWriter, "we:snapshot");
                xw.close();
                xmlWriter.popWriter();
                tpWriter.startElement("wetp:taskpane");
                tpWriter.writeIfNotEmpty("dockstate", LocaleTables.dockStates.getName(eaVar.dockState, "right"));
                tpWriter.writeBoolAttr("locked", eaVar.locked);
                tpWriter.writeAttribute("visibility", eaVar.visible ? "1" : "0");
                tpWriter.writeMeasureAttribute("width", eaVar.width);
                tpWriter.writeIntAttr("row", eaVar.row);
                if (tpWriter.writeAttributes("wetp:webextensionref", "xmlns:r", NumberUtils.namespace(0, tpWriter.conformance == 2), "r:id", id)) {
                    tpWriter.endElement(false);
                }
                tpWriter.endElement(false);
            }
            tpWriter.close();
            xmlWriter.popWriter();
        }

        XmlWriter xmlWriter2 = createPart("/docProps/app.xml", "application/vnd.openxmlformats-officedocument.extended-properties+xml", getPropertyFactory().getType(2));
        xmlWriter2.declaration.setStandalone("\"yes\"");
        xmlWriter2.startElement("Properties");
        String str = "http://purl.oclc.org/ooxml/officeDocument/docPropsVTypes";
        if (xmlWriter2.conformance == 2) {
            xmlWriter2.writeAttribute("xmlns", "http://purl.oclc.org/ooxml/officeDocument/extendedProperties");
        } else {
            xmlWriter2.writeAttribute("xmlns", "http://schemas.openxmlformats.org/officeDocument/2006/extended-properties");
            str = "http://schemas.openxmlformats.org/officeDocument/2006/docPropsVTypes";
        }

        xmlWriter2.writeAttribute("xmlns:vt", str);
        BuiltInDocumentProperties saveRequestContext = this.saveRequest.context.docProps;
        xmlWriter2.writeElement("Template", saveRequestContext.getTemplate());
        xmlWriter2.writeIntElement("TotalTime", saveRequestContext.getTotalEditingTime());
        xmlWriter2.writeIntElement("Pages", saveRequestContext.getPages());
        xmlWriter2.writeIntElement("Words", saveRequestContext.getWords());
        xmlWriter2.writeIntElement("Characters", saveRequestContext.getCharacters());
        TextMathUtils.applyStringsToSink(xmlWriter2, "Application", "Microsoft Office Word", false);
        xmlWriter2.writeIntElement("DocSecurity", saveRequestContext.get("Security").toInt());
        xmlWriter2.writeIntElement("Lines", saveRequestContext.getLines());
        xmlWriter2.writeIntElement("Paragraphs", saveRequestContext.getParagraphs());
        xmlWriter2.startElement("ScaleCrop");
        xmlWriter2.writeText("false");
        xmlWriter2.endElement(false);
        Object[] objectWrapper = (Object[]) saveRequestContext.get("HeadingPairs").getRawValue();
        if (objectWrapper.length != 0) {
            xmlWriter2.startElement("HeadingPairs");// <HeadingPairs>
            xmlWriter2.startElement("vt:vector");// <vt:vector>
            xmlWriter2.writeIntAttr("size", objectWrapper.length);// size="<objectWrapper.length>"
            xmlWriter2.writeIfNotEmpty("baseType", "variant");// baseType="variant"
            for (Object objectValue : objectWrapper) {
                xmlWriter2.startElement("vt:variant");// <vt:variant>
                if (objectValue instanceof String) {
                    TextMathUtils.applyStringsToSink(xmlWriter2, "vt:lpstr", (String) objectValue, false);// <vt:lpstr>value</vt:lpstr>
                } else {
                    if (!(objectValue instanceof Integer)) {
                        throw new IllegalStateException("Unexpected value type in heading pairs.");
                    }

                    xmlWriter2.writeIntElement("vt:i4", (Integer) objectValue);// <vt:i4>value</vt:i4>
                }
                xmlWriter2.endElement(false);// </vt:variant>
            }
            xmlWriter2.endElement(false);// </vt:vector>
            xmlWriter2.endElement(false);// </HeadingPairs>
        }

        String[] strings = saveRequestContext.getTitlesOfParts();
        if (strings.length != 0) {
            xmlWriter2.startElement("TitlesOfParts");// <TitlesOfParts>
            xmlWriter2.startElement("vt:vector");// <vt:vector>
            xmlWriter2.writeIntAttr("size", strings.length);// size="<strings.length>"
            xmlWriter2.writeIfNotEmpty("baseType", "lpstr");// baseType="lpstr"
            for (String string : strings) {
                xmlWriter2.startElement("vt:lpstr");// <vt:lpstr>
                xmlWriter2.writeText(string);// value
                xmlWriter2.endElement(false);
            }
            xmlWriter2.endElement(false);// </vt:vector>
            xmlWriter2.endElement(false);// </TitlesOfParts>
        }

        xmlWriter2.writeElement("Manager", saveRequestContext.getManager());
        String companyValue = saveRequestContext.getCompany();
        xmlWriter2.startElement("Company");
        xmlWriter2.writeText(companyValue);
        xmlWriter2.endElement(false);
        xmlWriter2.startElement("LinksUpToDate");
        xmlWriter2.writeText("false");
        xmlWriter2.endElement(false);
        xmlWriter2.writeIntElement("CharactersWithSpaces", saveRequestContext.getCharactersWithSpaces());
        xmlWriter2.startElement("SharedDoc");
        xmlWriter2.writeText("false");
        xmlWriter2.endElement(false);
        xmlWriter2.writeElement("HyperlinkBase", saveRequestContext.getHyperlinkBase());
        xmlWriter2.startElement("HyperlinksChanged");
        xmlWriter2.writeText("false");
        xmlWriter2.endElement(false);
        String versionValue = saveRequestContext.getVersion() >> 16 <= 12 ? "12.0000" : WordmlValueFormat.formatAppVersion(saveRequestContext.getVersion());
        xmlWriter2.startElement("AppVersion");
        xmlWriter2.writeText(versionValue);
        xmlWriter2.endElement(false);
        xmlWriter2.close();

        XmlWriter xmlWriter6 = createPart("/docProps/core.xml", "application/vnd.openxmlformats-package.core-properties+xml", getPropertyFactory().getType(1));
        BuiltInDocumentProperties p2Instance = this.saveRequest.context.docProps;
        CharUtil.writeCoreProperties(xmlWriter6, p2Instance.getTitle(), p2Instance.getSubject(), p2Instance.getAuthor(), p2Instance.getKeywords(), p2Instance.getComments(), p2Instance.getLastSavedBy(), Integer.toString(p2Instance.getRevisionNumber()), p2Instance.getCreatedTime(), p2Instance.getLastSavedTime(), p2Instance.getLastPrinted(), p2Instance.getCategory(), p2Instance.get("ContentStatus").toString(), p2Instance.get("Language").getValue().toString(), p2Instance.get("DocumentVersion").getValue().toString());
        EditRange sectionNodeContext = this.saveRequest.context;
        if (LayoutUtil.hasWritableProperties(sectionNodeContext.getCustomProperties())) {
            XmlWriter xmlWriter7 = createPart("/docProps/custom.xml", "application/vnd.openxmlformats-officedocument.custom-properties+xml", getPropertyFactory().getType(3));
            xmlWriter7.declaration.setStandalone("\"yes\"");
            xmlWriter7.startElement("Properties");
            String xmlns = "http://purl.oclc.org/ooxml/officeDocument/docPropsVTypes";
            if (xmlWriter7.conformance == 2) {// strict OOXML
                xmlWriter7.writeAttribute("xmlns", "http://purl.oclc.org/ooxml/officeDocument/customProperties");
            } else {
                xmlWriter7.writeAttribute("xmlns", "http://schemas.openxmlformats.org/officeDocument/2006/custom-properties");
                xmlns = "http://schemas.openxmlformats.org/officeDocument/2006/docPropsVTypes";
            }
            xmlWriter7.writeAttribute("xmlns:vt", xmlns);
            int index = 2;
            for (Iterator<DocumentProperty> iterator5 = sectionNodeContext.getCustomProperties().items.iterator(); iterator5.hasNext(); ) {
                DocumentProperty e1 = iterator5.next();
                if (LayoutUtil.isWritable(e1)) {
                    xmlWriter7.startElement("property");
                    xmlWriter7.writeAttribute("fmtid", "{D5CDD505-2E9C-101B-9397-08002B2CF9AE}");
                    ThreadLocal<LocaleContext> threadLocal = AlignmentUtil.currentLocale;
                    xmlWriter7.writeAttribute("pid", Integer.toString(index));
                    xmlWriter7.writeAttribute("name", e1.name);
                    xmlWriter7.writeIfNotEmpty("linkTarget", e1.label);
                    int type = e1.getType();
                    if (type != 0) {
                        if (type != 1) {
                            if (type != 2) {
                                if (type != 3) {
                                    if (type != 4) {
                                        throw new IllegalStateException("Unexpected property type.");
                                    }
                                    xmlWriter7.startElement("vt:lpwstr");
                                    xmlWriter7.writeText((String) e1.getValue());
                                } else {
                                    xmlWriter7.startElement("vt:i4");
                                    xmlWriter7.writeText(Integer.toString(e1.toInt()));
                                }
                            } else {
                                xmlWriter7.startElement("vt:r8");
                                xmlWriter7.writeText(AlignmentUtil.formatDouble(e1.toNumber()));
                            }
                        } else {
                            xmlWriter7.startElement("vt:filetime");
                            xmlWriter7.writeText(AlignmentUtil.formatFileTime(e1.toDate()));
                        }
                    } else {
                        xmlWriter7.startElement("vt:bool");
                        xmlWriter7.writeText(e1.toBool() ? "true" : "false");
                    }
                    xmlWriter7.endElement(false);// close value element
                    xmlWriter7.endElement(false);// close property
                    ++index;
                }
            }
            xmlWriter7.close();
        }

        this.writeRelationships("/");
        XmlDocumentReader xmlDocumentReader = this.packageWriter;
        Objects.requireNonNull(getDocument());
        GeometryUtil.prepareParts(xmlDocumentReader, false);
        int saveFormatCode = this.saveRequest.element.getSaveFormat();
        switch (saveFormatCode) {
            case 20:
            case 21:
            case 22:
            case 23:
                OoxmlPackage ooxmlPackage = (OoxmlPackage) this.packageWriter;
                Objects.requireNonNull(getDocument());
                WordPackageUtil.update(ooxmlPackage, false);
                break;
            default:{
            }
        }

        SaveOptionsBase requestOptions = this.saveRequest.element;
        if ((requestOptions instanceof SaveOptions ? (SaveOptions) requestOptions : null) != null && StringUtil.isNotEmpty(null)) {
            // Encrypt

            // 1. Copy data to memory buffer
            ByteAccumulator unencryptedBuffer = new ByteAccumulator(0);
            packageWriter.save(unencryptedBuffer);

            // 2. Build the data spaces storage
            Formattable emptyGuid = new Formattable("00000000-0000-0000-0000-000000000000");
            CompoundFile cfb = new CompoundFile(emptyGuid);

            byte[] bytes;

            Directory<String, Object> streamNode;

            Directory<String, Object> dataSpaceStorage = new OleStorage2(Formattable.DEFAULT);
            bytes = DataSpaceStreams.strongEncryptionDataSpace;
            dataSpaceStorage.put("StrongEncryptionDataSpace", new ByteAccumulator(bytes, true));
            streamNode = new OleStorage2(Formattable.DEFAULT);
            bytes = DataSpaceStreams.primary;
            streamNode.put("\u0006Primary", new ByteAccumulator(bytes, true));
            Directory<String, Object> transformStorage = new OleStorage2(Formattable.DEFAULT);
            transformStorage.put("StrongEncryptionTransform", streamNode);
            Directory<String, Object> dataSpaces = new OleStorage2(Formattable.DEFAULT);
            dataSpaces.put("DataSpaceInfo", dataSpaceStorage);
            bytes = DataSpaceStreams.dataSpaceMap;
            dataSpaces.put("DataSpaceMap", new ByteAccumulator(bytes, true));
            bytes = DataSpaceStreams.version;
            dataSpaces.put("Version", new ByteAccumulator(bytes, true));
            dataSpaces.put("TransformInfo", transformStorage);
            cfb.getRoot().put("\u0006DataSpaces", dataSpaces);

            SecureRandom secRand = new SecureRandom();
            EntropySource randGen = new EntropySource(secRand, true);
            PrngFactory.PrngBuilder gen = new PrngFactory.PrngBuilder(PrngFactory.defaults.algorithm, null, randGen);
            gen.maxBytes = 256;
            gen.reseedInterval = 16 * 16;
            byte[] salt = secRand.generateSeed(16);
            Prng keyRand = gen.build(salt, true, null);

            // 3. Build EncryptionInfo and EncryptedPackage

            // - Generate Key and IV
            ByteAccumulator encryptionStream = new ByteAccumulator(0);
            ByteAccumulator output = new ByteAccumulator(0);
            DataWriter bw = new DataWriter(encryptionStream);
            bw.writeInt(131076);

            int encryptionInfoHeaderLength = 140;
            int flags = 36;
            bw.writeInt(flags);//32 | 4
            bw.writeInt(encryptionInfoHeaderLength);
            bw.writeInt(flags);
            bw.writeInt(0);
            bw.writeInt(26126);
            bw.writeInt(32772);
            bw.writeInt(128);
            bw.writeInt(24);
            bw.writeInt(0);
            bw.writeInt(0);

            CodePageEncoding encoding = CodePageEncoding.getUnicode();
            bytes = new byte[108];
            CodePageEncoding.getUnicode().encodeInto("Microsoft Enhanced RSA and AES Cryptographic Provider", 53, bytes, 0);
            bw.output.write(bytes, 0, 108);

            byte[] aesSalt = new byte[16];
            keyRand.nextBytes(aesSalt);
            byte[] keyValue = StandardEncryption.deriveKey(128, new BlockCodec(1), null, aesSalt);
            KeySource encryptionKeyParam = new KeySource(AesSpecs.aesSpec, keyValue);
            DrbgGuard.checkReady();
            AesSpecs.AesCipher encryptor0 = AesSpecs.ecb;
            KeyIvPair keyIvPair = AesSpecs.buildKey(encryptionKeyParam, encryptor0.algorithm);
            AesSpecs.StreamCipherFactory.EncryptingStream encStream = new AesSpecs.StreamCipherFactory.EncryptingStream(keyIvPair, encryptor0, null);
            BlockCipherWrapper encShim = new BlockCipherWrapper(encStream, keyValue.length >> 3);

            byte[] verifier = new byte[16];
            keyRand.nextBytes(verifier);
            byte[] hashValue = BitArrays.transformBytes(new BlockCodec(1), verifier,16);
            byte[] hashValuePadded = new byte[32];
            System.arraycopy(hashValue, 0, hashValuePadded, 0, hashValue.length);

            byte[] encryptedVerifier = StandardEncryption.encryptBlock(encShim, verifier, 16);
            byte[] encryptedHash = StandardEncryption.encryptBlock(encShim, hashValuePadded, 32);
            bw.writeInt(16);
            bw.writeBytes(aesSalt);
            bw.writeBytes(encryptedVerifier);
            bw.writeInt(20);
            bw.writeBytes(encryptedHash);

            unencryptedBuffer.seek(0L);

            // Write header
            output.seek(0L);
            long count = unencryptedBuffer.getLength();
            // pad the plain data to whole 16-byte blocks
            unencryptedBuffer.setLength(MathUtil.roundUp(count, 16));
            bw = new DataWriter(output);
            bw.writeLong(count);
            // room for the size prefix plus the padded data
            output.setLength(MathUtil.roundUp(count, 16) + 8);
            // Write encrypted data
            OutputStream encryptingOutput = encShim.wrap(new SinkOutputStream(output));
            BitArrays.copyTo(unencryptedBuffer, encryptingOutput);

            // Seek back to start for reading
            unencryptedBuffer.seek(0L);
            output.seek(0L);

            cfb.getRoot().put("EncryptionInfo", encryptionStream);
            cfb.getRoot().put("EncryptedPackage", output);

            cfb.save(this.saveRequest.drawer);

        } else {
            // Regular output
            this.packageWriter.save(this.saveRequest.drawer);
        }
        } finally {
            this.partStore.close();
        }
        int format = this.saveRequest.element.getSaveFormat();
        switch (format) {
            case 20:
            case 24:
                contentType = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
                return new SaveResult(contentType);
            case 21:
            case 25:
                contentType = "application/vnd.ms-word.document.macroEnabled.12";
                return new SaveResult(contentType);
            case 22:
            case 26:
                contentType = "application/vnd.openxmlformats-officedocument.wordprocessingml.template";
                return new SaveResult(contentType);
            case 23:
            case 27:
                contentType = "application/vnd.ms-word.template.macroEnabled.12";
                return new SaveResult(contentType);
        }

        throw new IllegalStateException("Unexpected save format.");
    }

    public final XmlWriter createPart(String name, String contentType, String partType) {
        XmlNode node = packageWriter.createPart(null, name, contentType, partType);
        Objects.requireNonNull(getDocument());
        int formatCode = getFormatCode();
        DocumentLogger logger = getOptions();
        return new XmlWriter(node, false, formatCode, logger);
    }

    public final NumberUtils getSettingsFactory() {
        if (this.settingsFactory == null) {
            this.settingsFactory = new NumberUtils(getFormatCode() == 2);
        }
        return settingsFactory;
    }

    public final SaveOptions getDocument() {
        return (SaveOptions) this.saveRequest.element;
    }

    public final PotentialRefField getPropertyFactory() {
        if (this.propertyFactory == null) {
            this.propertyFactory = new PotentialRefField(getFormatCode() == 2);
        }
        return propertyFactory;
    }

}
