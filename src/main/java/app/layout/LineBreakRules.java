/*
 * Decides whether a line may break at a cursor position by looking up the characters on each side
 * in per-language lists of characters that may not end or may not start a line. The constructor
 * takes optional custom lists, the language they apply to, and strict and loose choices from
 * LineBreakOptions; getForbiddenChars picks a custom or built-in list. isBlockedByNext,
 * isBlockedByPrevious and isBreakBlocked copy the caller's SpanCursor, skip to the nearest counted
 * spans, and pass those character positions to isForbidden or isEitherForbidden. Those two rebuild
 * the cached lists only when the resolved language changes.
 */
package app.layout;

import app.codec.StringUtil;

public final class LineBreakRules {
   /**
    * The language the custom lists apply to; any other language, or strict mode, uses the built-in
    * lists instead.
    */
   public int customLanguage;
   /**
    * Strict mode ignores the custom lists, and for languages 17 and 1041 it selects the first,
    * longer must-not-start list.
    */
   public boolean strict;
   /**
    * Loose mode picks alternative lists only for 18, 1042, 2052, 4100, 1028, 3076 and 5124. For 18
    * and 1042 it affects only the must-not-end list, and for 1028, 3076 and 5124 only the
    * must-not-start list.
    */
   public boolean loose;
   /**
    * Must-not-end list cached for noBreakAfterLanguage; null until the first lookup builds it.
    */
   public String noBreakAfter;
   /**
    * Must-not-start list cached for noBreakBeforeLanguage; null until the first lookup builds it.
    */
   public String noBreakBefore;
   public String customNoBreakBefore;
   public String customNoBreakAfter;
   /**
    * The language the cached list was built for. It starts at 0, which resolveLanguage never
    * returns, so the first lookup for a character span always builds the list.
    */
   public int noBreakBeforeLanguage;
   public int noBreakAfterLanguage;

   public LineBreakRules(LineBreakOptions options) {
      // Values failing StringUtil.hasText count as absent, so only real text can override the
      // built-in lists.
      this.customNoBreakBefore = StringUtil.hasText(options.noBreakBefore) ? options.noBreakBefore : null;
      this.customNoBreakAfter = StringUtil.hasText(options.noBreakAfter) ? options.noBreakAfter : null;
      // When only one custom list is given, the other becomes empty rather than null, so the
      // missing side forbids nothing for the custom language instead of falling back to the
      // built-in list. For example, with only a must-not-start list, a non-strict lookup of the
      // must-not-end list for customLanguage returns "", and every character may end a line.
      if (this.customNoBreakAfter == null && this.customNoBreakBefore != null) {
         this.customNoBreakAfter = "";
      }

      if (this.customNoBreakBefore == null && this.customNoBreakAfter != null) {
         this.customNoBreakBefore = "";
      }

      this.customLanguage = options.language;
      this.strict = options.strict;
      this.loose = options.loose;
   }

