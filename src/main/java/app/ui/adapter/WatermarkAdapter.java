/*
 * Lists bitmaps, each shown in a StickerView, followed by one closing message row. setBitmaps
 * turns the bitmaps into BitmapItem entries and appends a WatermarkMessageItem of type 7 after the
 * last one. onCreateViewHolder builds a message holder for type 7 and a sticker page holder for
 * any other type, and onBindViewHolder pushes each page bitmap into its StickerView. All page
 * holders share the adapter's single stickers list.
 */
package app.ui.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import documents.documentreader.pdfreader.worddocument.excel.R;
import documents.documentreader.pdfreader.worddocument.excel.other.stickerview.StickerView;

import app.ui.binding.SingleLayoutBinding;
import app.ui.binding.StickerBinding;
import app.ui.adapter2.BitmapViewHolder;
import app.ui.adapter2.StickerViewHolder;

import app.ui.common.base.widget.view.sticker.Sticker;
import app.model.ListItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class WatermarkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        final View view;
        // Type 7 is the message row added by setBitmaps; it needs only tvMessage and gets a
        // BitmapViewHolder with the click callback.
        if (viewType == 7) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_water_mark_bottom_message, parent, false);
            TextView tvMessage = (TextView) view.findViewById(R.id.tvMessage);
            if (tvMessage == null) {
                String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tvMessage));
                throw new NullPointerException(message);
            }
            ConstraintLayout root = (ConstraintLayout) view;
            SingleLayoutBinding binding = new SingleLayoutBinding(root, tvMessage);
            Intrinsics.checkNotNullExpressionValue(binding, "bind(view)");
            return (RecyclerView.ViewHolder)(new BitmapViewHolder(binding, this.clickListener));
        } else {
            // Every other type becomes a page with a StickerView; a missing stickerView aborts
            // with its resource name in the message.
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_water_mark_page, parent, false);
            ConstraintLayout layout = (ConstraintLayout) view;
            StickerView stickerView = (StickerView) view.findViewById(R.id.stickerView);
            if (stickerView == null) {
                String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.stickerView));
                throw new NullPointerException(message);
            }
            ConstraintLayout root = (ConstraintLayout) view;
            StickerBinding binding = new StickerBinding(root, layout, stickerView);
            Intrinsics.checkNotNullExpressionValue(binding, "bind(view)");
            // The same stickers list instance goes to every page holder, so a change one holder
            // makes to it is seen by all holders and by the adapter.
            return (RecyclerView.ViewHolder)(new StickerViewHolder(binding, this.clickListener, this.stickers));
        }
    }

    public Function2<? super Bitmap, ? super Integer, Unit> clickListener;
    public ArrayList<ListItem> items;
    /**
     * Created once in the constructor and never replaced, so the reference the holders keep stays
     * the adapter's own list.
     */
    public final ArrayList<Sticker> stickers;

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
        ListItem item = this.items.get(position);
        // Page items are bound here; other items bind themselves.
        if (item instanceof WatermarkAdapter.BitmapItem) {
            WatermarkAdapter.BitmapItem bitmapItem = (WatermarkAdapter.BitmapItem) item;
            StickerViewHolder viewHolder = (StickerViewHolder)holder;
            Bitmap data = bitmapItem.bitmap;
            Intrinsics.checkNotNullParameter(data, "data");
            ViewBinding binding = viewHolder.binding;
            if (binding instanceof StickerBinding) {
                StickerBinding stickerBinding = (StickerBinding) binding;
                stickerBinding.stickerView.setImageBitmap(data);
                StickerView stickerView = stickerBinding.stickerView;
                if (stickerView != null) {
                    stickerView.refresh();
                }
            }
        } else {
            // For a WatermarkMessageItem this only runs its null check; nothing in that bind sets
            // tvMessage.
            item.bind(holder, position);
        }
    }

    public WatermarkAdapter(Function2<? super Bitmap, ? super Integer, Unit> clickListener) {
        super();
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        this.clickListener = clickListener;
        this.items = new ArrayList<>();
        new HashMap<>();
        this.stickers = new ArrayList<>();
    }

    /**
     * data must not be null, since it is iterated directly. For example three bitmaps give items
     * [page, page, page, message] and an item count of 4, while an empty list gives no rows and no
     * message. viewType must differ from 7, or page rows get a message holder that
     * onBindViewHolder cannot cast.
     */
    public final void setBitmaps(ArrayList<Bitmap> data, int viewType) {
        this.items.clear();
        int i = 0;

        for (Iterator<Bitmap> iterator = data.iterator(); iterator.hasNext(); ++i) {
            Object item = iterator.next();
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
            }

            Bitmap bitmap = (Bitmap)item;

            try {
                this.items.add(new WatermarkAdapter.BitmapItem(bitmap, viewType));
                // getLastIndex is size minus one, so the message is appended right after the last
                // page and carries that last bitmap, which its bind never draws.
                if (i == CollectionsKt.getLastIndex(data)) {
                    this.items.add(new WatermarkAdapter.WatermarkMessageItem(bitmap, 7));
                }
            } catch (Exception exception) {
                ;
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Closing row of type 7; it keeps a bitmap, but its bind draws nothing from it.
     */
    public static final class WatermarkMessageItem extends ListItem {
        @Override
        public void bind(RecyclerView.ViewHolder holder, int position) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            BitmapViewHolder viewHolder = (BitmapViewHolder)holder;
            Bitmap data = this.bitmap;
            Intrinsics.checkNotNullParameter(data, "data");
        }

        public Bitmap bitmap;
        public int viewType;

        @Override
        public int getViewType() {
            return this.viewType;
        }

        public WatermarkMessageItem(Bitmap country, int viewType) {
            super();
            Intrinsics.checkNotNullParameter(country, "country");
            this.bitmap = country;
            this.viewType = viewType;
        }
    }

    /**
     * One page row; its own bind is empty because onBindViewHolder sets the bitmap directly.
     */
    public static final class BitmapItem extends ListItem {
        @Override
        public void bind(RecyclerView.ViewHolder holder, int position) {
            Intrinsics.checkNotNullParameter(holder, "holder");
        }

        public Bitmap bitmap;
        public int viewType;

        @Override
        public int getViewType() {
            return this.viewType;
        }

        public BitmapItem(Bitmap country, int viewType) {
            super();
            Intrinsics.checkNotNullParameter(country, "country");
            this.bitmap = country;
            this.viewType = viewType;
        }
    }
}
