/*
 * Runs the launcher screen: a ViewPager with a Recent files tab and a Bookmarks tab, plus controls
 * for view mode, sort order, the main menu and a rating prompt. View mode and sort order are read
 * from and written to ListPreferencesViewModel, and a new sort order re-sorts only the tab on
 * screen. When storage access is missing, a dialog sends the user to settings; storageRequested
 * then lets onResume reload the open tab once access is found. Both the storage dialog and the
 * rating dialog are shown through the shared DialogHolder.
 */
package documents.documentreader.pdfreader.worddocument.excel.view.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

import app.drive.ui.DialogHolder;
import app.files.actions.BookmarkFragment;
import app.files.actions.RecentFilesFragment;
import app.ui.adapter.FragmentTabAdapter;
import app.ui.binding.MainActivityBinding;
import app.ui.binding.OpenSettingsDialogBinding;
import app.ui.listeners.ExitAppClickListener;
import app.ui.listeners.MainActivityAdClickListener;
import app.ui.listeners.MainActivityClickListener;
import app.ui.listeners.MainAdClickListener;
import app.ui.listeners.MainMenuItemClickListener;
import app.ui.listeners.MainNativeAdListener;
import app.ui.listeners.MainRatingListener;
import app.ui.listeners.MainResetRunnable;
import app.ui.listeners.MainStorageClickListener;
import app.ui.listeners.MainViewModeListener;
import app.util.ActivityUtils;
import app.viewmodel.ListPreferencesViewModel;
import documents.documentreader.pdfreader.worddocument.excel.R;
import kotlin.jvm.internal.Reflection;
import org.koin.androidx.viewmodel.ext.android.ViewModelStoreOwnerExtKt;

/**
 * The launcher: tabs Recent files and Bookmarks, list/grid switch, sort, the main menu, the rating
 * dialog, the storage permission flow and double back to exit.
 */
public final class MainActivity extends AppCompatActivity {
    public static int initMarker;
    public static int sharedState;
    public static int classInit;

    public MainActivityBinding binding;
    public FragmentTabAdapter tabAdapter;
    /** Set by the first back press; MainResetRunnable clears it two seconds later. */
    public boolean backPressedOnce;
    /**
     * Per activity instance only, so after recreation the back button offers the rating again
     * until the user has rated.
     */
    private boolean ratingOffered;
    /**
     * True only between tapping Open settings and the next resume that finds access granted.
     */
    private boolean storageRequested;
    private ListPreferencesViewModel preferencesViewModel;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public final MainActivityBinding getBinding() {
        return binding;
    }

