package app.layout;

import app.codec.BinaryInput;
import app.codec.BitUtil;
import app.codec.ByteArrayUtil;
import app.codec.CharInfo;
import app.codec.CodePageEncoding;
import app.codec.CompoundFile;
import app.codec.ByteAccumulator;
import app.codec.DocumentStream;
import app.codec.InputReader;
import app.codec.NodeSet;
import app.codec.MessageFormatter;
import app.codec.ContentTypeTable;
import app.codec.OutputSink;
import app.codec.StringUtil;
import app.codec.TextReader;
import app.codec.WordSource;
import app.codec.XmlDocumentParser;
import app.codec.XmlDocumentReader;
import app.codec.XmlNode;
import app.codec.XmlPullReader;
import app.codec.ZipEntryReader;

import java.util.zip.ZipException;

public final class FormatDetector {

   public static final ContentTypeTable contentTypeNames = new ContentTypeTable( "Default", "Override",
         "application/vnd.openxmlformats-officedocument.wordprocessingml.document.main+xml",
         "application/vnd.ms-word.document.macroEnabled.main+xml",
         "application/vnd.openxmlformats-officedocument.wordprocessingml.template.main+xml",
         "application/vnd.ms-word.template.macroEnabledTemplate.main+xml" );

   public InputReader reader;
   public DetectionResult result;

   /** Detects the format of the input with the default text encoding (UTF-8 unless a byte order mark says otherwise). */
   public static DetectionResult detect( OutputSink output ) {
      return new FormatDetector().detect( output, null );
   }

   /**
    * Detects the format of the given input. A result format of 255
    * means that no format was recognised.
    */
   public final DetectionResult detect(
         OutputSink output,
         CodePageEncoding encoding ) {
      reader = new InputReader( output, encoding );
      result = new DetectionResult();
      try {
         if ( !detectOleCompound() && !detectZipPackage() ) {
            boolean rtf = reader.startsWith( "{\\rtf" );
            if ( rtf ) {
               result.format = 30;
            }
            if ( !rtf ) {
               boolean sniffed = new RtfSniffer().matches( new DocumentStream( reader.source ) );
               if ( sniffed ) {
                  result.format = 52;
               }
               if ( !sniffed ) {
                  detectPlainText();
               }
            }
         }
      } finally {
         reader.close();
      }
      return result;
   }

