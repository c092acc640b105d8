// Stand-in for the camera device: a CameraX camera implementation (what camera-camera2 is on a phone)
// with one back camera whose analysis frames come from an image file. The file is named by the system
// property "camera.image" (set by the start command or a test); while the camera is open, each image
// analysis use case gets a frame from it every 200 ms (YUV_420_888, luminance from the file's pixels,
// neutral chroma). The preview gets no picture. Registered for CameraX in the manifest
// (MetadataHolderService's DEFAULT_CONFIG_PROVIDER), as camera-camera2 registers itself.
package standin.camera;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.Image;
import android.util.Range;
import android.util.Rational;
import android.util.Size;
import android.view.Surface;

import androidx.camera.core.CameraIdentifier;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.CameraState;
import androidx.camera.core.CameraXConfig;
import androidx.camera.core.DynamicRange;
import androidx.camera.core.ExposureState;
import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.ImmutableImageInfo;
import androidx.camera.core.TorchState;
import androidx.camera.core.UseCase;
import androidx.camera.core.ZoomState;
import androidx.camera.core.concurrent.CameraCoordinator;
import androidx.camera.core.impl.CameraCaptureCallback;
import androidx.camera.core.impl.CameraControlInternal;
import androidx.camera.core.impl.CameraDeviceSurfaceManager;
import androidx.camera.core.impl.CameraFactory;
import androidx.camera.core.impl.CameraInfoInternal;
import androidx.camera.core.impl.CameraInternal;
import androidx.camera.core.impl.CaptureConfig;
import androidx.camera.core.impl.ConstantObservable;
import androidx.camera.core.impl.EncoderProfilesProvider;
import androidx.camera.core.impl.ImageAnalysisConfig;
import androidx.camera.core.impl.ImageReaderProxy;
import androidx.camera.core.impl.LiveDataObservable;
import androidx.camera.core.impl.MutableOptionsBundle;
import androidx.camera.core.impl.Observable;
import androidx.camera.core.impl.OptionsBundle;
import androidx.camera.core.impl.Quirks;
import androidx.camera.core.impl.SessionConfig;
import androidx.camera.core.impl.StreamSpec;
import androidx.camera.core.impl.SurfaceConfig;
import androidx.camera.core.impl.SurfaceStreamSpecQueryResult;
import androidx.camera.core.impl.TagBundle;
import androidx.camera.core.impl.Timebase;
import androidx.camera.core.impl.UseCaseConfig;
import androidx.camera.core.impl.UseCaseConfigFactory;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.camera.core.internal.ImmutableZoomState;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.common.util.concurrent.ListenableFuture;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

/**
 * Plugs one back camera into CameraX: the config provider gives CameraX a factory, a surface
 * manager and a use-case config factory, and the image analysis config has CameraX build a
 * FileReader, which registers itself in READERS. Attaching use cases opens FileCamera, whose
 * daemon thread calls deliver on every registered reader every 200 ms. Deliver only signals the
 * listener; the listener's acquire call then runs readFrame, which decodes the file named by
 * "camera.image" into a FrameProxy over a FrameImage. Detaching or releasing closes the camera and
 * stops that thread, and closing a reader removes it from READERS.
 */
public final class FileCameraConfig implements CameraXConfig.Provider {
    static final String CAMERA_ID = "0";
    static final Size SIZE = new Size(640, 480);
    static final List<FileReader> READERS = new CopyOnWriteArrayList<>();

    @Override
    public CameraXConfig getCameraXConfig() {
        return new CameraXConfig.Builder()
                .setCameraFactoryProvider((context, threadConfig, selector, timeout, config, calculator) -> new Factory())
                .setDeviceSurfaceManagerProvider((context, manager, ids) -> new SurfaceManager())
                .setUseCaseConfigFactoryProvider(context -> new ConfigFactory())
                .build();
    }

