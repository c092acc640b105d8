/*
 * Shows a FileEntry list as recycled rows with a folder or file icon and the name. Callers fill
 * listItems themselves, and each tap or long press passes the row's view and its current adapter
 * position to the matching callback, which can look the entry up with getItem.
 */
package app.drive.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.drive.data.model.FileEntry;
import documents.documentreader.pdfreader.worddocument.excel.R;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The folder picker's file list: one row (icon, name) per file or folder. A tap goes to onClick, a
 * long press to onLongClick, each with the row's view and position.
 */
public final class FileListAdapter extends RecyclerView.Adapter<FileListAdapter.Holder> {
    /**
     * Callers fill this list directly; the item count and row binding read it as it stands.
     */
    public final ArrayList<FileEntry> listItems = new ArrayList<>();
    public final Function2<View, Integer, Unit> onClick;
    public final Function2<View, Integer, Unit> onLongClick;

    public FileListAdapter(Function2<View, Integer, Unit> onClick, Function2<View, Integer, Unit> onLongClick) {
        this.onClick = onClick;
        this.onLongClick = onLongClick;
    }

    public FileEntry getItem(int position) {
        // Out-of-range positions give null instead of throwing, so a -1 from a row no longer
        // attached (RecyclerView.NO_POSITION) yields null.
        return position >= 0 && position < listItems.size() ? listItems.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return listItems.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_file_picker, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        FileEntry item = listItems.get(position);
        holder.name.setText(item.name);
        holder.icon.setImageResource(item.isDirectory ? R.drawable.ic_picker_folder : R.drawable.ic_picker_file);
        // The position is read when the tap happens, not when the row was bound, so it still
        // matches after rows move.
        holder.itemView.setOnClickListener(v -> onClick.invoke(v, holder.getAdapterPosition()));
        holder.itemView.setOnLongClickListener(v -> {
            onLongClick.invoke(v, holder.getAdapterPosition());
            // Returning true consumes the long press, so no click is also fired.
            return true;
        });
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        Holder(View view) {
            super(view);
            icon = view.findViewById(R.id.ivLogo);
            name = view.findViewById(R.id.tvName);
        }
    }
}
