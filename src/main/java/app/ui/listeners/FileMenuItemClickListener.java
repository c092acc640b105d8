/*
 * Acts on a file row's popup menu by item id. Share passes the file path to
 * ActivityUtils.shareFile. Delete shows a confirm dialog wired to DeleteConfirmClickListener and
 * DeleteDialogCancelListener. Bookmark toggles the file's isBookmarked flag, updates the
 * repository and redraws the row. File, activity and position are fixed at construction.
 */
package app.ui.listeners;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import app.drive.ui.DialogHolder;
import app.files.actions.IgnoreBooleanCallback;
import app.model.PdfFile;
import app.ui.binding.DeleteDialogBinding;
import app.viewmodel.RecentViewModel;
import app.util.ActivityUtils;
import documents.documentreader.pdfreader.worddocument.excel.R;
import documents.documentreader.pdfreader.worddocument.excel.view.activity.MyFilesActivity;

public final class FileMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
	public final PdfFile pdfFile;
	public final MyFilesActivity activity;
	public final int position;

	public FileMenuItemClickListener(PdfFile pdfFile, MyFilesActivity myFilesActivity, int position) {
		this.pdfFile = pdfFile;
		this.activity = myFilesActivity;
		this.position = position;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem menuItem) {
		PdfFile file = this.pdfFile;
		MyFilesActivity myFilesActivity = this.activity;
		int pos = this.position;
		int itemId = menuItem.getItemId();
		if (itemId != R.id.actionBookmark) {
			if (itemId != R.id.actionDelete) {
				if (itemId == R.id.actionShare) {
					ActivityUtils.shareFile(myFilesActivity, file.path);
				}
			} else {
				DeleteDialogBinding binding = DeleteDialogBinding.bind(myFilesActivity.getLayoutInflater()
						.inflate(R.layout.dialog_delete_file, null, false));
				// Both buttons get their listeners before the dialog is created, and the confirm
				// listener carries the same file and position as this menu.
				binding.btnDelete.setOnClickListener(new DeleteConfirmClickListener(myFilesActivity, file, pos));
				binding.btnCancel.setOnClickListener(new DeleteDialogCancelListener(myFilesActivity));
				DialogHolder.activity = myFilesActivity;
				// Lazily create the shared dialog holder
				DialogHolder holder = DialogHolder.instance;
				if (holder == null) {
					holder = new DialogHolder(null);
					DialogHolder.instance = holder;
				}
				DialogHolder dialog = holder.createDialog(binding.rootView, true, 0.85F);
				if (dialog != null) {
					dialog.showDialog();
				}
			}
		} else {
			// The in-memory flag changes first, so the row redraw below reads the new state.
			// Unbookmarking removes by path and ignores the result; bookmarking adds the whole
			// file.
			if (file.isBookmarked) {
				file.isBookmarked = false;
				RecentViewModel viewModel = myFilesActivity.getViewModel();
				String path = file.path;
				IgnoreBooleanCallback onResult = IgnoreBooleanCallback.INSTANCE;
				viewModel.dataRepository.removeBookmark(path, onResult);
			} else {
				file.isBookmarked = true;
				RecentViewModel viewModel = myFilesActivity.getViewModel();
				viewModel.dataRepository.addBookmark(file);
			}
			RecyclerView.Adapter adapter = myFilesActivity.fileAdapter;
			if (adapter != null) {
				// Only the row at pos is redrawn; with a null adapter the flag and repository
				// changes still apply.
				adapter.notifyItemRangeChanged(pos, 1);
			}
		}
		// True is returned for every id, including unmatched ones, so the click always counts as
		// handled.
		return true;
	}
}
