/*
 * Reacts to an observed Boolean on the QR scan screen. On true, it empties the GraphicOverlay,
 * starts the reticle animation unless it is already running, and adds a new ReticleGraphic built
 * from the overlay and animator. On false it does nothing.
 */
package app.ui.listeners;

import androidx.lifecycle.Observer;

import documents.documentreader.pdfreader.worddocument.excel.other.MLKitImageAnalyzer.overlay.GraphicOverlay;
import documents.documentreader.pdfreader.worddocument.excel.view.activity.ScanQRCodeActivity;
import kotlin.jvm.internal.Intrinsics;
import ui.reticle.ReticleAnimator;
import ui.reticle.ReticleGraphic;

public final class ScanQRCodeObserver implements Observer {
	public final ScanQRCodeActivity activity;

	public ScanQRCodeObserver(ScanQRCodeActivity scanQRCodeActivity) {
		this.activity = scanQRCodeActivity;
	}

	@Override
	public final void onChanged(Object obj) {
		ScanQRCodeActivity scanQRCodeActivity = this.activity;
		Boolean visible = (Boolean) obj;
		// A null value throws NullPointerException on unboxing rather than counting as false.
		if (visible) {
			// Clear the overlay's graphics
			GraphicOverlay overlay = scanQRCodeActivity.getBinding().surfaceView;
			// Both the clear and the add hold overlay.lock, so the graphics list is changed only
			// under that monitor.
			synchronized (overlay.lock) {
				overlay.graphics.clear();
			}
			overlay.postInvalidate();
			ReticleAnimator animator = scanQRCodeActivity.reticleAnimator;
			if (animator != null && !animator.animatorSet.isRunning()) {
				animator.animatorSet.start();
			}
			GraphicOverlay targetOverlay = scanQRCodeActivity.getBinding().surfaceView;
			GraphicOverlay surfaceView = scanQRCodeActivity.getBinding().surfaceView;
			ReticleAnimator reticleAnimator = scanQRCodeActivity.reticleAnimator;
			// A null animator skips the start step above but throws here, so no reticle graphic is
			// added without one.
			Intrinsics.checkNotNull(reticleAnimator);
			ReticleGraphic graphic = new ReticleGraphic(surfaceView, reticleAnimator);
			// Add the reticle graphic to the overlay
			synchronized (targetOverlay.lock) {
				targetOverlay.graphics.add(graphic);
			}
			scanQRCodeActivity.getBinding().surfaceView.invalidate();
		}
	}
}