   // after == true: characters a line must not end with; otherwise characters a line must not start with.
   public final String getForbiddenChars(int language, String custom, boolean after) {
      // The custom list wins only for the matching language in non-strict mode; a null custom
      // means neither list was given, and the lookup falls through to the built-in table.
      if (language == this.customLanguage && !this.strict && custom != null) {
         return custom;
      } else {
         // A language failing both StartZone checks gets the empty list, so indexOf never matches
         // and no character is forbidden.
         if (StartZone.isChinese(language) || StartZone.isJapaneseOrKorean(language)) {
            switch (language) {
               case 17:
                  // The must-not-end list is fixed for 17, while strict chooses between the two
                  // must-not-start lists.
                  return after
                     ? "$([\\{\u00a3\u00a5\u2018\u201c\u3008\u300a\u300c\u300e\u3010\u3014\uff04\uff08\uff3b\uff5b\uff62\uffe1\uffe5"
                     : (this.strict
                        ? "!%),.:;?]}\u00a2\u00b0\u2019\u201d\u2030\u2032\u2033\u2103\u3001\u3002\u3005\u3009\u300b\u300d\u300f\u3011\u3015\u3041\u3043\u3045\u3047\u3049\u3063\u3083\u3085\u3087\u308e\u309b\u309c\u309d\u309e\u30a1\u30a3\u30a5\u30a7\u30a9\u30c3\u30e3\u30e5\u30e7\u30ee\u30f5\u30f6\u30fb\u30fc\u30fd\u30fe\uff01\uff05\uff09\uff0c\uff0e\uff1a\uff1b\uff1f\uff3d\uff5d\uff61\uff63\uff64\uff65\uff67\uff68\uff69\uff6a\uff6b\uff6c\uff6d\uff6e\uff6f\uff70\uff9e\uff9f\uffe0"
                        : "!%),.:;?]}\u00a2\u00b0\u2019\u201d\u2030\u2032\u2033\u2103\u3001\u3002\u3005\u3009\u300b\u300d\u300f\u3011\u3015\u309b\u309c\u309d\u309e\u30fb\u30fd\u30fe\uff01\uff05\uff09\uff0c\uff0e\uff1a\uff1b\uff1f\uff3d\uff5d\uff61\uff63\uff64\uff65\uff9e\uff9f\uffe0");
               case 18:
               case 1042:
                  // For 18 and 1042 only the must-not-end list has a loose variant; the
                  // must-not-start list is the same in every mode.
                  if (after) {
                     return this.loose
                        ? "([\\{\u00a3\u00a5\u2018\u201c\u3008\u300a\u300c\u300e\u3010\u3014\uff04\uff08\uff3b\uff5b\uffe6"
                        : "$([\\{\u00a3\u00a5\u2018\u201c\u3008\u300a\u300c\u300e\u3010\u3014\uff04\uff08\uff3b\uff5b\uff62\uffe1\uffe5\uffe6";
                  }

                  return "!%),.:;?]}\u00a2\u00b0\u2019\u201d\u2032\u2033\u2103\u3009\u300b\u300d\u300f\u3011\u3015\uff01\uff05\uff09\uff0c\uff0e\uff1a\uff1b\uff1f\uff3d\uff5d\uffe0";
               // 2052 and 4100 return the same lists, and on both sides loose swaps in the shorter
               // list.
               case 2052:
                  if (after) {
                     return this.loose
                        ? "([{\u00b7\u2018\u201c\u3008\u300a\u300c\u300e\u3010\u3014\u3016\uff08\uff0e\uff3b\uff5b\uffe1\uffe5"
                        : "$([{\u00a3\u00a5\u00b7\u2018\u201c\u3008\u300a\u300c\u300e\u3010\u3014\u3016\u301d\ufe59\ufe5b\ufe5d\uff04\uff08\uff0e\uff3b\uff5b\uffe1\uffe5";
                  }

                  return this.loose
                     ? "!),.:;?]}\u00a8\u00b7\u02c7\u02c9\u2015\u2016\u2019\u201d\u2026\u2236\u3001\u3002\u3003\u3009\u300b\u300d\u300f\u3011\u3015\u3017\uff01\uff02\uff07\uff09\uff0c\uff0e\uff1a\uff1b\uff1f\uff3d\uff40\uff5c\uff5d\uff5e\uffe0"
                     : "!%),.:;>?]}\u00a2\u00a8\u00b0\u00b7\u02c7\u02c9\u2015\u2016\u2019\u201d\u2026\u2030\u2032\u2033\u203a\u2103\u2236\u3001\u3002\u3003\u3009\u300b\u300d\u300f\u3011\u3015\u3017\u301e\ufe36\ufe3a\ufe3e\ufe40\ufe44\ufe5a\ufe5c\ufe5e\uff01\uff02\uff05\uff07\uff09\uff0c\uff0e\uff1a\uff1b\uff1f\uff3d\uff40\uff5c\uff5d\uff5e\uffe0";
               case 4100:
                  if (after) {
                     return this.loose
                        ? "([{\u00b7\u2018\u201c\u3008\u300a\u300c\u300e\u3010\u3014\u3016\uff08\uff0e\uff3b\uff5b\uffe1\uffe5"
                        : "$([{\u00a3\u00a5\u00b7\u2018\u201c\u3008\u300a\u300c\u300e\u3010\u3014\u3016\u301d\ufe59\ufe5b\ufe5d\uff04\uff08\uff0e\uff3b\uff5b\uffe1\uffe5";
                  }

                  return this.loose
                     ? "!),.:;?]}\u00a8\u00b7\u02c7\u02c9\u2015\u2016\u2019\u201d\u2026\u2236\u3001\u3002\u3003\u3009\u300b\u300d\u300f\u3011\u3015\u3017\uff01\uff02\uff07\uff09\uff0c\uff0e\uff1a\uff1b\uff1f\uff3d\uff40\uff5c\uff5d\uff5e\uffe0"
                     : "!%),.:;>?]}\u00a2\u00a8\u00b0\u00b7\u02c7\u02c9\u2015\u2016\u2019\u201d\u2026\u2030\u2032\u2033\u203a\u2103\u2236\u3001\u3002\u3003\u3009\u300b\u300d\u300f\u3011\u3015\u3017\u301e\ufe36\ufe3a\ufe3e\ufe40\ufe44\ufe5a\ufe5c\ufe5e\uff01\uff02\uff05\uff07\uff09\uff0c\uff0e\uff1a\uff1b\uff1f\uff3d\uff40\uff5c\uff5d\uff5e\uffe0";
               case 1041:
                  if (after) {
                     return "$([\\{\u00a3\u00a5\u2018\u201c\u3008\u300a\u300c\u300e\u3010\u3014\uff04\uff08\uff3b\uff5b\uff62\uffe1\uffe5";
                  }

                  return this.strict
                     ? "!%),.:;?]}\u00a2\u00b0\u2019\u201d\u2030\u2032\u2033\u2103\u3001\u3002\u3005\u3009\u300b\u300d\u300f\u3011\u3015\u3041\u3043\u3045\u3047\u3049\u3063\u3083\u3085\u3087\u308e\u309b\u309c\u309d\u309e\u30a1\u30a3\u30a5\u30a7\u30a9\u30c3\u30e3\u30e5\u30e7\u30ee\u30f5\u30f6\u30fb\u30fc\u30fd\u30fe\uff01\uff05\uff09\uff0c\uff0e\uff1a\uff1b\uff1f\uff3d\uff5d\uff61\uff63\uff64\uff65\uff67\uff68\uff69\uff6a\uff6b\uff6c\uff6d\uff6e\uff6f\uff70\uff9e\uff9f\uffe0"
                     : "!%),.:;?]}\u00a2\u00b0\u2019\u201d\u2030\u2032\u2033\u2103\u3001\u3002\u3005\u3009\u300b\u300d\u300f\u3011\u3015\u309b\u309c\u309d\u309e\u30fb\u30fd\u30fe\uff01\uff05\uff09\uff0c\uff0e\uff1a\uff1b\uff1f\uff3d\uff5d\uff61\uff63\uff64\uff65\uff9e\uff9f\uffe0";
               // 1028, 3076 and 5124 share the same lists. The must-not-end list is fixed, and
               // loose drops two characters from the must-not-start list.
               case 1028:
                  if (after) {
                     return "([{\u00a3\u00a5\u2018\u201c\u2035\u3008\u300a\u300c\u300e\u3010\u3014\u301d\ufe35\ufe37\ufe39\ufe3b\ufe3d\ufe3f\ufe41\ufe43\ufe59\ufe5b\ufe5d\uff08\uff5b";
                  } else {
                     return this.loose
                        ? "!),.:;?]}\u00a2\u00b7\u2013\u2014\u2019\u201d\u2022\u2025\u2026\u2027\u2032\u2574\u3001\u3002\u3009\u300b\u300d\u300f\u3011\u3015\u301e\ufe30\ufe31\ufe33\ufe34\ufe36\ufe38\ufe3a\ufe3c\ufe3e\ufe40\ufe42\ufe44\ufe4f\ufe50\ufe51\ufe52\ufe54\ufe55\ufe56\ufe5a\ufe5c\ufe5e\uff01\uff09\uff0c\uff0e\uff1a\uff1b\uff1f\uff5c\uff5d\uff64"
                        : "!),.:;?]}\u00a2\u00b7\u2013\u2014\u2019\u201d\u2022\u2025\u2026\u2027\u2032\u2574\u3001\u3002\u3009\u300b\u300d\u300f\u3011\u3015\u301e\ufe30\ufe31\ufe33\ufe34\ufe36\ufe38\ufe3a\ufe3c\ufe3e\ufe40\ufe42\ufe44\ufe4f\ufe50\ufe51\ufe52\ufe54\ufe55\ufe56\ufe57\ufe5a\ufe5c\ufe5e\uff01\uff09\uff0c\uff0e\uff1a\uff1b\uff1f\uff3d\uff5c\uff5d\uff64";
                  }
               case 3076:
                  if (after) {
                     return "([{\u00a3\u00a5\u2018\u201c\u2035\u3008\u300a\u300c\u300e\u3010\u3014\u301d\ufe35\ufe37\ufe39\ufe3b\ufe3d\ufe3f\ufe41\ufe43\ufe59\ufe5b\ufe5d\uff08\uff5b";
                  } else {
                     return this.loose
                        ? "!),.:;?]}\u00a2\u00b7\u2013\u2014\u2019\u201d\u2022\u2025\u2026\u2027\u2032\u2574\u3001\u3002\u3009\u300b\u300d\u300f\u3011\u3015\u301e\ufe30\ufe31\ufe33\ufe34\ufe36\ufe38\ufe3a\ufe3c\ufe3e\ufe40\ufe42\ufe44\ufe4f\ufe50\ufe51\ufe52\ufe54\ufe55\ufe56\ufe5a\ufe5c\ufe5e\uff01\uff09\uff0c\uff0e\uff1a\uff1b\uff1f\uff5c\uff5d\uff64"
                        : "!),.:;?]}\u00a2\u00b7\u2013\u2014\u2019\u201d\u2022\u2025\u2026\u2027\u2032\u2574\u3001\u3002\u3009\u300b\u300d\u300f\u3011\u3015\u301e\ufe30\ufe31\ufe33\ufe34\ufe36\ufe38\ufe3a\ufe3c\ufe3e\ufe40\ufe42\ufe44\ufe4f\ufe50\ufe51\ufe52\ufe54\ufe55\ufe56\ufe57\ufe5a\ufe5c\ufe5e\uff01\uff09\uff0c\uff0e\uff1a\uff1b\uff1f\uff3d\uff5c\uff5d\uff64";
                  }
               case 5124:
                  if (after) {
                     return "([{\u00a3\u00a5\u2018\u201c\u2035\u3008\u300a\u300c\u300e\u3010\u3014\u301d\ufe35\ufe37\ufe39\ufe3b\ufe3d\ufe3f\ufe41\ufe43\ufe59\ufe5b\ufe5d\uff08\uff5b";
                  } else {
                     return this.loose
                        ? "!),.:;?]}\u00a2\u00b7\u2013\u2014\u2019\u201d\u2022\u2025\u2026\u2027\u2032\u2574\u3001\u3002\u3009\u300b\u300d\u300f\u3011\u3015\u301e\ufe30\ufe31\ufe33\ufe34\ufe36\ufe38\ufe3a\ufe3c\ufe3e\ufe40\ufe42\ufe44\ufe4f\ufe50\ufe51\ufe52\ufe54\ufe55\ufe56\ufe5a\ufe5c\ufe5e\uff01\uff09\uff0c\uff0e\uff1a\uff1b\uff1f\uff5c\uff5d\uff64"
                        : "!),.:;?]}\u00a2\u00b7\u2013\u2014\u2019\u201d\u2022\u2025\u2026\u2027\u2032\u2574\u3001\u3002\u3009\u300b\u300d\u300f\u3011\u3015\u301e\ufe30\ufe31\ufe33\ufe34\ufe36\ufe38\ufe3a\ufe3c\ufe3e\ufe40\ufe42\ufe44\ufe4f\ufe50\ufe51\ufe52\ufe54\ufe55\ufe56\ufe57\ufe5a\ufe5c\ufe5e\uff01\uff09\uff0c\uff0e\uff1a\uff1b\uff1f\uff3d\uff5c\uff5d\uff64";
                  }
               // A language that passes the StartZone checks but has no case here gets no
               // restrictions.
               default:
                  return "";
            }
         }

         return "";
      }
   }

