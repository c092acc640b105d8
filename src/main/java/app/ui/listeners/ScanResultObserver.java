/*
 * Handles the barcodes reported by the scanner, looking only at the first one. A barcode carrying
 * a URL is opened and the scanner screen is then left through a back press; any other barcode
 * shows a short toast and scanning continues.
 */
package app.ui.listeners;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.google.mlkit.vision.barcode.Barcode;

import app.util.ActivityUtils;
import documents.documentreader.pdfreader.worddocument.excel.view.activity.ScanQRCodeActivity;

import java.util.List;

public final class ScanResultObserver implements Observer {
    public ScanResultObserver(ScanQRCodeActivity scanQRCodeActivity) {
        this.scanQRCodeActivity = scanQRCodeActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        List list = (List) obj;
        // The list must hold at least one element; any barcodes after the first are ignored.
        Barcode barcode = (Barcode) list.get(0);
        if (barcode.getUrl() != null) {
            String url = barcode.getUrl().getUrl();
            ActivityUtils.openUrl(scanQRCodeActivity, url, false);
            scanQRCodeActivity.getOnBackPressedDispatcher().onBackPressed();
        } else {
            Toast toast = Toast.makeText(scanQRCodeActivity, "Unknown barcode!", Toast.LENGTH_SHORT);
            toast.show();
            // let the analyzer pick up the next barcode
            scanQRCodeActivity.getBarCodeAnalyzer().isProcessing = false;
        }
    }

    public final ScanQRCodeActivity scanQRCodeActivity;
}