   /**
    * Attempts to detect a text based format (mail, PDF, XML based
    * word processing formats, structured or plain text).
    *
    * @return true if a format is detected, false otherwise.
    */
   public final boolean detectPlainText() {
      DetectionResult mail = detectMail();
      if ( mail != null ) {
         result = mail;
         return true;
      }

      // look for bytes %PDF
      InputReader pdfReader = reader;
      DetectionResult current = result;
      if ( pdfReader.startsWith( "%PDF" ) || pdfReader.contains( "%PDF" ) ) {
         if ( current != null ) {
            current.format = 64;
         }
         return true;
      }

      // look for WordProcessingML or serialized package elements
      decodeFromStart( reader );
      boolean found = reader.contains( "<w:wordDocument" );
      if ( found ) {
         result.format = 31;
      }
      if ( !found ) {
         found = reader.contains( "<pkg:package" );
         if ( found ) {
            reader.reset();
            XmlDocumentReader document = new XmlDocumentParser( reader.source );
            XmlNode part = document.getRelatedPart( null, PackageOptions.partName( 0, false ) );
            if ( part == null ) {
               part = document.getRelatedPart( null, PackageOptions.partName( 0, true ) );
            }
            switch ( part == null ? -1 : contentTypeNames.indexOf( part.contentType ) ) {
               case 2 :
                  result.format = 24;
                  break;
               case 3 :
                  result.format = 25;
                  break;
               case 4 :
                  result.format = 26;
                  break;
               case 5 :
                  result.format = 27;
                  break;
               default :
                  found = false;
                  break;
            }
         }
         if ( !found ) {
            decodeFromStart( reader );
            DetectionResult xml = CharsetSniffer.sniff( reader );
            if ( xml != null ) {
               result = xml;
               return true;
            }
         }
      }
      if ( found ) {
         return true;
      }

      // attempt heuristic detection of structured text
      rewind( reader );
      InputReader lineReader = reader;
      OutputSink source = lineReader.source;
      WordSource file = source instanceof WordSource ? (WordSource) source : null;
      DetectionResult structured;
      if ( file == null || !StringUtil.hasText( file.path )
            || BitUtil.formatForExtension( ByteArrayUtil.getExtension( file.path ) ) != 31 ) {
         ConverterHolder holder = new ConverterHolder( lineReader );
         int score = 0;
         int hits = 0;
         structured = null;
         scan:
         while ( true ) {
            CellSpec lines = holder.reader;
            lines.caption = lines.title;
            lines.secondaryIds = lines.primaryIds;
            lines.primaryIds = new NodeSet<>();
            StringBuilder builder = new StringBuilder();
            boolean lineRead;
            while ( true ) {
               if ( !lines.isAvailable() ) {
                  lines.title = builder.toString();
                  lineRead = lines.title.length() > 0;
                  break;
               }
               char ch = lines.lineHeight.read();
               if ( CharClass.isControl( ch ) && !isLayoutControl( ch ) ) {
                  lines.count++;
               }
               if ( ch == '\t' ) {
                  builder.append( MessageFormatter.repeat( ' ', 4 ) );
                  continue;
               }
               if ( ch == '\n' ) {
                  builder.append( '\n' );
               } else if ( ch == '\r' ) {
                  builder.append( '\n' );
                  if ( lines.isAvailable() && '\n' != lines.lineHeight.read() ) {
                     lines.lineHeight.unread();
                  }
               } else {
                  builder.append( ch );
                  continue;
               }
               lines.title = builder.toString();
               lineRead = true;
               break;
            }
            if ( !lineRead ) {
               break;
            }
            CellSpec checked = holder.reader;
            // too many control characters for text
            if ( (double) checked.count / Math.min( checked.lineHeight.source.length(), 1024L ) > 0.01 ) {
               break;
            }
            for ( NodeSpec spec : holder.converters ) {
               CellSpec scanned = holder.reader;
               spec.kind = 0;
               if ( spec.matches( scanned ) ) {
                  scanned.primaryIds.add( spec.getKindCode() );
                  int count = spec.kind;
                  hits += count;
                  score = spec.getSize() * count + score;
                  if ( score >= 12 && hits >= 2 ) {
                     structured = new DetectionResult();
                     structured.format = 63;
                     structured.encoding = holder.reader.lineHeight.encoding;
                     break scan;
                  }
               }
            }
         }
      } else {
         structured = new DetectionResult();
         structured.format = 63;
         structured.encoding = lineReader.encoding;
      }
      if ( structured != null ) {
         result = structured;
         return true;
      }

      // character statistics for plain text
      rewind( reader );
      InputReader textReader = reader;
      int wordLength = 0;
      int words = 0;
      int totalWordLength = 0;
      int chars = 0;
      int alphanumerics = 0;
      int lineBreaks = 0;
      int longestNullRun = 0;
      int nullRun = 0;
      int controls = 0;
      boolean extended = false;
      while ( textReader.hasMore() ) {
         char ch = textReader.read();
         if ( CharInfo.isExtended( ch ) ) {
            extended = true;
         }
         if ( CharClass.isControl( ch ) && !isLayoutControl( ch ) ) {
            controls++;
         }
         if ( ch == '\0' ) {
            if ( ++nullRun > longestNullRun ) {
               longestNullRun = nullRun;
            }
         } else {
            nullRun = 0;
         }
         chars++;
         boolean lineBreak = ch == '\n' || ch == '\u0085';
         if ( CharInfo.isSpace( ch ) || lineBreak || ch == ',' || ch == ';'
               || ch == '|' || ch == '\f' || ch == '\u0007' ) {
            if ( wordLength != 0 ) {
               words++;
               totalWordLength += wordLength;
               wordLength = 0;
            }
            if ( lineBreak ) {
               lineBreaks++;
            }
            continue;
         }
         wordLength++;
         if ( Character.isLetterOrDigit( ch ) ) {
            alphanumerics++;
         }
      }
      if ( wordLength != 0 ) {
         words++;
         totalWordLength += wordLength;
      }
      int textScore;
      if ( chars > 0 && (double) alphanumerics / chars >= 0.3 ) {
         textScore = 2;
      } else {
         textScore = 0;
      }
      if ( lineBreaks > 0 && chars / lineBreaks < 200 ) {
         textScore++;
      }
      if ( words > 0 && totalWordLength / words < 50 ) {
         textScore++;
      }
      if ( longestNullRun > 2 ) {
         textScore -= 2;
      }
      if ( ( controls > 2 ? textScore - controls * 100 / chars : textScore + 1 ) >= 2 ) {
         DetectionResult text = new DetectionResult();
         text.format = 62;
         text.encoding = textReader.encoding;
         text.extendedChars = extended;
         result = text;
         return true;
      }
      return false;
   }

