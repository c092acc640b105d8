/*
 * Builds a pager of seven AllFilesFragment tabs, each told its document type by its index in the
 * title array, and links the tab strip to the pager. The sort icon opens a popup menu for name,
 * date and size sorting. Sorting acts only on the adapter's current fragment: it reorders that
 * fragment's file list in place and hands it back to the fragment's adapter. A native ad load
 * starts at the end of onCreate.
 */
package documents.documentreader.pdfreader.worddocument.excel.view.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.PopupMenu;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.tabs.TabLayout;

import app.files.actions.AllFilesFragment;
import app.files.actions.DateDescComparator;
import app.files.actions.NameComparator;
import app.files.actions.SizeDescComparator;
import app.model.PdfFile;
import app.ui.adapter.TitledFragmentAdapter;
import app.ui.binding.TabbedAdBinding;
import app.ui.listeners.AllDocumentsNativeAdListener;
import documents.documentreader.pdfreader.worddocument.excel.R;

import java.util.Comparator;

/**
 * The documents found by MediaStore in tabs by type: All, Word, PDF, Excel, PowerPoint, Text and
 * Web, each an AllFilesFragment with its "doc_type". The sort button orders the open tab by name,
 * date or size; a pull refreshes a tab; a tapped file opens in its viewer.
 */
public final class AllDocumentsActivity extends AppCompatActivity {
    public TabbedAdBinding binding;
    public TitledFragmentAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_documents);
        // The root view is taken as the first child of the content frame, so the layout must have
        // a ConstraintLayout at its top.
        ConstraintLayout root = (ConstraintLayout) ((android.view.ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        ImageView sort = findViewById(R.id.ivPDFx);
        TextView tvFileName = findViewById(R.id.tvTime);
        binding = new TabbedAdBinding(root, (AppCompatButton) findViewById(R.id.btnTryNow), root, root, null,
                (ImageView) findViewById(R.id.ivFile), sort, sort, (NativeAdView) findViewById(R.id.nativeAdView),
                (TabLayout) findViewById(R.id.tabLayout), tvFileName, tvFileName, tvFileName, (ViewPager) findViewById(R.id.vpPager));
        // With this behaviour only the visible tab's fragment is resumed; the others stay started.
        pagerAdapter = new TitledFragmentAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        int[] titles = {R.string.tab_all, R.string.tab_word, R.string.tab_pdf, R.string.tab_excel,
                R.string.tab_powerpoint, R.string.tab_text, R.string.tab_web};
        // doc_type is the tab index, so the order of titles fixes the types: 0 is All, 2 is PDF
        // and 6 is Web.
        for (int docType = 0; docType < titles.length; docType++) {
            AllFilesFragment fragment = new AllFilesFragment();
            Bundle args = new Bundle();
            args.putInt("doc_type", docType);
            fragment.setArguments(args);
            pagerAdapter.addFragment(fragment, getString(titles[docType]));
        }
        binding.vpPager.setAdapter(pagerAdapter);
        binding.tabLayout.setupWithViewPager(binding.vpPager);
        findViewById(R.id.ivBack).setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
        binding.ivPDFx.setOnClickListener(v -> {
            PopupMenu menu = new PopupMenu(this, v);
            menu.getMenuInflater().inflate(R.menu.sort_menu, menu.getMenu());
            menu.setOnMenuItemClickListener(item -> {
                int id = item.getItemId();
                // The date and size items map to their comparators; any other item id falls back
                // to NameComparator.
                sortCurrentTab(id == R.id.actionSortDate ? DateDescComparator.INSTANCE
                        : id == R.id.actionSortSize ? SizeDescComparator.INSTANCE : NameComparator.INSTANCE);
                return true;
            });
            menu.show();
        });
        new AdLoader.Builder(this, "all_documents_native").forNativeAd(new AllDocumentsNativeAdListener(this)).build()
                .loadAd(new AdRequest.Builder().build());
    }

    /** Orders the open tab's files and shows them in that order. */
    @SuppressWarnings("unchecked")
    public final void sortCurrentTab(Comparator comparator) {
        AllFilesFragment fragment = (AllFilesFragment) pagerAdapter.currentFragment;
        // Nothing happens while no tab is current or its files have not been loaded.
        if (fragment != null && fragment.files != null) {
            // Sorting is in place, so the fragment keeps the new order. The raw Comparator is cast
            // unchecked to Comparator<PdfFile>.
            fragment.files.sort((Comparator<PdfFile>) comparator);
            fragment.adapter.setItems(fragment.files, 0);
        }
    }
}