    /** Reads the image file named by "camera.image" as a YUV_420_888 frame; null when there is none. */
    static ImageProxy readFrame() {
        String path = System.getProperty("camera.image");
        if (path == null) {
            return null;
        }
        try {
            BufferedImage picture = ImageIO.read(new File(path));
            if (picture == null) {
                return null;
            }
            // The frame takes the picture's own size, rounded down to even (641x481 gives 640x480
            // with 320x240 chroma planes), not the 640x480 stream size or the reader's width and
            // height, unlike a real camera, whose frames match the negotiated resolution.
            int width = picture.getWidth() & ~1;
            int height = picture.getHeight() & ~1;
            byte[] y = new byte[width * height];
            for (int row = 0; row < height; row++) {
                for (int col = 0; col < width; col++) {
                    int rgb = picture.getRGB(col, row);
                    y[row * width + col] = (byte) ((((rgb >> 16) & 255) * 299 + ((rgb >> 8) & 255) * 587 + (rgb & 255) * 114) / 1000);
                }
            }
            byte[] chroma = new byte[(width / 2) * (height / 2)];
            java.util.Arrays.fill(chroma, (byte) 128);
            return new FrameProxy(width, height, new byte[][]{y, chroma, chroma.clone()});
        } catch (Exception e) {
            return null;
        }
    }

    static final class Factory implements CameraFactory {
        final FileCamera camera = new FileCamera();

        @Override public CameraInternal getCamera(String cameraId) { return camera; }
        @Override public Set<String> getAvailableCameraIds() { return Collections.singleton(CAMERA_ID); }
        @Override public CameraCoordinator getCameraCoordinator() { return new Coordinator(); }
        @Override public Object getCameraManager() { return null; }
        @Override public Observable<List<CameraIdentifier>> getCameraPresenceSource() {
            return ConstantObservable.withValue(Collections.singletonList(CameraIdentifier.create(CAMERA_ID)));
        }
        @Override public void onCameraIdsUpdated(List<String> cameraIds) { }
    }

    static final class Coordinator implements CameraCoordinator {
        int mode = CAMERA_OPERATING_MODE_UNSPECIFIED;

        @Override public List<List<CameraSelector>> getConcurrentCameraSelectors() { return Collections.emptyList(); }
        @Override public List<androidx.camera.core.CameraInfo> getActiveConcurrentCameraInfos() { return Collections.emptyList(); }
        @Override public void setActiveConcurrentCameraInfos(List<androidx.camera.core.CameraInfo> infos) { }
        @Override public String getPairedConcurrentCameraId(String cameraId) { return null; }
        @Override public int getCameraOperatingMode() { return mode; }
        @Override public void setCameraOperatingMode(int mode) { this.mode = mode; }
        @Override public void addListener(ConcurrentCameraModeListener listener) { }
        @Override public void removeListener(ConcurrentCameraModeListener listener) { }
        @Override public void shutdown() { }
        @Override public void onCamerasUpdated(List<String> cameraIds) { }
    }

    static final class SurfaceManager implements CameraDeviceSurfaceManager {
        @Override
        public SurfaceConfig transformSurfaceConfig(int cameraMode, String cameraId, int imageFormat, Size size,
                                                    androidx.camera.core.impl.StreamUseCase streamUseCase) {
            return SurfaceConfig.create(SurfaceConfig.getConfigType(imageFormat), SurfaceConfig.ConfigSize.VGA);
        }

        @Override
        public SurfaceStreamSpecQueryResult getSuggestedStreamSpecs(int cameraMode, String cameraId,
                List<androidx.camera.core.impl.AttachedSurfaceInfo> existingSurfaces,
                Map<UseCaseConfig<?>, List<Size>> newUseCaseConfigsSupportedSizeMap, boolean isPreviewStabilizationOn,
                boolean hasVideoCapture, boolean isFeatureComboInvocation, boolean findMaxSupportedFrameRate) {
            Map<UseCaseConfig<?>, StreamSpec> specs = new HashMap<>();
            for (UseCaseConfig<?> config : newUseCaseConfigsSupportedSizeMap.keySet()) {
                specs.put(config, StreamSpec.builder(SIZE).build());
            }
            return new SurfaceStreamSpecQueryResult(specs, Collections.emptyMap(), 30);
        }

