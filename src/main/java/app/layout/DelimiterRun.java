/*
 * Finds one delimiter run in an inline text segment and records its absolute span, kind, flanking
 * and escaping. It then supports pairing runs: matchWith links an opener to a closer and splits
 * off whatever the shorter side cannot use, and mergeWith joins an adjacent unpartnered run back
 * on. The LinkedNode methods let a run sit in a doubly linked list with a position and an index,
 * where Integer.MIN_VALUE marks the index as unset.
 */
package app.layout;

import app.codec.BitArrays;
import app.codec.MessageFormatter;

public final class DelimiterRun implements LinkedNode, Cloneable {
   public int position;
   public boolean escaped;
   // 1 = left-flanking, 2 = right-flanking, 3 = both
   public int flankBits;
   /**
    * Set by the constructor from the opening character: 0 for '*', 1 for '_', 2 for '~', 3 for
    * '`', 4 for '<', 5 for '>', 6 for '[' and 7 for ')'.
    */
   public int delimiterKind;
   public DelimiterRun partner;
   /**
    * start and end are inclusive absolute offsets (segment offset plus position in the segment
    * text), so length() is end - start + 1.
    */
   public int start;
   public int end;
   public boolean intraword;
   /**
    * Integer.MIN_VALUE means no index has been assigned; resetIndex and isIndexUnset rely on the
    * same value.
    */
   public int index;
   public LinkedNode prev;
   public LinkedNode next;

   public DelimiterRun(InlineSegment src, int encodedDelimiterOffset) {
      String content = src.text;
      char openingChar = content.charAt(encodedDelimiterOffset);
      int delimiterEnd;
      // ')', '>' and '<' always make a one-character run, while the other characters extend over
      // every repeat, so "**x" scanned from offset 0 gives delimiterEnd 2; any character outside
      // the eight in the switch throws IllegalStateException.
      if (openingChar != ')' && openingChar != '>' && openingChar != '<') {
         for(delimiterEnd = encodedDelimiterOffset; delimiterEnd < content.length() && content.charAt(delimiterEnd) == openingChar; ++delimiterEnd) {
         }
      } else {
         delimiterEnd = encodedDelimiterOffset + 1;
      }

      // At the segment's edges the neighbours come from the segment's beforeChar and afterChar
      // instead of its text.
      char nextToClose = encodedDelimiterOffset > 0 ? content.charAt(encodedDelimiterOffset - 1) : src.beforeChar;
      char nextToOpen = delimiterEnd < content.length() ? content.charAt(delimiterEnd) : src.afterChar;
      // For "a*b" the neighbours are 'a' and 'b', both neither whitespace nor punctuation, so the
      // run is left- and right-flanking (flankBits 3) and also intraword.
      boolean leftFlank = !BitArrays.isWhitespace(nextToOpen) && (!BitArrays.isPunctuationChar(nextToOpen) || BitArrays.isWhitespace(nextToClose) || BitArrays.isPunctuationChar(nextToClose));
      boolean rightFlank = !BitArrays.isWhitespace(nextToClose) && (!BitArrays.isPunctuationChar(nextToClose) || BitArrays.isWhitespace(nextToOpen) || BitArrays.isPunctuationChar(nextToOpen));
      this.intraword = Character.isLetterOrDigit(nextToClose) && Character.isLetterOrDigit(nextToOpen);
      this.flankBits = leftFlank ? (rightFlank ? 3 : 1) : (rightFlank ? 2 : 0);
      int kind;
      switch(openingChar) {
      case ')':
         kind = 7;
         break;
      case '*':
         kind = 0;
         break;
      case '<':
         kind = 4;
         break;
      case '>':
         kind = 5;
         break;
      case '[':
         kind = 6;
         break;
      case '`':
         kind = 3;
         break;
      case '_':
         kind = 1;
         break;
      case '~':
         kind = 2;
         break;
      default:
         throw new IllegalStateException(MessageFormatter.format("Unknown delimiter: '{0}'", Character.valueOf(openingChar)));
      }

      this.delimiterKind = kind;
      this.start = src.offset + encodedDelimiterOffset;
      // With segment offset 10 and the "**x" example, start is 10 and end is 11.
      this.end = src.offset + delimiterEnd - 1;
      this.index = Integer.MIN_VALUE;
      // A run counts as escaped only when the character just before it is a backslash.
      this.escaped = nextToClose == '\\';
   }