   /**
    * Reads mail style header lines and detects a mail message when a
    * Content-Type or MIME-Version header is found.
    *
    * @return the mail result, or null if the input has no such header
    */
   private DetectionResult detectMail() {
      InputReader in = reader;
      decodeFromStart( in );
      boolean mimeHeaderFound = false;
      while ( !mimeHeaderFound ) {
         // 0: header name, 1: not a header line, 2: empty line ends the headers
         StringBuilder nameBuilder = new StringBuilder();
         int nameState = 0;
         boolean sawSpace = false;
         String name;
         while ( true ) {
            if ( !in.hasMore() ) {
               name = "";
               break;
            }
            char ch = in.read();
            if ( ch == '\t' || ch == ' ' ) {
               sawSpace = true;
               continue;
            }
            if ( ch == '\n' || ch == '\r' ) {
               if ( ch == '\r' && in.hasMore() && in.read() != '\n' ) {
                  in.unread();
               }
               name = nameBuilder.length() != 0 ? nameBuilder.toString() : null;
               nameState = nameBuilder.length() == 0 ? 2 : 1;
               break;
            }
            if ( ch == ':' ) {
               name = nameBuilder.length() != 0 ? nameBuilder.toString() : null;
               nameState = nameBuilder.length() != 0 && nameState == 0 ? 0 : 1;
               break;
            }
            if ( !( StringUtil.isLetter( ch ) || StringUtil.isDigit( ch ) || ch == '-' ) || sawSpace ) {
               nameState = 1;
            }
            nameBuilder.append( ch );
         }
         if ( nameState == 1 ) {
            continue;
         }
         if ( nameState == 2 ) {
            return null;
         }
         String value = readHeaderValue( in );
         if ( value == null ) {
            return null;
         }
         if ( StringUtil.equalsIgnoreCase( name, "content-type" )
               || StringUtil.equalsIgnoreCase( name, "mime-version" ) ) {
            mimeHeaderFound = true;
         }
         in.mark();
      }
      DetectionResult mail = new DetectionResult();
      mail.format = 51;
      mail.encoding = CodePageEncoding.getSystemEncoding();
      return mail;
   }

   /**
    * Reads a header value including folded continuation lines.
    *
    * @return the value, or null if the value is not valid text
    */
   private static String readHeaderValue( InputReader in ) {
      StringBuilder value = new StringBuilder();
      boolean blank = true;
      boolean printable = false;
      while ( in.hasMore() ) {
         char ch = in.read();
         if ( ch == '\0' ) {
            return null;
         }
         value.append( ch );
         if ( blank && !StringUtil.isWhitespace( ch ) ) {
            blank = false;
         }
         if ( ch != '\\' && ch != '\r' && ch != '\n' ) {
            if ( !printable && ( ch >= ' ' && ch <= '~' || ch == '\t' ) ) {
               printable = true;
            }
            continue;
         }
         if ( !in.hasMore() ) {
            continue;
         }
         char next = in.read();
         if ( ch == '\\' ) {
            continue;
         }
         if ( next == '\0' ) {
            return null;
         }
         in.unread();
         if ( ch == '\r' && next == '\n' ) {
            continue;
         }
         // a line starting with white space continues the value
         if ( next == ' ' || next == '\t' ) {
            in.mark();
            continue;
         }
         return printable || blank ? value.toString() : null;
      }
      return null;
   }

