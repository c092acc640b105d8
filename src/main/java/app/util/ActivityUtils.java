package app.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.format.Formatter;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.ResultKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import permissions.PermissionManager;

/**
 * The app's shared helpers for screens: dates and sizes for the lists, keyboard, dialogs,
 * storage permission, rename, share and links.
 */
public final class ActivityUtils {
    private ActivityUtils() {
    }

    /** A date given in seconds (as the media store keeps it), e.g. "05 Mar 2024" (+ " 14:30"). */
    public static String formatDate(Context context, Long seconds, boolean withTime) {
        if (seconds == null) {
            return "";
        }
        String pattern = withTime ? "dd MMM yyyy HH:mm" : "dd MMM yyyy";
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(seconds * 1000L));
    }

    public static String formatSize(Context context, Long size) {
        return size == null ? "" : Formatter.formatShortFileSize(context, size);
    }

    public static boolean isSdkAtLeast(int sdk) {
        return Build.VERSION.SDK_INT >= sdk;
    }

    /** Opens the system page where the user lets this app manage all files (API 30+). */
    public static void requestManageStorage(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                Uri.parse("package:" + activity.getPackageName()));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION));
        }
    }

    /**
     * Asks for the permissions through PermissionManager: onGranted gets the first permission once
     * all are held (at once when they already are), onDenied runs when any is refused.
     */
    public static void requestPermissions(FragmentActivity activity, Function1 onGranted, Function0 onDenied, String... permissions) {
        PermissionManager.with(activity).permissions(permissions)
                .onAccepted(accepted -> onGranted.invoke(((List) accepted).get(0)))
                .onDenied(denied -> onDenied.invoke())
                .onForeverDenied(denied -> onDenied.invoke())
                .ask();
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    /** The extension of path without the dot ("pdf"), or "" when it has none. */
    public static String getFileExtension(Context context, String path) {
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    /**
     * Renames the file at path to newName (plus ".extension" when it has one) in the same folder
     * and hands the new File to onResult, or null when the name is taken or the rename fails.
     */
    public static void renameFile(Context context, String newName, String path, String extension, Function1 onResult) {
        File file = new File(path);
        String name = extension == null || extension.isEmpty() ? newName : newName + "." + extension;
        File target = new File(file.getParentFile(), name);
        if (!target.exists() && file.renameTo(target)) {
            scanMediaFile(context, target.getAbsolutePath(), name, null);
            onResult.invoke(target);
        } else {
            Toast.makeText(context, "File could not be renamed", Toast.LENGTH_SHORT).show();
            onResult.invoke(null);
        }
    }

    /** Tells the media store about path; onDone (if any) runs when it has been scanned. */
    public static void scanMediaFile(Context context, String path, String name, Function0 onDone) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, (p, uri) -> {
            if (onDone != null) {
                onDone.invoke();
            }
        });
    }

    public static void shareFile(Activity activity, String path) {
        File file = new File(path);
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(getFileExtension(activity, path).toLowerCase(Locale.ROOT));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(type == null ? "*/*" : type);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, "Share file"));
    }

    public static void openUrl(Context context, String url, boolean newTask) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "No app can open this link", Toast.LENGTH_SHORT).show();
        }
    }

    /** Page pageIndex of doc drawn into a new width x height bitmap, or null when it cannot be drawn. */
    public static Bitmap renderPage(Context context, PdfiumCore core, PdfDocument doc, int pageIndex, int width, int height) {
        try {
            core.openPage(doc, pageIndex);
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            core.renderPageBitmap(doc, bitmap, pageIndex, 0, 0, width, height);
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static Job launch(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block) {
        return BuildersKt.launch(scope, context, start == null ? CoroutineStart.DEFAULT : start, block);
    }
}
