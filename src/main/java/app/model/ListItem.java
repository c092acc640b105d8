package app.model;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One row of a list adapter: it names its view type and fills the holder made for that type.
 */
public abstract class ListItem {
    public abstract int getViewType();

    public abstract void bind(RecyclerView.ViewHolder holder, int position);
}
