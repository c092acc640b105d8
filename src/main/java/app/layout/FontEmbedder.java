/*
 * Walks a document as a visitor and gathers, for each font name and style, the characters actually
 * used, then turns them into a font table with embedded data. visitDocumentStart must run first,
 * because it sets the run writer, font provider and warning sink that embedFontRun relies on.
 * Paragraph and text-chunk visits feed text through the run writer, whose callbacks end in
 * onFontRun. Field markers of types 68 and 36 raise nestingLevel, and while it is positive, full
 * fonts are requested instead of subsets. buildFontTable uses the document settings to decide
 * whether any collecting happens.
 */
package app.layout;

import java.util.Iterator;

import app.codec.ByteAccumulator;
import app.codec.FontNames;
import app.codec.FontSource;
import app.codec.FontSubset;
import app.codec.MessageFormatter;
import app.codec.NameTree;
import app.util.calc.TextMathUtils;

public final class FontEmbedder extends NodeVisitor implements FontCollector {
   public FontRunWriter textWriter;
   public EditorHandle fontInfo;
   public boolean embedFonts;
   public boolean saveSubset;
   public int nestingLevel;
   public DocumentLogger errorSink;
   /**
    * Keyed by "style+fontName", so each name and style pair holds a single entry.
    */
   public NameTree<FontSubset> fontSubsets = new NameTree<>();

   public final void embedFontRun(LineFormat format, String text, int fontSlot) {
      String fontName = format.getFontName(fontSlot);
      boolean bold;
      boolean italic;
      // Slot 1, or slot 0 when property 400 equals 1, reads the bidi bold and italic flags; every
      // other slot reads the regular ones.
      if (fontSlot != 1 && (fontSlot != 0 || ((Integer) format.getProperty(400)).intValue() != 1)) {
         bold = format.isBold();
         italic = format.isItalic();
      } else {
         bold = format.isBoldBi();
         italic = format.isItalicBi();
      }
      int style;
      // The style code combines the flags: plain 0, bold 1, italic 2, bold italic 3.
      if (bold) {
         style = italic ? 3 : 1;
      } else if (italic) {
         style = 2;
      } else {
         style = 0;
      }
      FontSource source = this.fontInfo.findFont(fontName, style);
      if (source.restricted || source.missing) {
         return;
      }
      // saveSubset comes from embedSystemFonts, so system fonts are skipped unless that option was
      // set.
      if (!this.saveSubset && FontNames.isSystemFont(source.familyName)) {
         return;
      }
      String key = MessageFormatter.format("{0}+{1}", style, fontName);
      FontSubset subset = this.fontSubsets.get(key);
      if (subset == null) {
         // A full font is chosen only when embedFonts is true (subsetting off) and the data is at
         // most 4194304 bytes. A larger font falls back to a subset with a warning.
         boolean full = source.data.getSize() <= 4194304 && this.embedFonts;
         if (!full && this.embedFonts) {
            String message = MessageFormatter.format("Font subset embedded for font '{0}' due to exceeding the maximum allowed size of {1:N0} bytes.", fontName, 4194304);
            logFontWarning(this.errorSink, message);
         }

         // Inside a nested field, the first creation already asks for a full font, whatever the
         // size.
         subset = source.createSubset(this.nestingLevel > 0 | full, false, false);
         subset.style = style;
         subset.fontName = fontName;
         this.fontSubsets.put(key, subset, true);
      }

      // Covers a subset made earlier outside any nesting when a run with the same key now appears
      // inside one: a full-font entry is offered under the same key.
      if (this.nestingLevel > 0 && !subset.isFullFont()) {
         FontSubset fullFont = source.createSubset(true, false, false);
         fullFont.style = style;
         fullFont.fontName = fontName;
         this.fontSubsets.put(key, fullFont, false);
      }

      // A full font already holds every glyph, so characters are recorded only for subsets.
      if (!subset.isFullFont()) {
         subset.addChars(text);
      }
   }

   public static void logFontWarning(DocumentLogger logger, String message) {
      // A null logger drops the warning without error.
      if (logger == null) {
         return;
      }
      TextMathUtils.submitNewRecord(262144, 0, message, logger);
   }

   public static DocumentFontTable buildFontTable(BaseDocument document) {
      DocumentSettings settings = document.settings;
      DocumentFontTable table = document.fontTable;
      if (settings.embedTrueTypeFonts) {
         // When subsetting, the collected fonts go into the table returned by copy(); otherwise
         // they are added to document.fontTable itself.
         if (settings.saveSubsetFonts) {
            table = table.copy();
         }

         table.addAll(collectFonts(document, settings.saveSubsetFonts, settings.embedSystemFonts));
      } else {
         // With TrueType embedding off, owners are cleared, and a warning is logged if either
         // dependent option was still requested.
         table.clearOwners();
         if (settings.embedSystemFonts || settings.saveSubsetFonts) {
            logFontWarning(document.warningCallback, "Fonts are not embedded, despite either 'EmbedSystemFonts' or 'SaveSubsetFonts' is set to 'true' due to 'EmbedTrueTypeFonts' option is set to 'false'.");
         }
      }

      return table;
   }