   /**
    * A span counts when its node type is nonzero and it is either not pass-through or its
    * attributes ask to include pass-through spans. Spans that do not count are skipped when
    * finding the characters on each side of a break.
    */
   public static boolean isCountedSpan(Span2 span) {
      boolean includePassThrough = span.getAttributes().includePassThrough;
      return span.getNodeType() != 0 && (!span.isPassThrough() || includePassThrough);
   }

   /**
    * Moves the cursor in place until it sits on a counted span; on false the cursor is wherever
    * the last failed next() left it.
    */
   public static boolean nextCounted(SpanCursor cursor) {
      while (cursor.next()) {
         if (isCountedSpan(cursor.current())) {
            return true;
         }
      }

      return false;
   }

   /**
    * With includeCurrent, the span under the cursor may itself be the answer; otherwise the search
    * starts one step back. Because the cursor moves in place, callers pass a copy.
    */
   public static boolean previousCounted(SpanCursor cursor, boolean includeCurrent) {
      if (includeCurrent && isCountedSpan(cursor.current())) {
         return true;
      } else {
         while (cursor.previous()) {
            if (isCountedSpan(cursor.current())) {
               return true;
            }
         }

         return false;
      }
   }

   /**
    * Works on a copy so the caller's cursor stays put. The current text box's owner is its story
    * (LayoutNode builds every frame under a StoryElement), and a story outside a document never
    * blocks. Mode 0 checks the next counted character against the must-not-start list.
    */
   public final boolean isBlockedByNext(SpanCursor cursor) {
      boolean blocked = false;
      StoryElement zone = (StoryElement)cursor.current().getTextBox().owner;
      if (!zone.isActive()) {
         return false;
      } else {
         SpanCursor copy = new SpanCursor(cursor);
         if (nextCounted(copy)) {
            blocked = this.isForbidden(copy.position, 0);
         }

         return blocked;
      }
   }

