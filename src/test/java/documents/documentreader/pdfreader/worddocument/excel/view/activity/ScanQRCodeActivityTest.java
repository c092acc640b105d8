/*
 * Tests of ScanQRCodeActivity that write a 200×200 PNG frame, either a QR code of the given text
 * or all white, and pass its path through the "camera.image" system property. They then grant
 * CAMERA and build the activity. waitFor polls a condition while idling the main looper, because
 * results come from frames fed over time. The controller is kept in a field so that @After can
 * tear down each screen.
 */
package documents.documentreader.pdfreader.worddocument.excel.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/** The camera stand-in shows the screen a PNG; the screen acts on what the code in it holds. */
@RunWith(RobolectricTestRunner.class)
public class ScanQRCodeActivityTest {
    /**
     * Set by scan() and read by closeScreen(); it stays null for a test that never scans.
     */
    private ActivityController<ScanQRCodeActivity> controller;

    /** The camera goes on feeding frames: the screen is closed so that no result reaches the next test. */
    @After
    public void closeScreen() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private ScanQRCodeActivity scan(String text) throws Exception {
        BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        // A null text gives a null matrix, which leaves every pixel white, so no code can be
        // found.
        BitMatrix matrix = text == null ? null : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                // A set module is black (0) and any other pixel white; matrix.get takes x as the
                // column, which matches setRGB.
                image.setRGB(x, y, matrix != null && matrix.get(x, y) ? 0 : 0xFFFFFF);
            }
        }
        File file = File.createTempFile("frame", ".png");
        // The frame is removed when the JVM exits, not after the test, because the camera may
        // still read it while the screen is open.
        file.deleteOnExit();
        ImageIO.write(image, "png", file);
        // Set before the activity is built, so the path is in place when setup starts the camera.
        System.setProperty("camera.image", file.getPath());
        // Granting the permission beforehand lets the activity use the camera without showing a
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        controller = Robolectric.buildActivity(ScanQRCodeActivity.class).setup();
        return controller.get();
    }

    private static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        // 30 seconds leaves room for slow decoding on a busy build machine.
        return waitFor(condition, 30_000);
    }

    private static boolean waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
        // Each round idles the looper first and then sleeps 50 ms, until the condition holds or
        // the deadline passes.
        for (long end = System.currentTimeMillis() + millis; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        // A final check, so a condition that becomes true right at the deadline still counts.
        return condition.getAsBoolean();
    }

    @Test
    public void urlCodeOpensTheBrowserAndLeaves() throws Exception {
        ScanQRCodeActivity activity = scan("https://example.org/x");
        assertTrue(waitFor(activity::isFinishing));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.org/x", intent.getDataString());
        // A URL result starts a VIEW intent for the exact text and leaves one graphic on the
        // surface view.
        assertEquals(1, activity.getBinding().surfaceView.graphics.size());
    }

    @Test
    public void plainTextIsReportedAndScanningGoesOn() throws Exception {
        ScanQRCodeActivity activity = scan("hello scanner");
        // Any text that isn't a URL produces the "Unknown barcode!" toast.
        assertTrue(waitFor(() -> ShadowToast.getLatestToast() != null));
        assertEquals("Unknown barcode!", ShadowToast.getTextOfLatestToast());
        // the analyzer was let go: the same code in the next frames is reported again
        assertTrue(waitFor(() -> ShadowToast.shownToastCount() >= 2));
        // Unlike a URL, plain text does not finish the activity.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void nativeAdFillsTheCard() throws Exception {
        // No code is needed here: the frame only starts the screen so that the ad is loaded.
        ScanQRCodeActivity activity = scan(null);
        // Runs the posted ad callback, which fills the headline and shows the card.
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, activity.getBinding().nativeAdView.getVisibility());
        assertEquals("Sample ad", activity.getBinding().headline.getText().toString());
    }

    @Test
    public void noCodeReportsNothing() throws Exception {
        ScanQRCodeActivity activity = scan(null);
        // The 3-second wait is expected to time out, because a blank frame must never set the
        // barcodes value.
        assertFalse(waitFor(() -> activity.getBarCodeAnalyzer().barcodes.getValue() != null, 3_000));
        assertNull(ShadowToast.getLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }
}
