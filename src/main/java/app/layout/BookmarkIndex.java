/*
 * Collects bookmark markers, and page-tagged copies of them when a page number is given, then
 * writes them out as formatted text runs. addEntry feeds both lists through addOrMerge, which
 * compares each new item only with the current last one. It drops an equal neighbor and folds an
 * anchor into a following span at the same index. writeEntries walks either list through getMarker
 * and formats each marker's indexes with an optional page prefix. It sends the text to a
 * TextRunWriter, which picks one of three shared styles from two flags and joins neighboring runs
 * of identical format.
 */
package app.layout;

import app.codec.BitArrays;
import app.util.calc.TextMathUtils;
import app.util.BitmapUtils;
import java.util.ArrayList;

public final class BookmarkIndex
{
  public static TextFormat bookmarkStyle;
  public static TextFormat pageStyle;
  public static TextFormat bookmarkPageStyle;
  public ArrayList<PageEntry> pageEntries;
  public ArrayList<Marker> markers;
  public ReaderContext host;

  public BookmarkIndex(ReaderContext host)
  {
    this.host = host;
    markers = new ArrayList<>();
  }

  /**
   * Only the last element is checked, so duplicates are removed only when adjacent. Example: with
   * [Anchor(true,false,5)] as the list, adding Span(false,false,5,9) sets the span's startFlag to
   * true and endFlag to false and puts it in the anchor's slot, leaving one element.
   */
  public static <T extends Object & Locatable> void addOrMerge(ArrayList<T> list, T entry)
  {
    Object last = list.size() == 0 ? null : TextMathUtils.getElementAtForwardOffset(list, -1);
    if (last == null || !last.equals(entry)) {
      if (last != null) {
        // an anchor directly followed by a span starting at the same index is replaced by the span
        Marker lastMarker = ((Locatable) last).getMarker();
        AnchorMark first = lastMarker instanceof AnchorMark ? (AnchorMark) lastMarker : null;
        Marker entryMarker = ((Locatable) entry).getMarker();
        SpanMark second = entryMarker instanceof SpanMark ? (SpanMark) entryMarker : null;
        if (first != null && second != null && first.index == second.startIndex) {
          // The span passed in is itself changed; its startFlagCopy and endFlagCopy keep the
          // constructor values, so its end index is still written with those.
          second.startFlag = first.firstFlag;
          second.endFlag = first.secondFlag;
          list.set(list.size() - 1, entry);
          return;
        }
      }
      list.add(entry);
    }
  }

  public final void addEntry(Marker marker, int pageNumber)
  {
    addOrMerge(markers, marker);
    // 0x80000000 is Integer.MIN_VALUE and marks a marker with no page, so it goes into markers
    // only, and pageEntries stays null until a real page arrives.
    if (pageNumber == 0x80000000) {
      return;
    }
    if (pageEntries == null) {
      pageEntries = new ArrayList<>();
    }
    addOrMerge(pageEntries, new PageEntry(pageNumber, marker));
  }

  /**
   * Each entry is written as its formatted index, or for a span as start, rangeSeparator, end,
   * with separator before every entry after the first. Anchors and links use their own two flags;
   * a span's start uses startFlag/endFlag and its end uses the copies.
   */
  public static <T extends Object & Locatable> void writeEntries(TextRunWriter writer, ArrayList<T> entries, String separator, String rangeSeparator, String pageSeparator)
  {
    for (int i = 0; i < entries.size(); ++i) {
      Object item = entries.get(i);
      PageEntry pageEntry = item instanceof PageEntry ? (PageEntry) item : null;
      Marker marker = pageEntry != null ? pageEntry.marker : (item instanceof Marker ? (Marker) item : null);
      if (i != 0) {
        writer.writeRun(separator, null);
      }
      AnchorMark anchor = marker instanceof AnchorMark ? (AnchorMark) marker : null;
      boolean first;
      String formatted;
      boolean second;
      if (anchor != null) {
        formatted = formatEntry(pageEntry, pageSeparator, anchor.index);
        first = anchor.firstFlag;
        second = anchor.secondFlag;
      } else {
        SpanMark span = marker instanceof SpanMark ? (SpanMark) marker : null;
        if (span != null) {
          writer.writeText(formatEntry(pageEntry, pageSeparator, span.startIndex), span.startFlag, span.endFlag);
          writer.writeRun(rangeSeparator, null);
          first = span.startFlagCopy;
          second = span.endFlagCopy;
          formatted = formatEntry(pageEntry, pageSeparator, span.endIndex);
        } else {
          LinkMark link = marker instanceof LinkMark ? (LinkMark) marker : null;
          if (link == null) {
            continue;
          }

          // A link entry is prefixed with this fixed message in bookmarkStyle, then its index in
          // the link's own flags.
          writer.writeRun("Error! Not a valid bookmark in entry on page ", bookmarkStyle);
          first = link.firstFlag;
          second = link.secondFlag;
          formatted = formatEntry(pageEntry, pageSeparator, link.index);
        }
      }
      writer.writeText(formatted, first, second);
    }
  }

  /**
   * With page 3, separator ":" and id 12 the result is "3:12"; without a page entry it is "12".
   */
  public static String formatEntry(PageEntry entry, String pageSeparator, int bookmarkId)
  {
    return entry == null ? Integer.toString(bookmarkId) : entry.page + pageSeparator + bookmarkId;
  }

  /**
   * Order matters: true only when a is an AnchorMark and b is a LinkMark with the same index; two
   * anchors, or the reverse pairing, give false.
   */
  public static boolean sameRange(Marker a, Marker b)
  {
    AnchorMark first = a instanceof AnchorMark ? (AnchorMark) a : null;
    LinkMark second = b instanceof LinkMark ? (LinkMark) b : null;
    return first != null && second != null && first.index == second.index;
  }