        @Override
        public void onCamerasUpdated(List<String> cameraIds) { }
    }

    static final class ConfigFactory implements UseCaseConfigFactory {
        @Override
        public androidx.camera.core.impl.Config getConfig(CaptureType captureType, int captureMode) {
            MutableOptionsBundle options = MutableOptionsBundle.create();
            options.insertOption(UseCaseConfig.OPTION_DEFAULT_SESSION_CONFIG, SessionConfig.defaultEmptySessionConfig());
            options.insertOption(UseCaseConfig.OPTION_SESSION_CONFIG_UNPACKER, (size, config, builder) -> { });
            options.insertOption(UseCaseConfig.OPTION_DEFAULT_CAPTURE_CONFIG, CaptureConfig.defaultEmptyCaptureConfig());
            options.insertOption(UseCaseConfig.OPTION_CAPTURE_CONFIG_UNPACKER, (config, builder) -> { });
            if (captureType == CaptureType.IMAGE_ANALYSIS) {
                options.insertOption(ImageAnalysisConfig.OPTION_IMAGE_READER_PROXY_PROVIDER,
                        (width, height, format, queueDepth, usage) -> new FileReader(width, height, format, queueDepth));
            }
            return OptionsBundle.from(options);
        }
    }

    /** The camera: while open, sends a frame to each analysis reader every 200 ms. */
    static final class FileCamera implements CameraInternal {
        final LiveDataObservable<State> state = new LiveDataObservable<>();
        final Info info = new Info();
        ScheduledExecutorService frames;

        FileCamera() {
            state.postValue(State.CLOSED);
        }

        @Override
        public synchronized void open() {
            state.postValue(State.OPEN);
            if (frames == null) {
                frames = Executors.newSingleThreadScheduledExecutor(task -> {
                    Thread thread = new Thread(task, "file-camera");
                    thread.setDaemon(true);
                    return thread;
                });
                frames.scheduleWithFixedDelay(() -> {
                    for (FileReader reader : READERS) {
                        reader.deliver();
                    }
                }, 0, 200, TimeUnit.MILLISECONDS);
            }
        }

        @Override
        public synchronized void close() {
            if (frames != null) {
                frames.shutdownNow();
                frames = null;
            }
            state.postValue(State.CLOSED);
        }

        @Override public ListenableFuture<Void> release() { close(); return Futures.immediateFuture(null); }
        @Override public Observable<State> getCameraState() { return state; }
        @Override public void attachUseCases(Collection<UseCase> useCases) { open(); }
        @Override public void detachUseCases(Collection<UseCase> useCases) { close(); }
        /**
         * Zoom, torch, focus and exposure requests have no effect here, unlike camera-camera2,
         * which sends them to the device.
         */
        @Override public CameraControlInternal getCameraControlInternal() { return CameraControlInternal.DEFAULT_EMPTY_INSTANCE; }
        @Override public CameraInfoInternal getCameraInfoInternal() { return info; }
        @Override public void onUseCaseActive(UseCase useCase) { }
        @Override public void onUseCaseInactive(UseCase useCase) { }
        @Override public void onUseCaseUpdated(UseCase useCase) { }
        @Override public void onUseCaseReset(UseCase useCase) { }
    }

