/*
 * Writes a document as text, with tables as pipe-separated rows, paragraphs through an
 * InlineTextBuilder, and hyperlink fields of type 88 as link syntax. A stack of ElementWriter
 * objects tracks nested tables: the top one takes cell and row output, and an empty stack means
 * text goes to this writer's own output. One lazily made ReferenceInfo carries link state across
 * calls: visitBlockFinder sets valid so runs are parsed as the field code, visitFieldSeparator
 * switches to checked so runs become display text, and visitFieldEnd clears both and writes the
 * link. visitParagraphStart must come before any run, shape or field end in that paragraph, since
 * they use writer.
 */
package app.layout;

import app.codec.BitArrays;
import app.codec.FontNames;
import app.codec.MessageFormatter;
import app.codec.ObjectList;
import app.util.BitmapUtils;
import java.util.Objects;

public final class HyperlinkWriter extends AbstractWriter {
   /**
    * The top is the innermost open table's writer; a nested writer shares the output object of the
    * run it was opened from.
    */
   public ObjectList<ElementWriter> stack = new ObjectList<>();
   public ReferenceInfo state;
   public boolean enabled;
   public InlineTextBuilder writer;

   @Override
   public final int visitTableEnd(TableNode table) {
      // Popping first means the code below writes to the enclosing table, if any; a top-level
      // table writes nothing more here.
      this.stack.pop();
      if (this.hasRuns()) {
         ElementWriter run = this.currentRun();
         StringBuilder output = run.output.output;
         String name = run.getName();
         if (name != null) {
            output.append(name);
         }

         // A column index of 2 gives 3 pipes.
         int count = run.lastLayout.getColumnIndex() + 1;
         BitArrays.appendRepeated(run.output.output, '|', count);
         run.flush();
      }

      return 0;
   }

   @Override
   public final int visitTableStart(TableNode table) {
      // Inside another table, the open cell is flushed and padded with pipes, their number being
      // the renderer's count minus the current column index.
      if (this.hasRuns()) {
         ElementWriter run = this.currentRun();
         run.flush();
         BitArrays.appendRepeated(run.output.output, '|', run.getCurrentNode().getRenderer().getCount() - run.getLayout().getColumnIndex());
         StringBuilder output = run.output.output;
         String name = run.getName();
         if (name != null) {
            output.append(name);
         }

         if (run.getLayout().getParentRow() == run.getCurrentNode()) {
            run.writeStyle(run.getCurrentNode());
            output = run.output.output;
            name = run.getName();
            if (name != null) {
               output.append(name);
            }
         }

         output = run.output.output;
         name = run.getName();
         if (name != null) {
            output.append(name);
         }

         // Saved here so that visitTableEnd on the inner table can size its closing pipes from it.
         run.lastLayout = run.getLayout();
         run = new ElementWriter(table, run.output);
         this.stack.push(run);
      } else {
         // An outermost table gets a writer over this object, and getName's text is written first
         // unless its context is the first child.
         ElementWriter first = new ElementWriter(table, this);
         this.stack.push(first);
         first = this.currentRun();
         if (!first.context.isFirstChild()) {
            StringBuilder output = first.output.output;
            String name = first.getName();
            if (name != null) {
               output.append(name);
            }
         }
      }

      return 0;
   }

   @Override
   public final void appendText(ContentNode node) {
      // Hidden nodes get no paragraph separator but are still passed on to the base class.
      if (node.isVisible()) {
         StringBuilder pending = this.pendingText;
         String text = ((SerializerState)this.options).paragraphSeparator;
         if (text != null) {
            pending.append(text);
         }
      }

      super.appendText(node);
   }

   @Override
   public final int visitCellStart(CellNode view) {
      // Cell visits must come inside a table, since currentRun is null when the stack is empty.
      this.currentRun().flush();
      return 0;
   }

   @Override
   public final int visitCellEnd(CellNode view) {
      ElementWriter run = this.currentRun();
      run.firstLayout = view;
      run.output.output.append('|');
      return 0;
   }

   // Writes the collected link: an autolink when the shown text equals the target, else [text](target "title").
   @Override
   public final int visitFieldEnd(FieldEnd field) {
      ReferenceInfo info = this.currentState();
      Objects.requireNonNull(info);
      int kind = field.fieldType;
      boolean ended;
      // Other field types leave both the state and the output alone.
      if (kind != 88) {
         ended = false;
      } else {
         // Clearing both flags sends later visitFormatState calls back to the normal inline path.
         info.valid = false;
         info.checked = false;
         info.transform.applyFormat(null);
         ended = true;
      }

      if (ended) {
         ReferenceInfo current = this.currentState();
         String display = current.transformChain.currentLine().toString();
         FieldCode digest = current.digest;
         String target = digest.getTarget();
         boolean sameText;
         // The text counts as the same when it equals the target or equals what follows a
         // 7-character 'mailto:' prefix; an autolink also needs the target to pass
         // MailtoLink.isValidEmail.
         if (MessageFormatter.equalsText(target, display)) {
            sameText = true;
         } else if (MessageFormatter.regionMatches(target, "mailto:", 4) && MessageFormatter.equalsText(target.substring(7), display)) {
            sameText = true;
         } else {
            sameText = false;
         }

         boolean autolink;
         if (sameText && MailtoLink.isValidEmail(target)) {
            autolink = true;
         } else {
            autolink = false;
         }

         String markdown;
         if (autolink) {
            markdown = MessageFormatter.format("{0}{1}{2}", new Object[]{'<', current.transformChain.currentLine(), '>'});
         } else {
            String label = UrlEncoder.encode(current.transformChain.currentLine().toString(), UrlEncoder.PATH_CHARS);
            String url = UrlEncoder.encode(current.digest.getTarget(), UrlEncoder.TEXT_CHARS);
            String title = "";
            if (current.digest.comment.length() > 0) {
               Object[] args = new Object[1];
               String rawTitle = current.digest.comment;
               if (rawTitle != null) {
                  // Escaped quotes are first unescaped so every quote ends up escaped exactly
                  // once: both say \"hi\" and say "hi" become say \"hi\".
                  rawTitle = rawTitle.replace("\\\"", "\"");
                  args[0] = rawTitle.replace("\"", "\\\"");
               } else {
                  args[0] = null;
               }

               title = MessageFormatter.format(" \"{0}\"", args);
            }

            markdown = MessageFormatter.format("{0}{1}{2}{3}{4}{5}", new Object[]{'[', label, "](", url, title, ')'});
         }

         // Appends to the paragraph's builder, so the field must end inside an open paragraph.
         this.writer.appendText(markdown);
      }

      return 0;
   }

