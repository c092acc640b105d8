/*
 * Removes the entry at a fixed position from RecentFilesFragment's files and then refreshes what
 * the user sees. It pushes the shorter list to the adapter, shows a short "Deleted" toast,
 * dismisses the shared DialogHolder dialog and sets the empty-list label from the remaining count.
 * It works directly on the fragment's fields and binding, so the fragment's view must still exist
 * when it runs.
 */
package app.files.actions;

import android.view.View;
import android.widget.Toast;

import app.drive.ui.DialogHolder;
import app.ui.adapter.RecentFileAdapter;
import app.model.PdfFile;

import androidx.fragment.app.FragmentActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class RecentFilesDeleteHandler extends kotlin.jvm.internal.Lambda implements Function1 {
    public final RecentFilesFragment fragment;
    public final int position;

    public RecentFilesDeleteHandler(RecentFilesFragment recentFilesFragment, int position) {
        super(1);
        this.fragment = recentFilesFragment;
        this.position = position;
    }

    @Override // Function1
    public Object invoke(Object o) {
        ((Boolean) o).booleanValue();
        ArrayList<PdfFile> arrayList = this.fragment.files;
        if (arrayList != null) {
            // position has to be within 0 and size minus one. Otherwise ArrayList.remove throws
            // IndexOutOfBoundsException and none of the screen updates happen.
            arrayList.remove(this.position);
        }
        RecentFilesFragment recentFilesFragment = this.fragment;
        RecentFileAdapter recentFileAdapter = recentFilesFragment.adapter;
        if (recentFileAdapter != null) {
            recentFileAdapter.setItems(recentFilesFragment.files, recentFilesFragment.getViewModel().getViewAs());
        }
        FragmentActivity activity = this.fragment.getActivity();
        if (activity != null) {
            // The toast is skipped when the fragment has no activity.
            Toast toast = Toast.makeText(activity, "Deleted", Toast.LENGTH_SHORT);
            toast.show();
            Intrinsics.checkExpressionValueIsNotNull(toast, "Toast\n        .makeText(\u2026         show()\n        }");
        }
        // The static activity is set before the single DialogHolder instance is fetched, or
        // created if none exists yet. The activity can be null when the fragment is detached.
        DialogHolder.activity = this.fragment.getActivity();
        DialogHolder dialogHolder = DialogHolder.instance;
        if (dialogHolder == null) {
            dialogHolder = new DialogHolder(null);
            DialogHolder.instance = dialogHolder;
        }
        dialogHolder.dismissDialog();
        ArrayList<PdfFile> remainingFiles = this.fragment.files;
        // Null and empty lists both give a count of 0 and show the label. For example, removing
        // one of two files leaves 1 and hides it.
        if ((remainingFiles == null ? 0 : remainingFiles.size()) > 0) {
            this.fragment.getBinding().tvNoFileFound.setVisibility(View.GONE);
        } else {
            this.fragment.getBinding().tvNoFileFound.setVisibility(View.VISIBLE);
        }
        return Unit.INSTANCE;
    }
}
