package app.codec;

import app.util.BitmapUtils;
import java.util.Comparator;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipOutputStream;
import lombok.SneakyThrows;

/**
 * Zip-based package of parts; each part's content type is taken from "/[Content_Types].xml".
 */
public final class OoxmlPackage extends XmlDocumentReader
{
	public static final ContentTypeTable contentTypeTags = new ContentTypeTable("Default", "Override", "Extension", "ContentType", "PartName");

	public LargeFileStorage largeFileSource;

	public int	compressionLevel = 5;
	public boolean skipMediaParts;
	public Palette progress;

    /**
     * Initializes a new instance and loads the content from a stream.
     * 
     * @param source    The stream containing the package parts.
     * @param skipMedia Indicates whether parts of certain file types should be skipped while loading.
     * @param monitor   Receives a report for each part that cannot be extracted.
     * @param largeFileSource Provides temporary storage for larger parts to decrease memory utilization while
     *                  processing the document.
     */
    public OoxmlPackage( OutputSink source, boolean skipMedia, Palette monitor, LargeFileStorage largeFileSource)
    {	
    	this.progress = monitor;
    	this.skipMediaParts = skipMedia;
    	this.largeFileSource = largeFileSource;
		ZipEntryReader zipFile = new ZipEntryReader(source);
		try
		{
		    String file;
		    while (zipFile.moveNext())
	        {
	        	// Backslashes become forward slashes and a leading slash is added, so names match
	        	// lookups such as "/[Content_Types].xml".
	        	file = zipFile.getEntryName().replace("\\", "/");
	        	
	            XmlNode part = new XmlNode("/" + file, "");

	            // The part is registered before the skip check, so skipped parts stay listed but
	            // get no stream.
	            this.parts.byName.put(part.partName, part);

	            // When skipMediaParts is set, parts of the listed file types are not extracted.
	            if (this.skipMediaParts)
	            {
	                int type = BitUtil.getFileType(part.getExtension());
	                if (type == 7
	                    || type == 2
	                    || type == 9
	                    || type == 5
	                    || type == 41
	                    || type == 4
	                    || type == 6
	                    || type == 35
	                    || type == 8
	                    || type == 3
                		|| type == 43)
	                {
	                    continue;
	                }
	            }

	            try
	            {
                    part.stream = openPartStream(zipFile, part);
				}
				catch (ZipException e)
				{
					// An extraction failure is reported through the monitor when one is set.
					// Loading continues and that part keeps no stream.
					Palette p = progress;

					if (p != null)
					{
						p.logWith(0, 0, "Unable to extract {0} part.", part.partName);
					}
					else
					{
                        e.getMessage();
					}
				}
	        }
	    }
		finally
		{
			// The zip input is closed even if reading the entries throws.
			zipFile.input.close();
		}


        // The source is rewound to its origin once all entries are read.
        source.seek(source.getOrigin());
        PropertyNameMap contentTypes = new PropertyNameMap('\0');
        XmlNode types = this.getPart("/[Content_Types].xml");

        XmlPullReader reader = new XmlPullReader(types.stream, true);

        while (reader.readToChild("Types", 0))
        {
            // Tag indices follow the table order: 0 Default, 1 Override, 2 Extension, 3
            // ContentType, 4 PartName.
            int element = OoxmlPackage.contentTypeTags.indexOf(reader.getLocalName());

            switch (element)
            {
                case 0:
                    String extension = null;
                    String ctype = null;

                    while(reader.moveToNextAttribute())
                    {
                        int attribute = OoxmlPackage.contentTypeTags.indexOf(reader.getLocalName());

                        switch (attribute)
                        {
                            case 2:
                                extension = reader.getValue();
                                break;
                            case 3:
                                ctype = reader.getValue();
                                break;
                            default:
                                break;
                        }
                    }

                    // Default entries with a missing or empty attribute are ignored.
                    if (StringUtil.isNotEmpty(ctype) && StringUtil.isNotEmpty(extension))
                    {
                        contentTypes.put(extension, ctype, false);
                    }

                    break;
                case 1:
                    String partName = null;
                    ctype = null;

                    while (reader.moveToNextAttribute())
                    {
                        int attribute = OoxmlPackage.contentTypeTags.indexOf(reader.getLocalName());

                        switch (attribute)
                        {
                            case 4:
                                partName = reader.getValue();
                                break;
                            case 3:
                                ctype = reader.getValue();
                                break;
                            default:
                                break;
                        }
                    }

                    if (StringUtil.isNotEmpty(ctype) && StringUtil.isNotEmpty(partName))
                    {
                        // Overrides are keyed by part name and Defaults by extension, in the same
                        // map.
                        contentTypes.put(partName, ctype, false);
                    }

                    break;
                default:
                    reader.skip();
                    break;
            }
        }

        for (XmlNode part : this.parts)
        {
            // A part-name override wins; the extension default is used only when there is none.
            String ctype = contentTypes.get(part.partName);
            if (!StringUtil.isNotEmpty(ctype))
            {
            	ctype = contentTypes.get(part.getExtension());
            }
            part.contentType = ctype;
        }
        
        this.readRelationships();
        // Sorting comes after content types are assigned, since the comparer works within a
        // content type.
        this.sortParts();
    }
    
