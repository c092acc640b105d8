// Stand-in for ML Kit's BarcodeScanner: decodes the frame's luminance (the Y plane of NV21) with ZXing
// core and sorts the text as ML Kit does (a URL gets its UrlBookmark). It answers with a completed Task
// holding the list (empty when the frame holds no code).
package com.google.mlkit.vision.barcode;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.client.result.URIParsedResult;
import com.google.zxing.common.HybridBinarizer;

import java.io.Closeable;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class BarcodeScanner implements Closeable {
    private final MultiFormatReader reader = new MultiFormatReader();

    BarcodeScanner() {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        reader.setHints(hints);
    }

    public Task<List<Barcode>> process(InputImage image) {
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(image.getByteBuffer().array(), image.getWidth(),
                image.getHeight(), 0, 0, image.getWidth(), image.getHeight(), false);
        Result result;
        try {
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (NotFoundException e) {
            return Tasks.forResult(Collections.emptyList());
        } finally {
            reader.reset();
        }
        ParsedResult parsed = ResultParser.parseResult(result);
        Barcode.UrlBookmark url = parsed instanceof URIParsedResult
                ? new Barcode.UrlBookmark(((URIParsedResult) parsed).getTitle(), ((URIParsedResult) parsed).getURI())
                : null;
        return Tasks.forResult(Collections.singletonList(new Barcode(result.getText(), url)));
    }

    @Override
    public void close() {
    }
}
