/*
 * Reacts to the view-mode radio buttons by saving the chosen mode in the preferences view model,
 * then asking the tab adapter's current fragment to rebuild its layout manager.
 */
package app.ui.listeners;

import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import app.ui.adapter.FragmentTabAdapter;
import app.files.actions.BookmarkFragment;
import app.files.actions.RecentFilesFragment;
import app.viewmodel.ListPreferencesViewModel;
import documents.documentreader.pdfreader.worddocument.excel.R;
import documents.documentreader.pdfreader.worddocument.excel.view.activity.MainActivity;

public final class MainViewModeListener implements RadioGroup.OnCheckedChangeListener {
    public MainViewModeListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        ListPreferencesViewModel viewModel;
        // view mode codes: 3 for the list button, 4 for the grid button
        if (i != R.id.btnGridView) {
            // Ids other than the grid and list buttons leave the saved mode unchanged, yet the
            // fragment refresh below still runs.
            if (i == R.id.btnListView) {
                viewModel = mainActivity.getPreferencesViewModel();
                viewModel.setViewAs(3);
            }
        } else {
            viewModel = mainActivity.getPreferencesViewModel();
            viewModel.setViewAs(4);
        }
        FragmentTabAdapter adapter = mainActivity.tabAdapter;
        Fragment fragment;
        // With no adapter yet, fragment stays null and neither instanceof test matches, so nothing
        // is refreshed.
        if (adapter == null) {
            fragment = null;
        } else {
            fragment = adapter.currentFragment;
        }
        // Only bookmark and recent-files fragments are refreshed; any other current fragment keeps
        // its layout.
        if (fragment instanceof BookmarkFragment) {
            ((BookmarkFragment) fragment).updateLayoutManager();
        } else if (fragment instanceof RecentFilesFragment) {
            ((RecentFilesFragment) fragment).updateLayoutManager();
        }
    }

    public final MainActivity mainActivity;
}
