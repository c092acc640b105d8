package app.drive.ui.model;

import androidx.recyclerview.widget.RecyclerView;

import com.google.api.services.drive.model.File;

import app.model.ListItem;
import app.ui.adapter2.DocumentViewHolder;
import app.ui.binding.FileItemBinding;
import app.util.ActivityUtils;
import documents.documentreader.pdfreader.worddocument.excel.R;

/**
 * One row of the Drive list (FileListAdapter): the file's name, date and size, as the recent-file
 * rows show them. A Google Docs-type entry has no size of its own and shows none.
 */
public final class DriveFileItem extends ListItem {
    public final File file;

    public DriveFileItem(File file) {
        super();
        this.file = file;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public void bind(RecyclerView.ViewHolder holder, int position) {
        DocumentViewHolder viewHolder = (DocumentViewHolder) holder;
        FileItemBinding binding = (FileItemBinding) viewHolder.binding;
        binding.tvName.setText(file.getName());
        binding.tvDate.setText(file.getModifiedTime() == null ? ""
                : ActivityUtils.formatDate(binding.tvDate.getContext(), file.getModifiedTime().getValue() / 1000, false));
        binding.tvSize.setText(file.getSize() == null ? "" : ActivityUtils.formatSize(binding.tvSize.getContext(), file.getSize()));
        binding.ivLogo.setImageResource(R.drawable.ic_unknown_file_picker);
        // As in the recent-file rows, the menu button shows only in selection mode.
        binding.ivMenu.setVisibility(viewHolder.bookmarkEnabled ? 0 : 8);
        binding.ivMenu.setOnClickListener(view -> viewHolder.bookmarkClickListener.invoke(file, position, view));
        binding.rootView.setOnClickListener(view -> viewHolder.clickListener.invoke(file, position));
    }
}