    static final class Info implements CameraInfoInternal {
        @Override public String getCameraId() { return CAMERA_ID; }
        @Override public int getLensFacing() { return CameraSelector.LENS_FACING_BACK; }
        @Override public Object getCameraCharacteristics() { return null; }
        @Override public Object getPhysicalCameraCharacteristics(String physicalCameraId) { return null; }
        @Override public void addSessionCaptureCallback(Executor executor, CameraCaptureCallback callback) { }
        @Override public void removeSessionCaptureCallback(CameraCaptureCallback callback) { }
        @Override public Quirks getCameraQuirks() { return new Quirks(new ArrayList<>()); }
        @Override public EncoderProfilesProvider getEncoderProfilesProvider() { return EncoderProfilesProvider.EMPTY; }
        @Override public Timebase getTimebase() { return Timebase.UPTIME; }
        @Override public Set<Integer> getSupportedOutputFormats() {
            return new java.util.HashSet<>(java.util.Arrays.asList(ImageFormat.YUV_420_888, ImageFormat.PRIVATE, ImageFormat.JPEG));
        }
        @Override public List<Size> getSupportedResolutions(int format) { return Collections.singletonList(SIZE); }
        @Override public List<Size> getSupportedHighResolutions(int format) { return Collections.emptyList(); }
        @Override public Set<DynamicRange> getSupportedDynamicRanges() { return Collections.singleton(DynamicRange.SDR); }
        @Override public boolean isHighSpeedSupported() { return false; }
        @Override public Set<Range<Integer>> getSupportedHighSpeedFrameRateRanges() { return Collections.emptySet(); }
        @Override public Set<Range<Integer>> getSupportedHighSpeedFrameRateRangesFor(Size size) { return Collections.emptySet(); }
        @Override public List<Size> getSupportedHighSpeedResolutions() { return Collections.emptyList(); }
        @Override public List<Size> getSupportedHighSpeedResolutionsFor(Range<Integer> range) { return Collections.emptyList(); }
        @Override public Rect getSensorRect() { return new Rect(0, 0, SIZE.getWidth(), SIZE.getHeight()); }
        @Override public boolean isPreviewStabilizationSupported() { return false; }
        @Override public boolean isVideoStabilizationSupported() { return false; }
        @Override public int getSensorRotationDegrees() { return 0; }
        @Override public int getSensorRotationDegrees(int relativeRotation) { return 0; }
        @Override public boolean hasFlashUnit() { return false; }
        @Override public LiveData<Integer> getTorchState() { return new MutableLiveData<>(TorchState.OFF); }
        @Override public LiveData<ZoomState> getZoomState() { return new MutableLiveData<>(ImmutableZoomState.create(1f, 1f, 1f, 0f)); }
        @Override public ExposureState getExposureState() {
            return new ExposureState() {
                @Override public int getExposureCompensationIndex() { return 0; }
                @Override public Range<Integer> getExposureCompensationRange() { return new Range<>(0, 0); }
                @Override public Rational getExposureCompensationStep() { return Rational.ZERO; }
                @Override public boolean isExposureCompensationSupported() { return false; }
            };
        }
        /**
         * This reports OPEN at all times, in a new LiveData on each call, whatever state
         * FileCamera has posted, unlike camera-camera2, where this state follows the camera as it
         * opens and closes.
         */
        @Override public LiveData<CameraState> getCameraState() { return new MutableLiveData<>(CameraState.create(CameraState.Type.OPEN)); }
        @Override public String getImplementationType() { return "file"; }
        @Override public CameraSelector getCameraSelector() { return CameraSelector.DEFAULT_BACK_CAMERA; }
    }

    /** The analysis use case's image reader: hands each delivered frame to the use case's listener. */
    static final class FileReader implements ImageReaderProxy {
        final int width;
        final int height;
        final int format;
        final int maxImages;
        OnImageAvailableListener listener;
        Executor executor;

        FileReader(int width, int height, int format, int maxImages) {
            this.width = width;
            this.height = height;
            this.format = format;
            this.maxImages = maxImages;
            READERS.add(this);
        }

        synchronized void deliver() {
            if (listener != null) {
                OnImageAvailableListener target = listener;
                executor.execute(() -> target.onImageAvailable(this));
            }
        }

