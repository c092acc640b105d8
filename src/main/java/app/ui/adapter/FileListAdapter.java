/*
 * Feeds a RecyclerView from a list of ListItem rows that each report their own view type and bind
 * themselves into a holder. Every holder is built on the list row layout as a DocumentViewHolder
 * carrying the item-click callback, the more-options callback and the selection flag. The items
 * list starts empty and has no setter here, so callers fill the public list and then notify the
 * adapter of the change.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import documents.documentreader.pdfreader.worddocument.excel.R;

import app.ui.binding.FileItemBinding;
import app.ui.adapter2.DocumentViewHolder;

import app.model.ListItem;

import com.google.api.services.drive.model.File;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * Every row uses the list layout. Item-click and menu callbacks receive a Drive File rather than
 * a PdfFile.
 */
public final class FileListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The viewType argument is ignored, so any value returned by getItemViewType yields the same
     * holder class. The callbacks and selectionMode are handed over as the values the fields hold
     * right now; reassigning those fields later reaches only holders created afterwards.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recent_file_list, parent, false);
        FileItemBinding binding = FileItemBinding.bind(view);
        Intrinsics.checkNotNullExpressionValue(binding, "bind(view)");
        return new DocumentViewHolder(binding, this.itemClickListener, this.moreOptionsClickListener, this.selectionMode);
    }

    /**
     * Rows shown in order; getItemCount, getItemViewType and onBindViewHolder all index into this
     * list by adapter position.
     */
    public ArrayList<ListItem> items;
    public Function2<? super File, ? super Integer, Unit> itemClickListener;
    public Function3<? super File, ? super Integer, ? super View, Unit> moreOptionsClickListener;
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

    public FileListAdapter(Function2<? super File, ? super Integer, Unit> clickListener, Function3<? super File, ? super Integer, ? super View, Unit> moreOptionsClickListener, String nativeAdId, boolean selectionMode) {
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
}