    /**
     * Opens a package to load a document from it (RelationshipTypes, for the WordML load formats): its parts are
     * extracted as the main constructor extracts them, none skipped, as ServiceRegistry opens a package to read;
     * an encrypted package is first decrypted with the password (StandardEncryption.decryptPackage).
     * Stand-in: no file shows what the package does with the warning callback or the signature options, so they
     * are not used.
     */
    public OoxmlPackage(OutputSink source, String password, WarningCallback logger, SignatureOptions signatureOptions)
    {
        this(app.layout.StandardEncryption.decryptPackage(source, password), false, null, null);
    }

    /**
     * Initializes a new instance with a comparer for the parts.
     * 
     * @param contentTypeComparer    Used to compare two parts if they belong to the same content type.
     * @param compressionLevel       The compression level to be used when writing this package.
     */
    public OoxmlPackage( Comparator<String> contentTypeComparer , int compressionLevel )
    {
	    super( contentTypeComparer );
	    this.compressionLevel = compressionLevel;
    }

    /**
     * Initializes an empty instance.
     */
    public OoxmlPackage() {

	}

    /**
     * Writes this package to a stream.
     * @param target The stream that will receive the file.
     */
    @Override
    @SneakyThrows
	public void save(OutputSink target)
    {
        ZipOutputStream zipOutput = new ZipOutputStream(new SinkOutputStream(target));

        // The second call sets the effective level; compressionLevel defaults to 5.
        zipOutput.setLevel(5);
        zipOutput.setLevel( compressionLevel );

        for (XmlNode part : this.parts)
        {
            if (part.stream == null)
            {
                continue;
            }

            // Each part stream is rewound because it may have been read before saving.
            part.stream.seek(0L);

            OutputSink stream = part.stream;
            // Zip entry names carry no leading slash.
            String fileName = MessageFormatter.trimStart(part.partName, '/');

            ZipEntry newEntry = new ZipEntry(fileName);

            // Every entry is stamped with the current time, so two saves of the same package
            // differ in bytes.
            newEntry.setTime (JsonFormattable.now().toDate().getTime());

            zipOutput.putNextEntry(newEntry);

            BitArrays.copyTo(stream, zipOutput);

            zipOutput.closeEntry();
        }
        // finish writes the zip directory without closing the target sink.
        zipOutput.finish();
        zipOutput.flush(); //Flush data
    }
    
    public OutputSink openPartStream(ZipEntryReader zipFile, XmlNode part) throws ZipException {
    	
        int contentType = BitUtil.getFileType(part.getExtension());
        
		// Type 2 parts over 1 MiB are read fully into memory. The entry stream gives them already
		// inflated, deflated (method 8) or not.
		if ((contentType == 2) && (zipFile.getSize() > 1024 * 1024)) {
			byte[] scratch = GeometryUtil.toExactSize(CharUtil.readBytes(zipFile.openEntryStream()), 
									zipFile.getSize(), false);
			
			
            return new ByteAccumulator(scratch, true);
		} 
		
		// Type 1 parts over 50 MiB (52,428,800 bytes) are copied into temporary storage, but only
		// when a storage directory is set. The copy is rewound before it is returned.
		if ((this.largeFileSource != null) &&
			StringUtil.isNotEmpty(this.largeFileSource.directory) &&
			(contentType == 1) &&
			(zipFile.getSize() > 1024 * 1024 * 50))
        {
            OutputSink stream = this.largeFileSource.createStream();
            zipFile.input.extractTo(stream);
            stream.seek(0L);
            return stream;
        }
        else
        {
            return zipFile.openEntryStream();
        }
	}
}