  /**
   * The three shared styles turn on attribute 60, attribute 70, or both; writeText chooses among
   * them from its two flags.
   */
  static
  {
    bookmarkStyle = new TextFormat();
    bookmarkStyle.setAttr(60, ColorValue2.ON);

    pageStyle = new TextFormat();
    pageStyle.setAttr(70, ColorValue2.ON);

    bookmarkPageStyle = new TextFormat();
    bookmarkPageStyle.setAttr(60, ColorValue2.ON);
    bookmarkPageStyle.setAttr(70, ColorValue2.ON);
  }

  /**
   * Lets markers and page entries share the same generic code: a marker returns itself, a page
   * entry the marker it wraps.
   */
  public interface Locatable
  {
    Marker getMarker();
  }

  public abstract static class Marker
      implements Locatable
  {
    public final Marker getMarker()
    {
      return this;
    }
  }

  public static class PageEntry
      implements Locatable
  {
    public int page;
    public Marker marker;

    public final Marker getMarker()
    {
      return this.marker;
    }

    public PageEntry(int pageNum, Marker m)
    {
      this.page = pageNum;
      this.marker = m;
    }

    /**
     * Only the exact PageEntry class matches; equal page numbers plus markers equal by their own
     * equals make a repeat that addOrMerge skips.
     */
    public boolean equals(Object value)
    {
      if (BitArrays.isSameRef(null, value)) {
        return false;
      }
      if (BitArrays.isSameRef(this, value)) {
        return true;
      }
      if (value.getClass() != PageEntry.class) {
        return false;
      }

      PageEntry e = (PageEntry) value;
      return page == e.page && BitArrays.equalsNullSafe(marker, e.marker);
    }

    public int hashCode()
    {
      return page * 397 ^ marker.hashCode();
    }
  }

  public static class AnchorMark
      extends Marker
  {
    public boolean firstFlag;
    public boolean secondFlag;
    public int index;

    /**
     * Equality looks only at index, so a second adjacent anchor at the same index with other flags
     * is dropped by addOrMerge.
     */
    public boolean equals(Object value)
    {
      if (BitArrays.isSameRef(null, value)) {
        return false;
      }
      if (BitArrays.isSameRef(this, value)) {
        return true;
      }
      if (value.getClass() != AnchorMark.class) {
        return false;
      }

      AnchorMark m = (AnchorMark) value;
      return index == m.index;
    }

    public int hashCode()
    {
      return index;
    }

    public AnchorMark(boolean flag0, boolean flag1, int idx)
    {
      this.firstFlag = flag0;
      this.secondFlag = flag1;
      this.index = idx;
    }
  }

  /**
   * startFlag and endFlag style the start index and can be replaced by a merged anchor's flags,
   * while the copies keep the constructor values for the end index.
   */
  public static class SpanMark
      extends Marker
  {
    public boolean startFlag;
    public boolean endFlag;
    public boolean startFlagCopy;
    public boolean endFlagCopy;
    public int startIndex;
    public int endIndex;

    public boolean equals(Object value)
    {
      if (BitArrays.isSameRef(null, value)) {
        return false;
      }
      if (BitArrays.isSameRef(this, value)) {
        return true;
      }
      if (value.getClass() != SpanMark.class) {
        return false;
      }

      SpanMark m = (SpanMark) value;
      return startIndex == m.startIndex && endIndex == m.endIndex;
    }

    public int hashCode()
    {
      return startIndex * 397 ^ endIndex;
    }

    public SpanMark(boolean flag0, boolean flag1, int startIndex, int endIndex)
    {
      this.startFlag = flag0;
      this.endFlag = flag1;
      this.startFlagCopy = flag0;
      this.endFlagCopy = flag1;
      this.startIndex = startIndex;
      this.endIndex = endIndex;
    }
  }

  public static class LinkMark
      extends Marker
  {
    public boolean firstFlag;
    public boolean secondFlag;
    public int index;

    public boolean equals(Object value)
    {
      if (BitArrays.isSameRef(null, value)) {
        return false;
      }
      if (BitArrays.isSameRef(this, value)) {
        return true;
      }
      if (value.getClass() != LinkMark.class) {
        return false;
      }

      LinkMark m = (LinkMark) value;
      return index == m.index;
    }

    public int hashCode()
    {
      return index;
    }

    public LinkMark(boolean flag0, boolean flag1, int idx)
    {
      this.firstFlag = flag0;
      this.secondFlag = flag1;
      this.index = idx;
    }
  }

  public static final class TextRunWriter
  {
    public ArrayList<FormatState> cells = new ArrayList<>();
    public BaseDocument target;

    public TextRunWriter(BaseDocument doc)
    {
      this.target = doc;
    }

    public final void writeText(String text, boolean firstFlag, boolean secondFlag)
    {
      // Both flags give bookmarkPageStyle, only the first bookmarkStyle, only the second
      // pageStyle; with neither, null is passed and writeRun makes a fresh TextFormat.
      writeRun(text, firstFlag && secondFlag ? bookmarkPageStyle : firstFlag ? bookmarkStyle : secondFlag ? pageStyle : null);
    }

    public final void writeRun(String text, TextFormat fmt)
    {
      if (fmt == null) {
        fmt = new TextFormat();
      }

      // text with the same formatting as the last run is appended to it
      if (cells.size() > 0) {
        FormatState last = TextMathUtils.getElementAtForwardOffset(cells, -1);
        if (last.format.sameAs(fmt)) {
          last.setText(last.text + text);
          return;
        }
      }

      BitmapUtils.append(cells, new FormatState(target, text, fmt));
    }
  }
}