   /**
    * Attempts to identify a document in a ZIP package (OpenXML or
    * OpenDocument).
    *
    * @return true if a ZIP based format is detected, false otherwise
    */
   public final boolean detectZipPackage() {
      try {
         ZipEntryReader zip = null;
         try {
            InputReader in = reader;
            in.reset();
            if ( in.hasSignature( ZipEntryReader.SIGNATURE ) ) {
               zip = new ZipEntryReader( in.source );
            }
         } catch ( Exception e ) {
            // not a readable ZIP archive
         }
         if ( zip == null ) {
            return false;
         }
         try {
            while ( zip.moveNext() ) {
               int format = 255;
               if ( StringUtil.equalsIgnoreCase( zip.getEntryName(), "[Content_Types].xml" ) ) {
                  OutputSink stream = zip.openEntryStream();
                  XmlPullReader xml = new XmlPullReader( stream, true );
                  while ( xml.nextChild( "Types", 0 ) ) {
                     int kind = OpcNames.NAMES.indexOf( xml.elementName() );
                     if ( kind != 0 && kind != 1 ) {
                        xml.skip();
                        continue;
                     }
                     int contentType = OpcNames.NAMES.indexOf( xml.attribute( "ContentType", "" ) );
                     if ( contentType == 2 ) {
                        format = 20;
                        break;
                     }
                     if ( contentType == 3 ) {
                        format = 21;
                        break;
                     }
                     if ( contentType == 4 ) {
                        format = 22;
                        break;
                     }
                     if ( contentType == 5 ) {
                        format = 23;
                        break;
                     }
                  }
                  result.format = format;
               } else if ( StringUtil.equalsIgnoreCase( zip.getEntryName(), "_rels/.rels" ) ) {
                  OutputSink stream = zip.openEntryStream();
                  XmlPullReader xml = new XmlPullReader( stream, true );
                  while ( xml.nextChild( "Relationships", 0 ) ) {
                     if ( OpcNames.NAMES.indexOf( xml.elementName() ) != 6 ) {
                        xml.skip();
                        continue;
                     }
                     if ( "http://schemas.openxmlformats.org/package/2006/relationships/digital-signature/origin"
                           .equals( xml.attribute( "Type", "" ) ) ) {
                        break;
                     }
                  }
               } else if ( StringUtil.equalsIgnoreCase( zip.getEntryName(), "mimetype" ) ) {
                  OutputSink stream = zip.openEntryStream();
                  format = OdfFormats.fromMimeType( new TextReader( stream ).readToEnd() );
                  result.format = format;
               } else if ( StringUtil.equalsIgnoreCase( zip.getEntryName(), "META-INF/manifest.xml" ) ) {
                  OutputSink stream = zip.openEntryStream();
                  XmlPullReader xml = new OdfXmlReader( stream );
                  boolean encrypted = true;
                  manifest:
                  while ( true ) {
                     if ( !xml.nextChild( "manifest", 0 ) ) {
                        encrypted = false;
                        break;
                     }
                     if ( "file-entry".equals( xml.elementName() ) ) {
                        while ( xml.nextChild( "file-entry", 0 ) ) {
                           if ( "encryption-data".equals( xml.elementName() ) ) {
                              break manifest;
                           }
                           xml.skip();
                        }
                        continue;
                     }
                     xml.skip();
                  }
                  DetectionResult manifestResult = result;
                  manifestResult.encrypted = encrypted;
                  if ( !encrypted ) {
                     manifestResult.format = OdfFormats.fromManifest( stream );
                  }
               } else if ( StringUtil.equalsIgnoreCase( zip.getEntryName(), "META-INF/documentsignatures.xml" ) ) {
                  OutputSink stream = zip.openEntryStream();
                  XmlPullReader xml = new OdfXmlReader( stream );
                  while ( xml.nextChild( "document-signatures", 0 ) && !"Signature".equals( xml.elementName() ) ) {
                     xml.skip();
                  }
               }
            }
         } finally {
            zip.input.close();
         }
         return result.format != 255;
      } catch ( Throwable thrown ) {
         throw rethrow( thrown );
      }
   }

   /**
    * Attempts to identify a document in an OLE compound file.
    *
    * @return true if an OLE compound format is detected, false otherwise
    */
   public final boolean detectOleCompound() {
      reader.reset();
      boolean compound = reader.hasSignature( CompoundFile.SIGNATURE );
      CompoundFile c;
      if ( compound ) {
         OutputSink source = reader.source;
         c = new CompoundFile( source );
      } else {
         c = null;
      }
      if ( c == null ) {
         return false;
      }
      if ( !c.hasEntry( "\u0006DataSpaces" )
            && ( !c.hasEntry( "EncryptedPackage" ) || !c.hasEntry( "EncryptionInfo" ) ) ) {
         if ( c.hasEntry( "WordDocument" ) ) {
            ByteAccumulator e = c.getRoot().openStream( "WordDocument" );
            if ( e == null ) {
               String message = MessageFormatter.format( "Cannot find directory entry {0}.", "WordDocument" );
               throw new IllegalStateException( message );
            }
            OutputSink stream = e;
            BinaryInput input = new BinaryInput( stream );
            WordFibReader r = new WordFibReader( input, null, 0 );
            if ( r.isTemplate() ) {
               result.format = 12;
            } else {
               result.format = r.macroEnabled ? 11 : 10;
            }
            result.encrypted = r.encrypted;
            c.hasEntry( "_xmlsignatures" );
            c.hasEntry( "_signatures" );
         }
      } else {
         result.format = 20;
         result.encrypted = true;
      }
      int format = result.format;
      result.compoundFile = format != 255 ? c : null;
      return format != 255;
   }

   /** Moves the reader back to its start and decodes the buffered bytes. */
   private static void decodeFromStart( InputReader in ) {
      in.reset();
      in.text = in.encoding.decode( in.buffer, in.offset, in.limit - in.offset );
   }

   /** Moves the reader back to the first position of the input. */
   private static void rewind( InputReader in ) {
      in.position = 0;
      in.fromStart = true;
      in.mark();
   }

   /** Control characters that belong to ordinary text layout. */
   private static boolean isLayoutControl( char ch ) {
      switch ( ch ) {
         case '\u0007':
         case '\u0085':
         case '\t':
         case '\n':
         case '\u000b':
         case '\f':
         case '\r':
            return true;
         default:
            return false;
      }
   }

   @SuppressWarnings( "unchecked" )
   private static <T extends Throwable> RuntimeException rethrow( Throwable thrown ) throws T {
      throw (T) thrown;
   }
}
