/*
 * Scans QR codes with the camera. onCreate starts a single-thread executor, attaches the reticle
 * animator to the surface view, observes the analyzer's scanning state and barcode results, and
 * loads a native ad. It then starts the camera if the CAMERA permission is held, or else requests
 * it. The permission result either starts the camera or closes the screen. startCamera only waits
 * for the camera provider; ScanCameraBinder does the binding once the future completes, on the
 * main thread.
 */
package documents.documentreader.pdfreader.worddocument.excel.view.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.core.Camera;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.ui.binding.CameraScanBinding;
import app.ui.listeners.ScanCameraBinder;
import app.ui.listeners.ScanQRCodeNativeAdListener;
import app.ui.listeners.ScanQRCodeObserver;
import app.ui.listeners.ScanResultObserver;
import documents.documentreader.pdfreader.worddocument.excel.other.MLKitImageAnalyzer.MLKitImageAnalyzer;
import ui.reticle.ReticleAnimator;

/**
 * Scans QR codes with the back camera: the preview under a reticle, and barcode analysis whose
 * results ScanResultObserver handles.
 */
public final class ScanQRCodeActivity extends AppCompatActivity {
    /**
     * Matched in onRequestPermissionsResult; for any other code only super handles the result.
     */
    public static final int CAMERA_REQUEST_CODE = 10;

    public CameraScanBinding binding;
    public final MLKitImageAnalyzer barCodeAnalyzer = new MLKitImageAnalyzer();
    public ProcessCameraProvider cameraProvider;
    public Camera camera;
    public ImageAnalysis imageAnalyzer;
    /**
     * Created in onCreate and shut down in onDestroy.
     */
    public ExecutorService cameraExecutor;
    public final int targetPreviewWidth = 640;
    public final int targetPreviewHeight = 480;
    public ReticleAnimator reticleAnimator;

    public final CameraScanBinding getBinding() {
        return binding;
    }

    public final MLKitImageAnalyzer getBarCodeAnalyzer() {
        return barCodeAnalyzer;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CameraScanBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        cameraExecutor = Executors.newSingleThreadExecutor();
        reticleAnimator = new ReticleAnimator(getBinding().surfaceView);
        // Both observers are tied to this activity's lifecycle, so they stop receiving once it is
        // destroyed.
        barCodeAnalyzer.scanning.observe(this, new ScanQRCodeObserver(this));
        barCodeAnalyzer.barcodes.observe(this, new ScanResultObserver(this));
        new AdLoader.Builder(this, "scan_qr_native").forNativeAd(new ScanQRCodeNativeAdListener(this)).build()
                .loadAd(new AdRequest.Builder().build());
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startCamera();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CAMERA_REQUEST_CODE) {
            // An empty result array, as when the request is interrupted, counts as denied and
            // closes the screen.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startCamera();
            } else {
                finish();
            }
        }
    }

    /** Binds preview and analysis once the camera provider is ready (ScanCameraBinder). */
    public final void startCamera() {
        ListenableFuture<ProcessCameraProvider> cameraProviderFuture = ProcessCameraProvider.getInstance(this);
        // The listener runs on the main executor, so the binding happens on the UI thread.
        cameraProviderFuture.addListener(new ScanCameraBinder(this, cameraProviderFuture), ContextCompat.getMainExecutor(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // shutdown accepts no new tasks but lets queued ones finish.
        cameraExecutor.shutdown();
    }
}