   public static DocumentFontTable collectFonts(BaseDocument document, boolean subsetFonts, boolean embedSystemFonts) {
      // The constructor inverts subsetFonts into embedFonts, so subsetting off means full
      // embedding is allowed.
      FontEmbedder embedder = new FontEmbedder(subsetFonts, embedSystemFonts);
      document.accept(embedder);
      DocumentFontTable table = new DocumentFontTable();
      Iterator iterator = embedder.fontSubsets.values().iterator();

      while (iterator.hasNext()) {
         FontSubset subset = (FontSubset) iterator.next();
         Font existing = document.fontTable.findFont(subset.fontName);
         Font font;
         embed: {
            // An existing document font is reused when subsetting is off or the subset is full,
            // provided a non-subsetted entry exists for the style. In that case break embed skips
            // writing new data.
            if (existing != null) {
               font = existing.copy();
               // Subsets are cleared on the copy so it carries only the entry chosen here.
               font.subsets = null;
               if (!subsetFonts || subset.isFullFont()) {
                  FontEntry entry = existing.getEntry(subset.style);
                  if (entry != null && !entry.subsetted) {
                     if (font.subsets == null) {
                        font.subsets = new GlyphSubsetMap();
                     }

                     GlyphSubsetMap subsets = font.subsets;
                     subsets.entries[entry.styleIndex][entry.slotIndex] = entry;
                     subsets.update();
                     break embed;
                  }
               }
            } else {
               font = new Font(subset.fontName);
            }

            // Otherwise the subset is serialised and added as data, marked as subsetted unless it
            // is a full font. The buffer is closed in finally even if writing fails.
            ByteAccumulator buffer = new ByteAccumulator(0);
            try {
               subset.writeTo(buffer);
               font.addData(buffer.toArray(), 1, Font.toStyle(subset.style), !subset.isFullFont());
            } finally {
               buffer.close();
            }
         }

         table.addFont(font);
      }

      return table;
   }

   @Override
   public final void onStart() {
   }

   @Override
   public final void onFlush() {
   }

   @Override
   public final void onEnd() {
   }

   @Override
   public final void onTab(LineFormat format) {
   }

   @Override
   public final void onParagraphBreak(LineFormat format, boolean last) {
   }

   @Override
   public final void onLineBreak(LineFormat format) {
   }

   @Override
   public final void onPageBreak(LineFormat format) {
   }

   @Override
   public final void onFontRun(LineFormat format, String text, int fontSlot) {
      this.embedFontRun(format, text, fontSlot);
   }

   @Override
   public final void onNonBreakingHyphen(LineFormat format) {
      // Slot 3 is used for the non-breaking hyphen here and the soft hyphen below, so their glyphs
      // are collected like ordinary text.
      this.embedFontRun(format, "\u2011", 3);
   }

   @Override
   public final void onSoftHyphen(LineFormat format) {
      this.embedFontRun(format, "\u00ad", 3);
   }

   @Override
   public final int visitBlockFinder(BlockFinder block) {
      int type = block.fieldType;
      // Must stay paired with visitFieldEnd so that nestingLevel returns to zero.
      if (type == 68 || type == 36) {
         this.nestingLevel++;
      }
      return 0;
   }

   @Override
   public final int visitFieldEnd(FieldEnd block) {
      int type = block.fieldType;
      // Decrements for the same two field types that visitBlockFinder increments.
      if (type == 68 || type == 36) {
         this.nestingLevel--;
      }
      return 0;
   }

   public FontEmbedder(boolean subsetFonts, boolean embedSystemFonts) {
      this.embedFonts = !subsetFonts;
      this.saveSubset = embedSystemFonts;
   }

   @Override
   public final int visitDocumentStart(EditRange document) {
      this.textWriter = new FontRunWriter(this, document.getCompatOptions(), 1);
      this.fontInfo = document.getFontProvider();
      this.errorSink = document.warningCallback;
      return 0;
   }

   @Override
   public final int visitParagraphStart(ElementContext element) {
      // Only paragraphs that have text pass their run text and format to the writer.
      if (element.hasText()) {
         this.textWriter.write(element.getRun().getText(), element.getRun().getFormat());
      }

      return 0;
   }

   @Override
   public final int visitTextChunk(TextChunk chunk) {
      // Empty chunks are skipped, so no subset is created for them.
      if (chunk.text.length() != 0) {
         this.textWriter.write(chunk.text, chunk.getFormat());
      }

      return 0;
   }
}
