/*
 * Loads page border art definitions from embedded resources. loadDefinitions reads each child of
 * the definitions XML into a TableBorders, loads one image for each corner and edge, and stores
 * the result in an LRU cache keyed by startRow. loadArt turns a named image resource into encoded
 * bitmap bytes. remapChar maps a fixed set of codes to other codes.
 */
package app.layout;
import app.util.BitmapUtils;

import app.codec.BitmapCodec;
import app.codec.CharUtil;
import app.codec.FaxParams;
import app.codec.LruCache;
import app.codec.ResourceLoader;
import app.codec.MessageFormatter;
import app.codec.OutputSink;
import app.codec.XmlPullReader;
import app.util.BitmapUtils;

public final class PageBorderArt
{

  /**
   * volatile, so a cache assigned by one thread becomes visible to other threads once written.
   */
  public static volatile LruCache<TableBorders> definitions;
  public static Object lock = new Object();

  public static LruCache<TableBorders> loadDefinitions()
  {
    LruCache<TableBorders> cache = new LruCache<>(0);
    OutputSink stream = ResourceLoader.loadResource("Aspose.Words.Resources.PageBorderArt.Definitions.xml", EditRange.class);
    try
    {
      XmlPullReader reader = new XmlPullReader(stream, true);
      while (reader.nextChild("BorderArtDefinitions", 0))
      {
        // A missing id defaults to -1 and the other numeric attributes default to 0.
        TableBorders borders = new TableBorders(BitmapUtils.parseNumber(reader.getAttribute("id", "-1")), BitmapUtils.parseNumber(reader.getAttribute("contraction", "0")), BitmapUtils.parseNumber(reader.getAttribute("hexpansion", "0")), BitmapUtils.parseNumber(reader.getAttribute("vexpansion", "0")));
        // setBorder takes a row and a column: row 3 holds top-left, top and top-right; row 0 holds
        // the bottom three; column 1 of rows 1 and 2 holds the left and right edges.
        borders.setBorder(3, 0, loadArt(reader.getAttribute("tl", "")));
        borders.setBorder(3, 1, loadArt(reader.getAttribute("t", "")));
        borders.setBorder(3, 2, loadArt(reader.getAttribute("tr", "")));
        borders.setBorder(1, 1, loadArt(reader.getAttribute("l", "")));
        borders.setBorder(2, 1, loadArt(reader.getAttribute("r", "")));
        borders.setBorder(0, 0, loadArt(reader.getAttribute("bl", "")));
        borders.setBorder(0, 1, loadArt(reader.getAttribute("b", "")));
        borders.setBorder(0, 2, loadArt(reader.getAttribute("br", "")));
        cache.put(borders.startRow, borders, true);
      }
    }
    finally
    {
      // The stream is closed even when parsing throws, and the exception still propagates to the
      // caller.
      stream.close();
    }
    return cache;
  }

  public static byte[] loadArt(String name)
  {
    try
    {
      OutputSink stream = ResourceLoader.loadResource(MessageFormatter.format("Aspose.Words.Resources.PageBorderArt.{0}", name), EditRange.class);
      try
      {
        FaxParams params = FaxParams.createUniform(1, 1, 96.0D);
        return BitmapCodec.encode(CharUtil.toInput(stream), params);
      }
      finally
      {
        stream.close();
      }
    }
    catch (Exception e)
    {
      // a missing or unreadable image yields an empty array
    }
    // Exceptions from encoding or from closing the stream also end up here.
    return new byte[0];
  }

  public static int remapChar(int code)
  {
    // Codes 228 to 234 are replaced, for example 228 becomes 121; every other code is returned
    // unchanged.
    switch (code)
    {
    case 228: 
      code = 121;
      break;
    case 229: 
      code = 208;
      break;
    case 230: 
      code = 209;
      break;
    case 231: 
      code = 210;
      break;
    case 232: 
      code = 211;
      break;
    case 233: 
      code = 212;
      break;
    case 234: 
      code = 213;
      break;
    }
    return code;
  }
}