   @Override
   public final int visitFieldSeparator(FieldSeparator field) {
      ReferenceInfo info = this.currentState();
      Objects.requireNonNull(info);
      // Only a type 88 field moves from the code phase to the display phase.
      if (field.fieldType == 88) {
         info.valid = false;
         info.checked = true;
      }

      return 0;
   }

   @Override
   public final int visitBlockFinder(BlockFinder field) {
      ReferenceInfo info = this.currentState();
      Objects.requireNonNull(info);
      if (field.fieldType == 88) {
         LineBuilderStack chain = info.transformChain;
         // The emitter starts from the next sibling of type 21, cast to FormatState, and the
         // display lines are reset so no text from an earlier link remains.
         FormatState format = (FormatState)field.findNextSiblingByType(21);
         FontStyleEmitter emitter = new FontStyleEmitter(chain);
         emitter.currentFormat = format;
         info.transform = emitter;
         chain = info.transformChain;
         chain.index = 0;
         chain.lines.clear();
         info.valid = true;
         info.checked = false;
      }

      return 0;
   }

   @Override
   public final int visitParagraphStart(ElementContext element) {
      this.writer = new InlineTextBuilder(element, this);
      return 0;
   }

   @Override
   public final int closeWriter(ItemNode item) {
      this.writer = null;
      return 0;
   }

   @Override
   public final int visitParagraphEnd(ElementContext element) {
      this.writer.writer.applyFormat(null);
      // Inside a table the paragraph's builder is queued on the current cell writer; outside, it
      // is finished through treefy and followed by the paragraph separator.
      if (this.hasRuns()) {
         ElementWriter run = this.currentRun();
         InlineTextBuilder current = this.writer;
         BitmapUtils.addTo(run.entries, current);
      } else {
         this.writer.treefy();
         StringBuilder output = this.output;
         String text = ((SerializerState)this.options).paragraphSeparator;
         if (text != null) {
            output.append(text);
         }
      }

      return 0;
   }

   @Override
   public final int visitRowStart(ElementNode row) {
      ElementWriter run = this.currentRun();
      // Each row opens with a pipe, and style is written only when this row is the writer's
      // current node.
      run.output.output.append('|');
      StringBuilder output = run.output.output;
      String name = run.getName();
      if (name != null) {
         output.append(name);
      }

      if (row == run.getCurrentNode()) {
         run.writeStyle(row);
         output = run.output.output;
         name = run.getName();
         if (name != null) {
            output.append(name);
         }
      }

      return 0;
   }

   @Override
   public final int visitFormatState(FormatState run) {
      ReferenceInfo info = this.currentState();
      boolean handled;
      // With neither flag set the run is ordinary text and goes to the paragraph builder below.
      if (!info.valid && !info.checked) {
         handled = false;
      } else {
         String text = AbstractWriter.textOf(run);
         if (info.valid) {
            // In the code phase each run is parsed on its own and replaces digest, so digest holds
            // the result of the latest code run.
            info.digest = FieldCode.parse(text);
         } else if (info.checked) {
            info.transform.applyFormat(run);
            if (text != null) {
               for(int index = 0; index < text.length(); ++index) {
                  char ch = text.charAt(index);
                  // Before each non-whitespace character the emitter's pending text is flushed at
                  // the line's current length, while whitespace only extends the line; every
                  // character is normalized before it is appended.
                  if (!BitArrays.isWhitespace(ch)) {
                     FontStyleEmitter emitter = info.transform;
                     emitter.flushPending(emitter.pendingText, emitter.output.currentLine().length());
                  }

                  info.transformChain.currentLine().append(FontNames.normalize(ch));
               }
            }
         }

         handled = true;
      }

      if (handled) {
         return 0;
      } else {
         InlineTextBuilder current = this.writer;
         current.writer.applyFormat(run);
         if (run != null) {
            current.appendText(AbstractWriter.textOf(run));
         }

         return 0;
      }
   }

   @Override
   public final int visitContainerShape(ContainerShape shape) {
      if (shape.isHorizontalRule()) {
         // Horizontal rules become five dashes; other container shapes write nothing.
         this.writer.appendText("-----");
      }

      return 0;
   }

   public final ElementWriter currentRun() {
      if (this.hasRuns()) {
         return this.stack.peek();
      }

      return null;
   }

   public final boolean hasRuns() {
      return this.stack.size() > 0;
   }

   public final ReferenceInfo currentState() {
      // Created on first use and then kept, so one ReferenceInfo serves every field this writer
      // sees.
      if (this.state == null) {
         this.state = new ReferenceInfo();
      }

      return this.state;
   }
}
