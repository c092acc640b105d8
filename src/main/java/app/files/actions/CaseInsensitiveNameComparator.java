/*
 * Orders PdfFile objects by name through TextMathUtils.lowercaseAndFormat and String.compareTo,
 * with one stateless INSTANCE kept for reuse; both arguments are cast to PdfFile, so any other
 * type throws ClassCastException.
 */
package app.files.actions;

import app.model.PdfFile;

import app.util.calc.TextMathUtils;
import java.util.Comparator;

/**
 * Raw Comparator over PdfFile names, each lowercased in the default locale and trimmed before
 * comparing.
 */
public final class CaseInsensitiveNameComparator implements Comparator {
  public static final CaseInsensitiveNameComparator INSTANCE;
  
  static {
    final CaseInsensitiveNameComparator instance = new CaseInsensitiveNameComparator();
    INSTANCE = instance;
  }
  
  public CaseInsensitiveNameComparator() {
  }
  
  @Override
  public final int compare(final Object o, final Object o1) {
    final PdfFile pdfFile = (PdfFile) o;
    final PdfFile pdfFile2 = (PdfFile) o1;
    final String name = pdfFile.name;
    // If the first name or its formatted key is null, the result stays 0 whatever the second file
    // holds.
    int result = 0;
    if (name != null) {
      final String lowercaseAndFormat = TextMathUtils.lowercaseAndFormat("getDefault()", name, "(this as java.lang.String).toLowerCase(locale)");
      if (lowercaseAndFormat != null) {
        final String name2 = pdfFile2.name;
        String lowercaseAndFormat2;
        // A missing second key becomes "", so a first key of three characters gives compareTo 3
        // and sorts after it.
        if (name2 == null || (lowercaseAndFormat2 = TextMathUtils.lowercaseAndFormat("getDefault()", name2,
                "(this as java.lang.String).toLowerCase(locale)")) == null) {
          lowercaseAndFormat2 = "";
        }
        result = lowercaseAndFormat.compareTo(lowercaseAndFormat2);
      }
    }
    return result;
  }
}
