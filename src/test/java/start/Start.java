package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import app.data.repository.MediaStoreProvider;
import app.drive.local.LocalDriveService;
import app.drive.ui.DriveClient;
import documents.documentreader.pdfreader.worddocument.excel.view.activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The program's start under Robolectric (not a test; run it by name): the application class has
 * started when this runs; the launcher activity from the manifest opens, or with -Dfile=PATH the
 * activity that a VIEW intent for that file resolves to. Prints the texts of the visible views and
 * writes a PNG of the screen (-Dpng=PATH, default target/screen.png). -Dactivity=SimpleName opens
 * that screen of the app instead. The MediaStore stand-in answers from external storage or from
 * -Dmediastore.root=DIR; -Ddrive.folder=DIR serves DIR as the Drive (local stand-in) and points the
 * app's Drive root URL at it. As a person would, the host allows a permission request and goes
 * through a screen the app starts for a result (such as sign-in), handing its result back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp")
public class Start {
    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.addExternalDir("emulated"); // as on a device: shared storage exists
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        String folder = System.getProperty("drive.folder", "");
        LocalDriveService drive = folder.isEmpty() ? null : new LocalDriveService(new File(folder).getAbsoluteFile());
        if (drive != null) System.setProperty(DriveClient.ROOT_URL_PROPERTY, drive.start());
        String file = System.getProperty("file", "");
        String name = System.getProperty("activity", "");
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (!file.isEmpty()) {
            File f = new File(file).getAbsoluteFile();
            intent = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(f), mimeType(f.getName()));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        if (!name.isEmpty()) intent = new Intent().setClassName(app, MainActivity.class.getPackage().getName() + "." + name);
        ResolveInfo target = app.getPackageManager().resolveActivity(intent, 0);
        if (target == null) throw new IllegalStateException("No activity opens " + intent);
        intent.setClassName(app, target.activityInfo.name);
        Activity activity = Robolectric.buildActivity(Class.forName(target.activityInfo.name).asSubclass(Activity.class), intent).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        if (asked != null) {
            shadowOf((android.app.Application) app).grantPermissions(asked.requestedPermissions);
            activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        }
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        if (next != null && next.intent.getComponent() != null && app.getPackageName().equals(next.intent.getComponent().getPackageName())) {
            Activity hop = Robolectric.buildActivity(Class.forName(next.intent.getComponent().getClassName()).asSubclass(Activity.class), next.intent).setup().get();
            shadowOf(activity).receiveResult(next.intent, shadowOf(hop).getResultCode(), shadowOf(hop).getResultIntent());
        }
        for (int i = 0; i < 40; i++) { // background loads post their results to the main thread
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("== " + activity.getClass().getSimpleName());
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            printTexts(dialog.getWindow().getDecorView());
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("png", "target/screen.png")).getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screen written to " + png);
        if (drive != null) drive.close();
    }

    private static void printTexts(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }

    private static String mimeType(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        switch (ext) {
            case "pdf": return "application/pdf";
            case "doc": return "application/msword";
            case "docx": return "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
            case "xls": return "application/vnd.ms-excel";
            case "xlsx": return "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
            case "ppt": return "application/vnd.ms-powerpoint";
            case "pptx": return "application/vnd.openxmlformats-officedocument.presentationml.presentation";
            default: return "text/plain";
        }
    }
}
