/*
 * Shows one image file, whose path comes in the "file_path" extra, in a zoomable PhotoView, with
 * the file name as title and a share action on the menu button. The picture is decoded on the main
 * thread during onCreate, shrunk by decodeSampled to roughly screen size, and the loading spinner
 * is hidden once that returns.
 */
package documents.documentreader.pdfreader.worddocument.excel.view.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.chrisbanes.photoview.PhotoView;

import app.ui.binding.PhotoViewBinding;
import documents.documentreader.pdfreader.worddocument.excel.R;

import java.io.File;

/**
 * Shows the picture at "file_path", zoomable; the menu button shares it.
 */
public final class ImagePreviewActivity extends AppCompatActivity {
    public PhotoViewBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);
        // The first child of the content frame is the inflated layout's root; the binding takes it
        // in three of its slots.
        ConstraintLayout root = (ConstraintLayout) ((android.view.ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        TextView title = findViewById(R.id.tvTitle);
        binding = new PhotoViewBinding(root, (ImageView) findViewById(R.id.ivMenu), (PhotoView) findViewById(R.id.ivPhotoView),
                (ProgressBar) findViewById(R.id.pbLoading), root, root, title);
        String path = getIntent().getStringExtra("file_path");
        findViewById(R.id.ivBack).setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
        // With no path the title, image and share action are left unset, but the spinner is still
        // hidden below.
        if (path != null) {
            title.setText(new File(path).getName());
            android.util.DisplayMetrics metrics = getResources().getDisplayMetrics();
            // The screen's pixel size is the decode target, so large photos are not loaded at full
            // resolution.
            binding.ivPhotoView.setImageBitmap(decodeSampled(path, metrics.widthPixels, metrics.heightPixels));
            binding.ivMenu.setOnClickListener(v -> app.util.ActivityUtils.shareFile(this, path));
        }
        binding.pbLoading.setVisibility(View.GONE);
    }

    /**
     * Two passes: the first reads only the image bounds, the second decodes with a power-of-two
     * sample size. Example: a 4000x3000 image with a 1080x720 target: halving once gives
     * 2000x1500, still at least the target on both sides, so 2; halving again gives 1000x750,
     * below 1080 wide, so it stops at 2.
     */
    private static android.graphics.Bitmap decodeSampled(String path, int reqW, int reqH) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Doubling stops as soon as the next halving would take either side below the target, so
        // the decoded image stays at least the target size wherever the source was.
        while (options.outWidth / (sampleSize * 2) >= reqW && options.outHeight / (sampleSize * 2) >= reqH) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }
}
