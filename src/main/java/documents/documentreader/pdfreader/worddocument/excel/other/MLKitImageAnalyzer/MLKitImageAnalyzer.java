/*
 * Feeds CameraX analysis frames to an ML Kit barcode scanner. Each frame's crop size and rotation
 * go into a FrameMetadata, the pixels are converted to NV21 bytes and scanned asynchronously, and
 * the frame proxy is closed before the scan completes. As a lifecycle observer it mirrors resume
 * and pause into scanning and closes the scanner on destroy, which happens only once it is added
 * to an owner's lifecycle.
 */
package documents.documentreader.pdfreader.worddocument.excel.other.MLKitImageAnalyzer;

import android.graphics.Rect;
import android.media.Image;

import androidx.annotation.NonNull;
import androidx.camera.core.ExperimentalGetImage;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.google.mlkit.vision.barcode.Barcode;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.common.InputImage;

import java.util.List;

import vision.frame.FrameMetadata;
import vision.image.YuvConverter;

/**
 * Reads barcodes from the camera's analysis frames. While isProcessing is set (a result is being
 * handled) frames are dropped; the first frame with codes sets it and posts the codes. scanning
 * follows the screen: true while it is resumed.
 */
public final class MLKitImageAnalyzer implements ImageAnalysis.Analyzer, LifecycleEventObserver {

    /**
     * Volatile because analyze runs on the analysis executor, while the scan's success listener
     * runs on the main thread.
     */
    public volatile boolean isProcessing;
    public final MutableLiveData<List<Barcode>> barcodes = new MutableLiveData<>();
    public final MutableLiveData<Boolean> scanning = new MutableLiveData<>();
    public final BarcodeScanner scanner = BarcodeScanning.getClient();

    @Override
    @ExperimentalGetImage
    public void analyze(@NonNull ImageProxy imageProxy) {
        try {
            Image image = imageProxy.getImage();
            // Dropped frames still reach the finally block, so the proxy is closed and CameraX can
            // deliver the next frame.
            if (isProcessing || image == null) {
                return;
            }
            Rect crop = image.getCropRect();
            // Width and height come from the crop rectangle rather than the full image buffer.
            FrameMetadata frame = new FrameMetadata(crop.width(), crop.height(),
                    imageProxy.getImageInfo().getRotationDegrees());
            scanner.process(InputImage.fromByteArray(YuvConverter.toNv21(image),
                    frame.width, frame.height, frame.rotation, InputImage.IMAGE_FORMAT_NV21))
                    .addOnSuccessListener(found -> {
                        // Checked again here because several frames can be scanned before the
                        // first result arrives, so only the first non-empty result is posted.
                        if (!isProcessing && !found.isEmpty()) {
                            isProcessing = true;
                            barcodes.postValue(found);
                        }
                    });
        } finally {
            imageProxy.close();
        }
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            scanning.postValue(true);
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            scanning.postValue(false);
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            scanner.close();
        }
    }
}
