/*
 * Runs EncryptedPdfPrintAdapter.onWrite on generated PDFs and inspects the file it writes. The
 * print helper gives the adapter a read-write descriptor on a new temporary file and records
 * success through the callback. Any write failure becomes an AssertionError and fails the test.
 */
package app.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintDocumentAdapter;

import java.io.File;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testutil.TestPdfs;

@RunWith(RobolectricTestRunner.class)
public class EncryptedPdfPrintAdapterTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /**
     * A one-element array lets the anonymous callback set the flag while the field itself stays
     * final.
     */
    private final boolean[] finished = new boolean[1];

    private File print(File source, String password) throws Exception {
        // TemporaryFolder.newFile fails if the file already exists, so print can run only once per
        // test.
        File out = dir.newFile("printed.pdf");
        ParcelFileDescriptor destination = ParcelFileDescriptor.open(out, ParcelFileDescriptor.MODE_READ_WRITE);
        // All pages are requested, and the cancellation signal is null.
        new EncryptedPdfPrintAdapter(source.getPath(), password).onWrite(new PageRange[]{PageRange.ALL_PAGES}, destination, null,
                new PrintDocumentAdapter.WriteResultCallback() {
                    @Override
                    public void onWriteFinished(PageRange[] pages) {
                        finished[0] = true;
                    }

                    @Override
                    public void onWriteFailed(CharSequence error) {
                        throw new AssertionError(error);
                    }
                });
        return out;
    }

    @Test
    public void protectedFileIsWrittenOpenToThePrinter() throws Exception {
        File out = print(TestPdfs.make(dir.getRoot(), "secret.pdf", 3, "pw"), "pw");
        assertTrue(finished[0]);
        // Loading with no password works only if the output no longer needs the "pw" user
        // password, and all three pages must survive.
        try (PDDocument printed = PDDocument.load(out)) {
            assertEquals(3, printed.getNumberOfPages());
        }
    }

    @Test
    public void plainFileIsCopied() throws Exception {
        File source = TestPdfs.make(dir.getRoot(), "plain.pdf", 2, null);
        File out = print(source, "");
        assertTrue(finished[0]);
        // Equal lengths show that the unprotected source is passed on at its original size.
        assertEquals(source.length(), out.length());
    }
}