   /**
    * Mirror of isBlockedByNext: mode 1 tests the previous counted character, never the current
    * span, against the must-not-end list.
    */
   public final boolean isBlockedByPrevious(SpanCursor cursor) {
      boolean blocked = false;
      StoryElement zone = (StoryElement)cursor.current().getTextBox().owner;
      if (!zone.isActive()) {
         return false;
      } else {
         SpanCursor copy = new SpanCursor(cursor);
         if (previousCounted(copy, false)) {
            blocked = this.isForbidden(copy.position, 1);
         }

         return blocked;
      }
   }

   /**
    * Blocks a break when the character before it may not end a line or the one after it may not
    * start one. Unlike isBlockedByPrevious, the before side may be the current span when it
    * counts. A side with no counted span is passed as null and ignored.
    */
   public final boolean isBreakBlocked(SpanCursor cursor) {
      StoryElement zone = (StoryElement)cursor.current().getTextBox().owner;
      if (!zone.isActive()) {
         return false;
      } else {
         // Two separate copies are needed because the searches move their cursors in opposite
         // directions from the same start.
         SpanCursor before = new SpanCursor(cursor);
         boolean hasBefore = previousCounted(before, true);
         SpanCursor after = new SpanCursor(cursor);
         boolean hasAfter = nextCounted(after);
         return this.isEitherForbidden(hasBefore ? before.position : null, hasAfter ? after.position : null);
      }
   }

