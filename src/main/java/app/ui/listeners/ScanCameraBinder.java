/*
 * Sets up the back camera for QR scanning once the camera provider future is ready. It registers
 * the barcode analyzer as a lifecycle observer, builds preview and image-analysis use cases at the
 * activity's target size, routes frames to the analyzer on the activity's camera executor, and
 * binds both to the activity's lifecycle. Results are written back into the activity's
 * cameraProvider, imageAnalyzer and camera fields.
 */
package app.ui.listeners;

import android.util.Size;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;

import com.google.common.util.concurrent.ListenableFuture;

import documents.documentreader.pdfreader.worddocument.excel.view.activity.ScanQRCodeActivity;

import java.util.concurrent.ExecutorService;

import timber.log.Timber;

public final class ScanCameraBinder implements Runnable {
    public ScanCameraBinder(ScanQRCodeActivity scanQRCodeActivity, ListenableFuture<ProcessCameraProvider> cameraProviderFuture) {
        this.activity = scanQRCodeActivity;
        this.cameraProviderFuture = cameraProviderFuture;
    }

    @Override
    public final void run() {
        try {
            ScanQRCodeActivity activity = this.activity;
            activity.getLifecycle().addObserver(activity.getBarCodeAnalyzer());
            // get() blocks until the future completes; its failures reach the outer catch and are
            // rethrown unwrapped.
            activity.cameraProvider = cameraProviderFuture.get();
            Preview preview = new Preview.Builder()
                    .setTargetResolution(new Size(activity.targetPreviewWidth, activity.targetPreviewHeight))
                    .build();
            ImageAnalysis imageAnalysis = new ImageAnalysis.Builder()
                    .setTargetResolution(new Size(activity.targetPreviewWidth, activity.targetPreviewHeight))
                    .build();
            ExecutorService executor = activity.cameraExecutor;
            imageAnalysis.setAnalyzer(executor, activity.getBarCodeAnalyzer());
            activity.imageAnalyzer = imageAnalysis;
            CameraSelector cameraSelector = new CameraSelector.Builder()
                    .requireLensFacing(CameraSelector.LENS_FACING_BACK).build();
            try {
                ProcessCameraProvider provider = activity.cameraProvider;
                if (provider != null) {
                    // Earlier bindings on the provider are cleared so the new preview and analysis
                    // use cases can be bound without clashing.
                    provider.unbindAll();
                }
                ProcessCameraProvider boundProvider = activity.cameraProvider;
                // Binding to the activity ties the camera to its lifecycle; camera stays null if
                // no provider was obtained.
                activity.camera = boundProvider != null
                        ? boundProvider.bindToLifecycle(activity, cameraSelector, preview, activity.imageAnalyzer)
                        : null;
                // The surface is attached after binding; if binding throws, this line is skipped
                // and the error is only logged.
                preview.setSurfaceProvider(activity.getBinding().previewView.getSurfaceProvider());
            } catch (Exception exception) {
                Timber.e(exception, "Use case binding failed");
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // rethrows the future's checked exceptions unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast is unchecked, so the original throwable, checked or not, is thrown as
        // is; the return type lets callers write throw.
        throw (T) thrown;
    }

    public final ScanQRCodeActivity activity;
    public final ListenableFuture<ProcessCameraProvider> cameraProviderFuture;
}
