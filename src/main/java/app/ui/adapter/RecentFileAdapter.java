/*
 * Shows PdfFile entries in a RecyclerView as either list rows or grid cards. setItems wraps every
 * file in a RecentFileItem tagged with one shared view type and refreshes the whole list.
 * onCreateViewHolder picks the layout from that type and wraps it in a PageViewHolder that holds
 * the click callbacks and the selection flag. RecentFileItem.bind then fills the name, date, size
 * and icon and wires click listeners according to which binding class the holder carries.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import documents.documentreader.pdfreader.worddocument.excel.R;

import app.ui.binding.CardTextBinding;
import app.ui.binding.FileItemBinding;

import app.ui.adapter2.PageViewHolder;
import app.ui.adapter2.BookmarkClickListener;
import app.ui.adapter2.BookmarkItemClickListener;
import app.ui.adapter2.ItemClickListener;
import app.ui.adapter2.PageItemClickListener;

import app.drive.ui.files.type.FileIcon;
import app.model.ListItem;
import app.model.PdfFile;

import app.util.ActivityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class RecentFileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Replaces the whole list rather than merging: old items are cleared first, and a null data
     * leaves the adapter empty but still refreshes it. Every file gets the same viewType, so one
     * call switches all rows at once; for example setItems(files, 4) makes each position report 4
     * and be built from the grid layout.
     */
    public final void setItems(ArrayList<PdfFile> data, int viewType) {
        this.items.clear();
        if (data != null) {
            int i = 0;

            for (Iterator<PdfFile> iterator = data.iterator(); iterator.hasNext(); ++i) {
                Object item = iterator.next();
                // Guard from Kotlin's indexed iteration: it throws only if the counter wraps
                // negative after Integer.MAX_VALUE elements.
                if (i < 0) {
                    CollectionsKt.throwIndexOverflow();
                }

                PdfFile file = (PdfFile) item;

                // A null entry in data makes checkNotNullParameter throw inside the RecentFileItem
                // constructor; the catch drops that entry and the loop goes on, so items can end
                // up shorter than data.
                try {
                    this.items.add(new RecentFileAdapter.RecentFileItem(file, viewType));
                } catch (Exception exception) {
                    ;
                }
            }
        }

        // Rebinding every row also rebuilds the click listeners, which capture each row's position
        // at bind time.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view;
        // Type 3 and every type other than 4 inflate the list layout with FileItemBinding; only 4
        // gives the grid card.
        if (viewType == 3) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recent_file_list, parent, false);
            FileItemBinding binding = FileItemBinding.bind(view);
            Intrinsics.checkNotNullExpressionValue(binding, "bind(view)");
            return new PageViewHolder(binding, this.itemClickListener, this.moreOptionsClickListener, this.selectionMode);
        } else if (viewType == 4) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recent_file_list_grid, parent, false);
            // missingId is moved forward before each lookup, so when the nested checks fall
            // through it names the first view not found; e.g. if ivMenu is absent the exception
            // reads "Missing required view with ID: " followed by the resource name of ivMenu.
            int missingId = R.id.cvTop;
            CardView cvTop = (CardView) view.findViewById(R.id.cvTop);
            if (cvTop != null) {
                ConstraintLayout root = (ConstraintLayout) view;
                missingId = R.id.ivLogo;
                ImageView ivLogo = (ImageView) view.findViewById(R.id.ivLogo);
                if (ivLogo != null) {
                    missingId = R.id.ivMenu;
                    ImageView ivMenu = (ImageView) view.findViewById(R.id.ivMenu);
                    if (ivMenu != null) {
                        missingId = R.id.tvDate;
                        TextView tvDate = (TextView) view.findViewById(R.id.tvDate);
                        if (tvDate != null) {
                            missingId = R.id.tvName;
                            TextView tvName = (TextView) view.findViewById(R.id.tvName);
                            if (tvName != null) {
                                missingId = R.id.tvSize;
                                TextView tvSize = (TextView) view.findViewById(R.id.tvSize);
                                if (tvSize != null) {
                                    CardTextBinding binding = new CardTextBinding(root, cvTop, root, ivLogo, ivMenu, tvDate, tvName, tvSize);
                                    Intrinsics.checkNotNullExpressionValue(binding, "bind(view)");
                                    return new PageViewHolder(binding, this.itemClickListener, this.moreOptionsClickListener, this.selectionMode);
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when one of the six lookups returned null; a NullPointerException is
            // thrown instead of returning a holder with absent views.
            String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
            throw new NullPointerException(message);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recent_file_list, parent, false);
            FileItemBinding binding = FileItemBinding.bind(view);
            Intrinsics.checkNotNullExpressionValue(binding, "bind(view)");
            return new PageViewHolder(binding, this.itemClickListener, this.moreOptionsClickListener, this.selectionMode);
        }
    }

    /**
     * Each entry supplies the view type and the binding for its position; within this class only
     * setItems rebuilds it.
     */
    public ArrayList<ListItem> items;
    public Function2<? super PdfFile, ? super Integer, Unit> itemClickListener;
    public Function3<? super PdfFile, ? super Integer, ? super View, Unit> moreOptionsClickListener;
    /**
     * Passed to every PageViewHolder at creation time; changing it later does not affect holders
     * already built.
     */
    public boolean selectionMode;

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return this.items.get(position).getViewType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        this.items.get(position).bind(holder, position);
    }

    public RecentFileAdapter(Function2<? super PdfFile, ? super Integer, Unit> clickListener, Function3<? super PdfFile, ? super Integer, ? super View, Unit> moreOptionsClickListener, String nativeAdId, boolean selectionMode) {
        super();
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        Intrinsics.checkNotNullParameter(moreOptionsClickListener, "moreOptionsClickListener");
        Intrinsics.checkNotNullParameter(nativeAdId, "nativeAdId");
        this.itemClickListener = clickListener;
        this.moreOptionsClickListener = moreOptionsClickListener;
        this.selectionMode = selectionMode;
        this.items = new ArrayList<>();
        new HashMap<>();
    }

    /**
     * One row: a PdfFile plus the view type chosen by setItems, which also steers
     * onCreateViewHolder to the matching layout.
     */
    public static final class RecentFileItem extends ListItem {
        @Override
        public void bind(RecyclerView.ViewHolder holder, int position) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            // The cast holds for holders from this adapter, since every branch of
            // onCreateViewHolder returns a PageViewHolder.
            PageViewHolder viewHolder = (PageViewHolder)holder;
            PdfFile data = this.file;
            Intrinsics.checkNotNullParameter(data, "data");
            ViewBinding binding = viewHolder.binding;
            int fallbackIcon = R.drawable.ic_unknown_file_picker;
            // The binding class, not viewType, selects the branch: FileItemBinding means a list
            // row, CardTextBinding a grid card, and any other binding leaves the holder untouched.
            if (binding instanceof FileItemBinding) {
                FileItemBinding listBinding = (FileItemBinding) binding;
                listBinding.tvName.setText(data.name);
                TextView tvDate = listBinding.tvDate;
                Context context = tvDate.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "it.tvDate.context");
                tvDate.setText(ActivityUtils.formatDate(context, data.date, false));
                TextView tvSize = listBinding.tvSize;
                Context sizeContext = tvSize.getContext();
                Intrinsics.checkNotNullExpressionValue(sizeContext, "it.tvSize.context");
                tvSize.setText(ActivityUtils.formatSize(sizeContext, data.size));
                FileIcon fileIcon = data.icon;
                // A file without an icon falls back to the unknown-file drawable: icon null gives
                // R.drawable.ic_unknown_file_picker.
                int iconRes = fileIcon != null ? fileIcon.getIconRes() : fallbackIcon;
                listBinding.ivLogo.setImageResource(iconRes);
                // The menu button shows only in selection mode.
                if (viewHolder.bookmarkEnabled) {
                    listBinding.ivMenu.setVisibility(View.VISIBLE);
                } else {
                    listBinding.ivMenu.setVisibility(View.GONE);
                }
                // New listeners are set on every bind and capture this file and position, so a
                // recycled view reports the row it currently shows; the menu goes to
                // BookmarkClickListener and a tap on the row root to ItemClickListener.
                listBinding.ivMenu.setOnClickListener(new BookmarkClickListener(viewHolder, data, position));
                listBinding.rootView.setOnClickListener(new ItemClickListener(viewHolder, data, position));
            } else if (binding instanceof CardTextBinding) {
                CardTextBinding gridBinding = (CardTextBinding) binding;
                gridBinding.tvName.setText(data.name);
                TextView tvDate = gridBinding.tvDate;
                Context context = tvDate.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "it.tvDate.context");
                tvDate.setText(ActivityUtils.formatDate(context, data.date, false));
                TextView tvSize = gridBinding.tvSize;
                Context sizeContext = tvSize.getContext();
                Intrinsics.checkNotNullExpressionValue(sizeContext, "it.tvSize.context");
                tvSize.setText(ActivityUtils.formatSize(sizeContext, data.size));
                FileIcon fileIcon = data.icon;
                int iconRes = fileIcon != null ? fileIcon.getIconRes() : fallbackIcon;
                gridBinding.ivLogo.setImageResource(iconRes);
                if (viewHolder.bookmarkEnabled) {
                    gridBinding.ivMenu.setVisibility(View.VISIBLE);
                } else {
                    gridBinding.ivMenu.setVisibility(View.GONE);
                }
                gridBinding.ivMenu.setOnClickListener(new BookmarkItemClickListener(viewHolder, data, position));
                // In a grid card only the top card view takes the item tap, not the whole cell.
                gridBinding.cvTop.setOnClickListener(new PageItemClickListener(viewHolder, data, position));
            }
        }

        public PdfFile file;
        public int viewType;

        @Override
        public int getViewType() {
            return this.viewType;
        }

        /**
         * The given PdfFile is kept as file; a null one throws here, which setItems catches to
         * skip that entry.
         */
        public RecentFileItem(PdfFile country, int viewType) {
            super();
            Intrinsics.checkNotNullParameter(country, "country");
            this.file = country;
            this.viewType = viewType;
        }
    }
}