   /**
    * Needs a non-null partner.
    */
   public final boolean hasPartnerBefore() {
      return this.partner.end < this.start;
   }

   /**
    * Splits off the part not consumed by a match and returns it, or returns null with this run
    * unchanged when consumes covers the whole length; needs a non-null partner. An opener keeps
    * its last characters, nearest the partner: run 0..2 with consumes 2 becomes 1..2 and the
    * returned run is 0..0. A closer keeps its first characters instead.
    */
   public final DelimiterRun split(int consumes) {
      if (consumes >= this.length()) {
         return null;
      } else {
         DelimiterRun starts;
         try {
            starts = (DelimiterRun)this.clone();
         } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
         }

         // The split-off part starts unpaired and unindexed, so it can be matched or listed again.
         starts.partner = null;
         starts.index = Integer.MIN_VALUE;
         if (this.isBefore(this.partner)) {
            starts.end -= consumes;
            this.start = starts.end + 1;
         } else {
            starts.start += consumes;
            this.end = starts.start - 1;
         }

         return starts;
      }
   }

   public final int length() {
      return this.end - this.start + 1;
   }

   @Override
   public final void setIndex(int index) {
      this.index = index;
   }

   @Override
   public final void setPrev(LinkedNode prev) {
      this.prev = prev;
   }

   @Override
   public final void resetIndex() {
      this.index = Integer.MIN_VALUE;
   }

   @Override
   public final void setNext(LinkedNode next) {
      this.next = next;
   }

   @Override
   public final LinkedNode getNext() {
      return this.next;
   }

   @Override
   public final void setPosition(int pos) {
      this.position = pos;
   }

   @Override
   public final int getIndex() {
      return this.index;
   }

   @Override
   public final LinkedNode getPrev() {
      return this.prev;
   }

   @Override
   public final boolean isIndexUnset() {
      return this.index == Integer.MIN_VALUE;
   }

   @Override
   public final int getPosition() {
      return this.position;
   }

   public final boolean hasPartner() {
      return this.partner != null;
   }

   public final boolean isTilde() {
      return this.delimiterKind == 2;
   }

   public final boolean isCloseBracket() {
      return this.delimiterKind == 7;
   }

   public final boolean isOpenBracket() {
      return this.delimiterKind == 6;
   }

   public final boolean isLessThan() {
      return this.delimiterKind == 4;
   }

   public final boolean isGreaterThan() {
      return this.delimiterKind == 5;
   }

   public final boolean isBacktick() {
      return this.delimiterKind == 3;
   }

   public final boolean isEmphasisDelimiter() {
      return this.delimiterKind == 0 || this.delimiterKind == 1;
   }

   /**
    * Backticks always open; '<' and '[' open unless escaped; emphasis and tilde runs open only
    * when left-flanking (flankBits 1 or 3); ')' and '>' never open.
    */
   public final boolean isOpener() {
      if (this.isBacktick()) {
         return true;
      } else if ((this.isLessThan() || this.isOpenBracket()) && !this.escaped) {
         return true;
      } else {
         return (this.isEmphasisDelimiter() || this.isTilde()) && (this.flankBits == 1 || this.flankBits == 3);
      }
   }

   public final boolean isBefore(DelimiterRun b) {
      return this.end < b.start;
   }

   /**
    * Absorbs r only when r has no partner and touches this run on either side; r itself is not
    * changed.
    */
   public final boolean mergeWith(DelimiterRun r) {
      if (!r.hasPartner()) {
         if (this.end + 1 == r.start) {
            this.end = r.end;
            return true;
         }

         if (this.start - 1 == r.end) {
            this.start = r.start;
            return true;
         }
      }

      return false;
   }

   /**
    * Links both runs and lets each consume the shorter length; the longer one is split and its
    * leftover is returned, or null when both are equal. Example: opener 0..2 with closer 5..5
    * consumes 1, so the opener keeps 2..2 and 0..1 comes back.
    */
   public final DelimiterRun matchWith(DelimiterRun b) {
      this.partner = b;
      b.partner = this;
      int alloc = Math.min(this.length(), b.length());
      DelimiterRun remainder = this.split(alloc);
      if (remainder != null) {
         return remainder;
      } else {
         remainder = b.split(alloc);
         if (remainder != null) {
            return remainder;
         } else {
            return null;
         }
      }
   }
}
