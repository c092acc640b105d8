/*
 * Sorts PdfFile objects by their size field, largest first, through a shared stateless INSTANCE;
 * arguments that are not PdfFile fail the casts.
 */
package app.files.actions;

import app.model.PdfFile;

import java.util.Comparator;

public final class SizeDescComparator implements Comparator {
  public static final SizeDescComparator INSTANCE;
  
  static {
    final SizeDescComparator instance = new SizeDescComparator();
    INSTANCE = instance;
  }
  
  public SizeDescComparator() {
  }
  
  /** Largest first; a missing size counts as 0. */
  @Override
  public final int compare(final Object o, final Object o1) {
    final PdfFile pdfFile = (PdfFile) o;
    final PdfFile pdfFile2 = (PdfFile) o1;
    final Long firstSize = pdfFile.size;
    long longValue = 0L;
    long n;
    if (firstSize == null) {
      n = 0L;
    }
    else {
      n = firstSize;
    }
    final Long secondSize = pdfFile2.size;
    if (secondSize != null) {
      longValue = secondSize;
    }
    int result;
    // A direct comparison avoids the overflow that a subtracted difference could hit; for example,
    // sizes 2048 and 1024 give -1, and null against 10 gives 1.
    if (n > longValue) {
      result = -1;
    }
    else if (n == longValue) {
      result = 0;
    }
    else {
      result = 1;
    }
    return result;
  }
}