   /**
    * Mode 1 tests against the must-not-end list and any other mode against the must-not-start
    * list. Spans that are not character spans never forbid. Each mode keeps its own cached list,
    * rebuilt through getForbiddenChars only when the span's resolved language differs from the one
    * the cache was built for.
    */
   public final boolean isForbidden(CharPosition tracker, int mode) {
      boolean forbidden = false;
      if (!isCharacterSpan(tracker.getNode())) {
         return false;
      } else {
         Span2 span = tracker.getNode();
         char ch = tracker.charAt();
         int language = resolveLanguage(span);
         if (!(mode == 1 ? language == this.noBreakAfterLanguage : language == this.noBreakBeforeLanguage)) {
            if (mode == 1) {
               this.noBreakAfterLanguage = language;
               this.noBreakAfter = this.getForbiddenChars(language, this.customNoBreakAfter, true);
            } else {
               this.noBreakBeforeLanguage = language;
               this.noBreakBefore = this.getForbiddenChars(language, this.customNoBreakBefore, false);
            }
         }

         // Example: after a lookup for a 2052 span, a following 1041 span rebuilds the list for
         // 1041 before the indexOf test; a second 1041 span then reuses that list.
         if (mode == 1) {
            forbidden = this.noBreakAfter.indexOf(ch) != -1;
         } else {
            forbidden = this.noBreakBefore.indexOf(ch) != -1;
         }

         return forbidden;
      }
   }

