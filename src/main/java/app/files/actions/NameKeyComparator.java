/*
 * Orders PdfFile objects by the key of their FileIcon, passed through
 * TextMathUtils.lowercaseAndFormat and compared with String.compareTo; one stateless INSTANCE is
 * kept for reuse.
 */
package app.files.actions;

import app.model.PdfFile;
import app.drive.ui.files.type.FileIcon;

import app.util.calc.TextMathUtils;
import java.util.Comparator;

public final class NameKeyComparator implements Comparator {
  public static final NameKeyComparator INSTANCE;
  
  static {
    final NameKeyComparator instance = new NameKeyComparator();
    INSTANCE = instance;
  }
  
  public NameKeyComparator() {
  }
  
  @Override
  public final int compare(final Object o, final Object o1) {
    final PdfFile pdfFile = (PdfFile) o;
    final PdfFile pdfFile2 = (PdfFile) o1;
    final FileIcon icon = pdfFile.icon;
    int result = 0;
    // A null icon, key or formatted key on the first file leaves the result at 0, so that file
    // ties with anything.
    if (icon != null) {
      final String key = icon.getKey();
      if (key != null) {
        final String lowercaseAndFormat = TextMathUtils.lowercaseAndFormat("getDefault()", key, "(this as java.lang.String).toLowerCase(locale)");
        if (lowercaseAndFormat != null) {
          final FileIcon otherIcon = pdfFile2.icon;
          String otherKey;
          String lowercaseAndFormat2;
          // Any missing piece on the second side becomes "", so a first key of length 4 gives 4
          // and sorts later.
          if (otherIcon == null || (otherKey = otherIcon.getKey()) == null || (lowercaseAndFormat2 = TextMathUtils.lowercaseAndFormat("getDefault()", otherKey,
                  "(this as java.lang.String).toLowerCase(locale)")) == null) {
            lowercaseAndFormat2 = "";
          }
          result = lowercaseAndFormat.compareTo(lowercaseAndFormat2);
        }
      }
    }
    return result;
  }
}
