package app.drive.ui.model;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import com.google.api.services.drive.model.File;

import app.data.repository.MimeTypes;
import app.model.ListItem;
import app.ui.adapter2.DocumentViewHolder;
import app.ui.binding.FileItemBinding;
import app.util.ActivityUtils;
import documents.documentreader.pdfreader.worddocument.excel.R;

/**
 * One row of the Drive list (FileListAdapter): the file's type icon, name, date and size, as the
 * recent-file rows show them. A Google Docs-type entry has no size of its own and shows none.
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

    /** The list's type icon for a Drive type; a Google Docs-type entry gets the icon of the type it is exported to. */
    static int iconRes(String mimeType) {
        String type = String.valueOf(mimeType);
        if (type.equals(MimeTypes.pdfMimeType)) {
            return R.drawable.ic_file_pdf;
        } else if (type.equals(MimeTypes.docMimeType) || type.equals(MimeTypes.docxMimeType)
                || type.equals(MimeTypes.rtfMimeType) || type.equals("application/vnd.google-apps.document")) {
            return R.drawable.ic_file_word;
        } else if (type.equals(MimeTypes.xlsMimeType) || type.equals(MimeTypes.xlsxMimeType)
                || type.equals("application/vnd.google-apps.spreadsheet")) {
            return R.drawable.ic_file_sheet;
        } else if (type.equals(MimeTypes.pptMimeType) || type.equals(MimeTypes.pptxMimeType)
                || type.equals("application/vnd.google-apps.presentation")) {
            return R.drawable.ic_file_slide;
        } else if (type.equals(MimeTypes.txtMimeType)) {
            return R.drawable.ic_file_text;
        }
        return R.drawable.ic_unknown_file_picker;
    }

    @Override
    public void bind(RecyclerView.ViewHolder holder, int position) {
        DocumentViewHolder viewHolder = (DocumentViewHolder) holder;
        FileItemBinding binding = (FileItemBinding) viewHolder.binding;
        binding.tvName.setText(file.getName());
        binding.tvDate.setText(file.getModifiedTime() == null ? ""
                : ActivityUtils.formatDate(binding.tvDate.getContext(), file.getModifiedTime().getValue() / 1000, false));
        binding.tvSize.setText(file.getSize() == null ? "" : ActivityUtils.formatSize(binding.tvSize.getContext(), file.getSize()));
        binding.ivLogo.setImageResource(iconRes(file.getMimeType()));
        // As in the recent-file rows, the menu button shows only in selection mode.
        binding.ivMenu.setVisibility(viewHolder.bookmarkEnabled ? View.VISIBLE : View.GONE);
        binding.ivMenu.setOnClickListener(view -> viewHolder.bookmarkClickListener.invoke(file, position, view));
        binding.rootView.setOnClickListener(view -> viewHolder.clickListener.invoke(file, position));
    }
}
