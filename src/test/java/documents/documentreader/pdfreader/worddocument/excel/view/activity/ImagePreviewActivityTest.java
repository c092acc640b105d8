/*
 * Launches ImagePreviewActivity on a 4 by 4 PNG written to external storage and checks the header,
 * the loading indicator and the picture shown.
 */
package documents.documentreader.pdfreader.worddocument.excel.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import documents.documentreader.pdfreader.worddocument.excel.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImagePreviewActivityTest {
    @Test
    public void showsThePictureOfFilePath() throws Exception {
        File png = new File(Environment.getExternalStorageDirectory(), "e.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picture's full path is passed as the "file_path" extra.
        ImagePreviewActivity activity = Robolectric.buildActivity(ImagePreviewActivity.class,
                new Intent().putExtra("file_path", png.getPath())).setup().get();
        // The title is the file name alone, without its directory.
        assertEquals("e.png", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        assertNull(activity.getSupportActionBar()); // the layout draws its own header
        // Once setup returns, the loading indicator is hidden and the decoded picture is shown at
        // its 4-pixel width.
        assertEquals(View.GONE, activity.binding.pbLoading.getVisibility());
        assertEquals(4, activity.binding.ivPhotoView.getDrawable().getIntrinsicWidth());
    }
}
