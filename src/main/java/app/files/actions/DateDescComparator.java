/*
 * Sorts PdfFile objects by their date field, newest first, through a shared stateless INSTANCE;
 * arguments that are not PdfFile throw ClassCastException.
 */
package app.files.actions;

import app.model.PdfFile;

import java.util.Comparator;

public final class DateDescComparator implements Comparator {
  public static final DateDescComparator INSTANCE;
  
  static {
    final DateDescComparator instance = new DateDescComparator();
    INSTANCE = instance;
  }
  
  public DateDescComparator() {
  }
  
  /** Newest first; a missing date counts as 0. */
  @Override
  public final int compare(final Object o, final Object o1) {
    final PdfFile pdfFile = (PdfFile) o;
    final PdfFile pdfFile2 = (PdfFile) o1;
    final Long firstDate = pdfFile.date;
    long secondValue = 0L;
    long firstValue;
    if (firstDate == null) {
      firstValue = 0L;
    }
    else {
      firstValue = firstDate;
    }
    final Long secondDate = pdfFile2.date;
    if (secondDate != null) {
      secondValue = secondDate;
    }
    int result;
    // Comparing directly keeps the sign right for any two longs, unlike subtracting and casting to
    // int; for example, dates 200 and 100 give -1, so 200 comes first, and null against 5 gives 1.
    if (firstValue > secondValue) {
      result = -1;
    }
    else if (firstValue == secondValue) {
      result = 0;
    }
    else {
      result = 1;
    }
    return result;
  }
}
