// Stand-in for com.shockwave.pdfium.PdfPasswordException: thrown by the stand-in PdfiumCore when a password is
// missing or wrong; unchecked, like the stand-in's other open errors.
package com.shockwave.pdfium;

import java.io.IOException;
import java.io.UncheckedIOException;

public class PdfPasswordException extends UncheckedIOException {
    public PdfPasswordException(IOException cause) {
        super(cause);
    }
}