   /**
    * Checks both sides of a break at once. A missing or non-character side keeps the cached
    * language for that side, so on its own it never triggers a rebuild. When either side's
    * language changed, both lists are rebuilt together.
    */
   public final boolean isEitherForbidden(CharPosition before, CharPosition after) {
      boolean hasBefore = false;
      hasBefore = before != null && isCharacterSpan(before.getNode());
      boolean hasAfter = false;
      hasAfter = after != null && isCharacterSpan(after.getNode());
      Span2 beforeSpan = hasBefore ? before.getNode() : null;
      Span2 afterSpan = hasAfter ? after.getNode() : null;
      int beforeLanguage = beforeSpan == null ? this.noBreakAfterLanguage : resolveLanguage(beforeSpan);
      int afterLanguage = afterSpan == null ? this.noBreakBeforeLanguage : resolveLanguage(afterSpan);
      boolean changed = beforeLanguage != this.noBreakAfterLanguage || afterLanguage != this.noBreakBeforeLanguage;
      if (changed) {
         this.noBreakAfterLanguage = beforeLanguage;
         this.noBreakBeforeLanguage = afterLanguage;
         this.noBreakAfter = this.getForbiddenChars(beforeLanguage, this.customNoBreakAfter, true);
         this.noBreakBefore = this.getForbiddenChars(this.noBreakBeforeLanguage, this.customNoBreakBefore, false);
      }

      // Each side is searched only when it is a character span. With both sides absent nothing
      // changes, so lists still null from the initial state are never searched. With one side
      // present its nonzero language forces both lists to be built first.
      boolean beforeForbidden = false;
      if (hasBefore) {
         char ch = before.charAt();
         beforeForbidden = this.noBreakAfter.indexOf(ch) != -1;
      }

      boolean afterForbidden = false;
      if (hasAfter) {
         char ch = after.charAt();
         afterForbidden = this.noBreakBefore.indexOf(ch) != -1;
      }

      return beforeForbidden || afterForbidden;
   }

   /**
    * Returns the span's own language when set. The scan stops at the first character in the range;
    * text with none in range, including empty text, gives 2052. The result is never 0, which the
    * cache fields rely on.
    */
   public static int resolveLanguage(Span2 span) {
      int language = span.getLanguage();
      if (language == 0) {
         // Without a language, hiragana or katakana in the text selects Japanese (1041), otherwise Chinese (2052).
         String text = span.getText();
         boolean hasKana = false;
         for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            if (ch >= '\u3040' && ch <= '\u30ff') {
               hasKana = true;
               break;
            }
         }

         if (hasKana) {
            return 1041;
         }

         return 2052;
      }

      return language;
   }

   /**
    * Only these three node types carry a character to test; isForbidden and isEitherForbidden
    * treat any other span as unable to forbid a break.
    */
   public static boolean isCharacterSpan(Span2 span) {
      return span.getNodeType() == 9217 || span.getNodeType() == 11284 || span.getNodeType() == 11285;
   }
}
