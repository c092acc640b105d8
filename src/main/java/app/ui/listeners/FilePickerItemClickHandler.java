/*
 * Handles a tap on an entry in the file picker list. A folder tap saves the tapped position and
 * its pixel offset for the current folder into the activity's folderPositions and folderOffsets
 * maps, keyed by the folder path, and then opens the folder. A file tap records the file in the
 * recent store, launches the viewer that matches its icon type and closes the picker.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.collection.SimpleArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.drive.ui.adapter.NavListAdapter;
import app.drive.data.model.FileEntry;
import app.drive.data.model.NavItem;
import docs.app.core.data.storage.local.cache.recent.RecentFileStore;
import app.drive.ui.files.type.FileIcon;
import app.drive.ui.files.type.ViewerModeDocument;
import app.drive.ui.files.type.ViewerModeEdit;
import app.drive.ui.files.type.ImageIcon;
import app.drive.ui.files.type.PdfIcon;
import app.drive.ui.files.type.ViewerModeReadOnly;
import app.drive.ui.files.type.ViewerModeSheet;
import app.drive.ui.files.type.ViewerModeSlide;
import app.drive.ui.files.type.ViewerModeText;
import app.model.PdfFile;
import documents.documentreader.pdfreader.worddocument.excel.view.activity.FilePickerActivity;
import documents.documentreader.pdfreader.worddocument.excel.view.activity.ImagePreviewActivity;
import documents.documentreader.pdfreader.worddocument.excel.view.activity.OfficeViewerActivity;
import documents.documentreader.pdfreader.worddocument.excel.view.activity.PdfViewerActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.io.File;
import java.util.Objects;

/**
 * A two-argument Kotlin function object, called with the tapped view and its adapter position
 * boxed as a Number.
 */
public final class FilePickerItemClickHandler extends Lambda implements Function2 {
    public final FilePickerActivity activity;

    public FilePickerItemClickHandler(FilePickerActivity filePickerActivity) {
        super(2);
        this.activity = filePickerActivity;
    }

    @Override
    public Object invoke(Object clickedView, Object boxedPosition) {
        View view = (View) clickedView;
        int position = ((Number) boxedPosition).intValue();
        Intrinsics.checkNotNullParameter(view, "view");
        FilePickerActivity filePickerActivity = this.activity;
        int initMarker = FilePickerActivity.initMarker;
        // getItem must return an entry for this position; checkNotNull throws NullPointerException
        // when it returns null.
        FileEntry fileItem = filePickerActivity.getFileAdapter().getItem(position);
        Intrinsics.checkNotNull(fileItem);
        String path = fileItem.path;
        File file = new File(path);
        // A path that does not exist is not a directory, so it takes the file branch below.
        if (file.isDirectory()) {
            // Remember the clicked position and its scroll offset for the current folder before opening the sub-folder.
            RecyclerView pathRecyclerView = this.activity.getBinding().rvTabs;
            RecyclerView.Adapter adapter = pathRecyclerView == null ? null : pathRecyclerView.getAdapter();
            NavListAdapter pathAdapter = adapter instanceof NavListAdapter ? (NavListAdapter) adapter : null;
            if (pathAdapter != null) {
                FilePickerActivity pickerActivity = this.activity;
                // The current folder is the last entry of the path adapter's navItems; last throws
                // NoSuchElementException if that list is empty.
                NavItem currentFolder = kotlin.collections.CollectionsKt.last(pathAdapter.navItems);
                Objects.requireNonNull(pickerActivity);
                if (currentFolder != null) {
                    // For example, tapping row 7 while in folder /a stores 7 under key /a,
                    // replacing any earlier value for /a.
                    pickerActivity.folderPositions.getValue().put(currentFolder.dirPath, Integer.valueOf(position));
                    RecyclerView filesRecyclerView = pickerActivity.getBinding().rvList;
                    RecyclerView.LayoutManager layoutManager = filesRecyclerView == null ? null : filesRecyclerView.getLayoutManager();
                    LinearLayoutManager linearLayoutManager = layoutManager instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager : null;
                    if (linearLayoutManager != null) {
                        SimpleArrayMap<String, Integer> folderOffsets = pickerActivity.folderOffsets.getValue();
                        String folderPath = currentFolder.dirPath;
                        // findViewByPosition returns null when the row is not laid out, so the
                        // offset falls back to 0. Otherwise the offset is the row's top edge in
                        // pixels within the list.
                        View itemView = linearLayoutManager.findViewByPosition(position);
                        folderOffsets.put(folderPath, Integer.valueOf(itemView != null ? itemView.getTop() : 0));
                    }
                }
            }
            // openFolder runs even when no path adapter or current folder was found; only the
            // saved scroll state is skipped in that case.
            this.activity.openFolder(fileItem);
        } else {
            String absolutePath = file.getAbsolutePath();
            Intrinsics.checkNotNullExpressionValue(absolutePath, "file.absolutePath");
            String name = file.getName();
            // lastModified is in milliseconds and is divided down to whole seconds, so 5500
            // becomes 5. A missing file gives 0 for both time and length.
            Long lastModified = Long.valueOf(file.lastModified() / ((long) 1000));
            Long length = Long.valueOf(file.length());
            PdfFile pdfFile = new PdfFile(absolutePath, name, (String) null, lastModified, length, false);
            ((RecentFileStore) this.activity.recentFileStore.getValue()).update(pdfFile);
            FileIcon viewerMode = pdfFile.icon;
            // The icon type picks the screen: a PDF goes to the PDF viewer with the whole PdfFile,
            // an image goes to the preview with only its path, the six office viewer modes go to
            // the office viewer, and anything else shows a toast.
            if (viewerMode instanceof PdfIcon) {
                FilePickerActivity pickerActivity = this.activity;
                Intent intent = new Intent(pickerActivity, PdfViewerActivity.class);
                intent.putExtra("pdf_file", pdfFile);
                this.activity.startActivity(intent);
            } else if (viewerMode instanceof ImageIcon) {
                FilePickerActivity pickerActivity = this.activity;
                Intent intent = new Intent(pickerActivity, ImagePreviewActivity.class);
                intent.putExtra("file_path", pdfFile.path);
                this.activity.startActivity(intent);
            } else {
                if (!((viewerMode instanceof ViewerModeEdit) || (viewerMode instanceof ViewerModeReadOnly) || (viewerMode instanceof ViewerModeDocument) || (viewerMode instanceof ViewerModeSheet) || (viewerMode instanceof ViewerModeSlide) || (viewerMode instanceof ViewerModeText))) {
                    Toast toast = Toast.makeText(this.activity, "Sorry!invalid file!", Toast.LENGTH_SHORT);
                    toast.show();
                    Intrinsics.checkExpressionValueIsNotNull(toast, "Toast\n        .makeText(\u2026         show()\n        }");
                } else {
                    FilePickerActivity pickerActivity = this.activity;
                    Intent intent = new Intent(pickerActivity, OfficeViewerActivity.class);
                    intent.putExtra("pdf_file", pdfFile);
                    this.activity.startActivity(intent);
                }
            }
            // The picker finishes after every file tap, whether a viewer was started or only the
            // toast was shown.
            this.activity.finish();
        }
        return Unit.INSTANCE;
    }
}