    /**
     * Resolved through Koin on first use and kept for the activity's life.
     */
    public final ListPreferencesViewModel getPreferencesViewModel() {
        if (preferencesViewModel == null) {
            preferencesViewModel = (ListPreferencesViewModel) ViewModelStoreOwnerExtKt.getViewModel(this, null, null, Reflection.getOrCreateKotlinClass(ListPreferencesViewModel.class), null);
        }
        return preferencesViewModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MainActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The rating view needs this store before onBackPressed reads its "user_rating" flag from
        // it.
        binding.ratingView.preferences = getPreferencesViewModel().dataRepository.tinyDB;

        // With this behaviour only the visible tab's fragment reaches the resumed state. Fragments
        // and titles are two parallel lists, so each add to one needs a matching add to the other.
        tabAdapter = new FragmentTabAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        tabAdapter.fragments.add(new RecentFilesFragment());
        tabAdapter.titles.add(getString(R.string.recent_files));
        tabAdapter.fragments.add(new BookmarkFragment());
        tabAdapter.titles.add(getString(R.string.bookmarks));
        binding.vpPager.setAdapter(tabAdapter);
        binding.tabLayout.setupWithViewPager(binding.vpPager);

        // A stored view mode of 4 selects the grid button; any other value selects the list
        // button.
        binding.rgViewMode.check(getPreferencesViewModel().getViewAs() == 4 ? R.id.btnGridView : R.id.btnListView);
        binding.rgViewMode.setOnCheckedChangeListener(new MainViewModeListener(this));
        binding.ivSort.setOnClickListener(this::showSortMenu);
        binding.ivMenu.setOnClickListener(view -> {
            PopupMenu menu = new PopupMenu(this, view);
            menu.getMenuInflater().inflate(R.menu.main_menu, menu.getMenu());
            menu.setOnMenuItemClickListener(new MainMenuItemClickListener(this));
            menu.show();
        });
        MainAdClickListener showDialog = new MainAdClickListener(this);
        // The rating layout has to be put into the holder before MainAdClickListener shows the
        // holder's dialog.
        binding.ivRate.setOnClickListener(view -> {
            prepareRatingDialog();
            showDialog.onClick(view);
        });
        binding.ratingView.setOnRatingBarChangeListener(new MainRatingListener(this));
        binding.btnExit.setOnClickListener(new ExitAppClickListener(this));
        binding.btnNotNow.setOnClickListener(new MainActivityClickListener(this));
        binding.ivCloseAd.setOnClickListener(new MainActivityAdClickListener(this));
        loadNativeAd();

        // Checked on every create, so a rotation while access is still missing shows the dialog
        // again.
        if (!hasStorageAccess()) {
            showStorageDialog();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared before the reload so that later resumes do not reload again.
        if (storageRequested && hasStorageAccess()) {
            storageRequested = false;
            onWriteExternalStorageGranted();
        }
    }

    private void loadNativeAd() {
        new AdLoader.Builder(this, getString(R.string.main_native_ad_id))
                .forNativeAd(new MainNativeAdListener(this))
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    /** Files are reachable: with all-files access from API 30, with the write permission below. */
    public final boolean hasStorageAccess() {
        // From API 30 all-files access is what counts; the legacy write permission alone is not
        // checked there.
        if (ActivityUtils.isSdkAtLeast(Build.VERSION_CODES.R)) {
            return Environment.isExternalStorageManager();
        }
        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    private void showStorageDialog() {
        OpenSettingsDialogBinding dialog = OpenSettingsDialogBinding.bind(getLayoutInflater().inflate(R.layout.dialog_open_settings, null, false));
        dialog.btnOpenSettings.setOnClickListener(view -> {
            storageRequested = true;
            new MainStorageClickListener(this).onClick(view);
        });
        dialog.btnCancel.setOnClickListener(view -> {
            DialogHolder.instance.dismissDialog();
            onPermissionDenied();
        });
        holder().createDialog(dialog.rootView, false, 0.85f).showDialog();
    }

    /** Puts the rating view into the shared dialog; MainAdClickListener shows it. */
    private void prepareRatingDialog() {
        holder().createDialog(binding.ratingLayout, true, 0.85f);
    }

    private DialogHolder holder() {
        // init runs on every call, so the shared holder is tied to this activity before use.
        DialogHolder.init(this);
        return DialogHolder.instance;
    }

    /** Sort orders 0 to 3 (name, date, size, type) in menu order; the open tab is sorted again. */
    private void showSortMenu(View anchor) {
        PopupMenu menu = new PopupMenu(this, anchor);
        Menu items = menu.getMenu();
        menu.getMenuInflater().inflate(R.menu.main_sort_menu, items);
        // The stored sort order is used directly as a menu index, so it must lie between 0 and the
        // item count minus one.
        items.getItem(getPreferencesViewModel().getSortBy()).setChecked(true);
        menu.setOnMenuItemClickListener(item -> {
            // The clicked item is found by identity, and its position becomes the stored sort
            // order, so reordering the menu file changes what each stored value means.
            for (int i = 0; i < items.size(); i++) {
                if (items.getItem(i) == item) {
                    getPreferencesViewModel().setSortBy(i);
                }
            }
            // Only the visible tab is re-sorted; a current fragment of any other type, or none, is
            // left alone.
            Fragment fragment = tabAdapter.currentFragment;
            if (fragment instanceof RecentFilesFragment) {
                ((RecentFilesFragment) fragment).sortFiles();
            } else if (fragment instanceof BookmarkFragment) {
                ((BookmarkFragment) fragment).sortFiles();
            }
            return true;
        });
        menu.show();
    }

    /** Reloads the open tab now that files can be read. */
    public final void onWriteExternalStorageGranted() {
        Fragment fragment = tabAdapter.currentFragment;
        if (fragment != null) {
            // Detaching and attaching the same fragment rebuilds its view, so it lists files again
            // now that they can be read. Nothing happens while the adapter has no current
            // fragment.
            getSupportFragmentManager().beginTransaction().detach(fragment).attach(fragment).commit();
        }
    }

    public final void onPermissionDenied() {
        Toast.makeText(this, R.string.permission_denied, Toast.LENGTH_SHORT).show();
    }

    /** The first back press offers the rating dialog (until rated); then back twice within two seconds exits. */
    @Override
    public void onBackPressed() {
        // Trace with no rating saved: the first press opens the rating dialog, the second shows
        // the toast and sets the flag, and a third within two seconds exits.
        if (!ratingOffered && !binding.ratingView.preferences.prefs.getBoolean("user_rating", false)) {
            ratingOffered = true;
            prepareRatingDialog();
            // The holder instance exists because prepareRatingDialog has just run init through
            // holder().
            DialogHolder.instance.showDialog();
            return;
        }
        if (backPressedOnce) {
            super.onBackPressed();
            return;
        }
        backPressedOnce = true;
        Toast.makeText(this, R.string.press_back_again, Toast.LENGTH_SHORT).show();
        handler.postDelayed(new MainResetRunnable(this), 2000);
    }
}