        /**
         * Each acquire decodes the file again and returns a fresh frame. It gives null only when
         * the file can't be read, and it sets no limit of maxImages. Android's ImageReader
         * differs: it returns null when no new image is queued, and it throws once maxImages
         * images are held open.
         */
        @Override public ImageProxy acquireLatestImage() { return readFrame(); }
        @Override public ImageProxy acquireNextImage() { return readFrame(); }
        @Override public void close() { READERS.remove(this); clearOnImageAvailableListener(); }
        @Override public int getHeight() { return height; }
        @Override public int getWidth() { return width; }
        @Override public int getImageFormat() { return format; }
        @Override public int getMaxImages() { return maxImages; }
        /**
         * This stub has no Surface, so nothing can draw into this reader, unlike an Android
         * ImageReader, whose Surface the camera writes into.
         */
        @Override public Surface getSurface() { return null; }
        @Override public synchronized void setOnImageAvailableListener(OnImageAvailableListener listener, Executor executor) {
            this.listener = listener;
            this.executor = executor;
        }
        @Override public synchronized void clearOnImageAvailableListener() { listener = null; }
    }

    /** One YUV_420_888 frame, both as a CameraX ImageProxy and as the android.media.Image it wraps. */
    static final class FrameProxy implements ImageProxy {
        final FrameImage image;
        final ImageInfo info = ImmutableImageInfo.create(TagBundle.emptyBundle(), System.nanoTime(), 0, new Matrix(), 0);
        Rect crop;

        FrameProxy(int width, int height, byte[][] planes) {
            image = new FrameImage(width, height, planes);
            crop = new Rect(0, 0, width, height);
        }

        @Override public void close() { image.close(); }
        @Override public Rect getCropRect() { return crop; }
        @Override public void setCropRect(Rect rect) { crop = rect == null ? new Rect(0, 0, getWidth(), getHeight()) : rect; }
        @Override public int getFormat() { return ImageFormat.YUV_420_888; }
        @Override public int getHeight() { return image.getHeight(); }
        @Override public int getWidth() { return image.getWidth(); }
        @Override public PlaneProxy[] getPlanes() {
            PlaneProxy[] planes = new PlaneProxy[3];
            for (int i = 0; i < 3; i++) {
                Image.Plane plane = image.getPlanes()[i];
                planes[i] = new PlaneProxy() {
                    @Override public int getRowStride() { return plane.getRowStride(); }
                    @Override public int getPixelStride() { return plane.getPixelStride(); }
                    @Override public ByteBuffer getBuffer() { return plane.getBuffer(); }
                };
            }
            return planes;
        }
        @Override public ImageInfo getImageInfo() { return info; }
        @Override public Image getImage() { return image; }
    }

    static final class FrameImage extends Image {
        final int width;
        final int height;
        final Plane[] planes = new Plane[3];

        FrameImage(int width, int height, byte[][] data) {
            this.width = width;
            this.height = height;
            mIsImageValid = true;
            for (int i = 0; i < 3; i++) {
                int rowStride = i == 0 ? width : width / 2;
                ByteBuffer buffer = ByteBuffer.wrap(data[i]);
                planes[i] = new Plane() {
                    @Override public int getRowStride() { return rowStride; }
                    @Override public int getPixelStride() { return 1; }
                    @Override public ByteBuffer getBuffer() { return buffer; }
                };
            }
        }

        @Override public int getFormat() { return ImageFormat.YUV_420_888; }
        @Override public int getWidth() { return width; }
        @Override public int getHeight() { return height; }
        @Override public long getTimestamp() { return 0; }
        @Override public int getTransform() { return 0; }
        @Override public int getScalingMode() { return 0; }
        @Override public Plane[] getPlanes() { return planes; }
        @Override public void close() { mIsImageValid = false; }
    }
}
