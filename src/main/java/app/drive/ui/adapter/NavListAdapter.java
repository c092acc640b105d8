package app.drive.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.drive.data.model.NavItem;
import documents.documentreader.pdfreader.worddocument.excel.R;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The folder picker's path bar: one crumb per folder from the start folder to the open one. A tap
 * on a crumb hands its NavItem on. Also named PathAdapter (items) by some callers.
 */
public final class NavListAdapter extends RecyclerView.Adapter<NavListAdapter.Holder> {
    public final ArrayList<NavItem> navItems = new ArrayList<>();
    public final Function1<NavItem, Unit> onClick;

    public NavListAdapter(Function1<NavItem, Unit> onClick) {
        this.onClick = onClick;
    }

    @Override
    public int getItemCount() {
        return navItems.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder((TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_file_picker_path, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        NavItem item = navItems.get(position);
        holder.text.setText(position == 0 ? item.name : "> " + item.name);
        holder.text.setOnClickListener(v -> onClick.invoke(item));
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(TextView view) {
            super(view);
            text = view;
        }
    }
}
