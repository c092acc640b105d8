/*
 * Extracts a zip archive inside an Anko doAsync block into Download/<folder>/ under external
 * storage, then hands control to OpenFilePickerAction on the UI thread. Entries are read in order
 * from one ZipInputStream: directories are created, and files are written byte by byte while the
 * progress bar and label show each file's count and name. Entries that would land outside the
 * target folder are skipped, and an error in one entry is swallowed so extraction moves on to the
 * next. An error opening the archive or advancing to the next entry is printed and ends the task
 * without opening the picker.
 */
package app.ui.listeners;

import android.os.Environment;
import android.util.Log;

import app.model.PdfFile;
import app.ui.binding.ProgressMessageBinding;
import documents.documentreader.pdfreader.worddocument.excel.view.activity.ZipFilesActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.URI;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.anko.AnkoAsyncContext;

/**
 * 功能：压缩包逐个文件解压到 Download 下的同名目录，完成后打开文件选择器
 */
public final class ZipExtractTask extends Lambda implements Function1 {
    public final ProgressMessageBinding binding;
    public final PdfFile source;
    public final ZipFilesActivity activity;

    public ZipExtractTask(PdfFile pdfFile, ProgressMessageBinding progressMessageBinding, ZipFilesActivity zipFilesActivity) {
        super(1);
        this.source = pdfFile;
        this.binding = progressMessageBinding;
        this.activity = zipFilesActivity;
    }

    @Override
    public Object invoke(Object o) {
        AnkoAsyncContext receiver = (AnkoAsyncContext) o;
        Intrinsics.checkNotNullParameter(receiver, "$this$doAsync");
        String sourcePath = this.source.path;
        String absolutePath = new File(sourcePath).getAbsolutePath();
        URI uri = Environment.getExternalStorageDirectory().getAbsoluteFile().toURI();
        // Output goes to Download/<folder>/ under external storage; for example, folder "docs"
        // gives ".../Download/docs/". The trailing slash lets entry names be appended directly;
        // an entry under the archive's own top folder ("docs/a.txt") drops that folder, others
        // keep their whole path.
        String targetLocation = new File(uri).getAbsolutePath() + "/Download/" + this.source.folder + "/";
        ProgressMessageBinding binding = this.binding;
        ZipFilesActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(targetLocation, "_targetLocation");
        // targetDir also serves as the base for the canonical-path containment checks on every
        // entry below.
        File targetDir = new File(targetLocation);
        if (!targetDir.isDirectory()) {
            targetDir.mkdirs();
        }
        try (FileInputStream fileStream = new FileInputStream(absolutePath);
             ZipInputStream stream = new ZipInputStream(fileStream)) {
            // count numbers only file entries, starting at 1 for the first file, and feeds the
            // progress bar; directory entries do not advance it.
            int count = 0;
            while (true) {
                ZipEntry nextEntry = stream.getNextEntry();
                // A null entry means the archive is exhausted; this is the only path that
                // schedules the picker.
                if (nextEntry == null) {
                    stream.close();
                    Intrinsics.checkNotNullParameter(targetLocation, "path");
                    // uiThread hands OpenFilePickerAction to the UI thread; that action dismisses
                    // the shared dialog and opens the extracted folder in the file picker.
                    org.jetbrains.anko.AsyncKt.uiThread(receiver, new OpenFilePickerAction(activity, targetLocation));
                    Log.w("ENDED DECOMPRESSING", "DONEEEEEE");
                    break;
                }
                Intrinsics.checkNotNull(nextEntry);
                Log.w("DECOMPRESSING FILE", nextEntry.getName());
                // 单个条目出错时跳过，继续解压下一个
                try {
                    if (nextEntry.isDirectory()) {
                        String name = nextEntry.getName();
                        Intrinsics.checkNotNullExpressionValue(name, "ze!!.name");
                        String directoryPath = Intrinsics.stringPlus(targetLocation, kotlin.text.StringsKt.removePrefix(name, this.source.folder + "/"));
                        // Canonical paths resolve '..' segments, so an entry such as '../x' lands
                        // outside the target and is skipped. The appended separator also rejects a
                        // sibling such as '<target>2' and a directory entry that maps to the
                        // target folder itself.
                        File directory = new File(directoryPath);
                        // 跳过会落在目标目录之外的条目
                        if (!directory.getCanonicalPath().startsWith(targetDir.getCanonicalPath() + File.separator)) {
                            continue;
                        }
                        if (!directory.isDirectory()) {
                            directory.mkdirs();
                        }
                        continue;
                    }
                    // count rises before the containment check, so a file skipped for lying
                    // outside the target still advances the progress value.
                    count++;
                    String name = nextEntry.getName();
                    Intrinsics.checkNotNullExpressionValue(name, "ze!!.name");
                    int intValue = Integer.valueOf(count).intValue();
                    Intrinsics.checkNotNullParameter(name, "name");
                    // The label change is queued with post and may appear after later entries have
                    // started, while the progress value is set immediately.
                    binding.tvMessage.post(() -> binding.tvMessage.setText(name));
                    binding.progressBar.setProgress(intValue);
                    String entryName = nextEntry.getName();
                    Intrinsics.checkNotNullExpressionValue(entryName, "ze!!.name");
                    String outputPath = Intrinsics.stringPlus(targetLocation, kotlin.text.StringsKt.removePrefix(entryName, this.source.folder + "/"));
                    // 跳过会落在目标目录之外的条目
                    if (!new File(outputPath).getCanonicalPath().startsWith(targetDir.getCanonicalPath() + File.separator)) {
                        continue;
                    }
                    // An archive need not list a file's folders as entries of their own.
                    new File(outputPath).getParentFile().mkdirs();
                    // Bytes of the current entry are copied until read returns -1 at that entry's
                    // end, not the archive's; an existing file at outputPath is overwritten.
                    try (FileOutputStream outputStream = new FileOutputStream(outputPath)) {
                    while (true) {
                        int read = stream.read();
                        if (read == -1) {
                            break;
                        }
                        outputStream.write(read);
                    }
                    // closeEntry moves the stream past the current entry so the next getNextEntry
                    // call starts cleanly.
                    stream.closeEntry();
                    outputStream.close();
                    }
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
            // Only the exception is printed; the user gets no message, and the picker is not
            // opened.
            System.out.println(e);
        }
        return Unit.INSTANCE;
    }
}
