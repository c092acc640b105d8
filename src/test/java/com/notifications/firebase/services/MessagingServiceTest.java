/*
 * Feeds data-only push messages to MessagingService under Robolectric and inspects the
 * notifications it posts. A loopback HTTP server supplies PNG images whose widths tell the icon
 * from the feature image, so a loaded view can be recognised by the bitmap widths in its
 * ImageViews. Notifications are looked up by MessagingService.counter, which is read after each
 * message as the id of the newest one. Images load off the test thread, so views are rebuilt
 * repeatedly, with the main looper advanced and short sleeps, until both images are present.
 */
package com.notifications.firebase.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import documents.documentreader.pdfreader.worddocument.excel.R;

/** A push message handed to the service as the push library would becomes a notification. */
@RunWith(RobolectricTestRunner.class)
public class MessagingServiceTest {

    /**
     * Returns the bitmap width of the ImageView with that id, or -1 while it shows no bitmap
     * drawable. An empty ImageView also gives -1.
     */
    private static int width(View view, int id) {
        Drawable drawable = ((ImageView) view.findViewById(id)).getDrawable();
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap().getWidth() : -1;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** A loopback server answering each path with a PNG: 3 pixels square for an icon, 7 for any other image. */
    private static HttpServer imageServer() throws IOException {
        // Port 0 lets the system choose a free port, which the test reads back through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // Any path containing "icon", such as "/First-icon.png", gets a 3-pixel image, and
            // "/feature.png" gets 7.
            int side = exchange.getRequestURI().getPath().contains("icon") ? 3 : 7;
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(new BufferedImage(side, side, BufferedImage.TYPE_INT_RGB), "png", png);
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.start();
        return server;
    }

    /** The newest notification's view, once its icon and feature image have loaded (or after a hundred tries). */
    private static View loadedView(MessagingService service, NotificationManager manager) throws InterruptedException {
        View view = null;
        // Stops as soon as a view exists with feature width 7 and icon width 3. After 100 tries it
        // returns the last view it built, so the caller's assertions report the failure.
        for (int i = 0; i < 100 && (view == null || width(view, R.id.iv_feature) != 7 || width(view, R.id.iv_icon) != 3); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(30);
            // Inflates the notification's RemoteViews into a new FrameLayout so that real views
            // can be read.
            view = shadowOf(manager).getNotification(MessagingService.counter.get()).contentView.apply(service, new FrameLayout(service));
        }
        return view;
    }

    @Test
    public void pushMessagesBecomeNotificationsWithTheirTextsAndImages() throws Exception {
        HttpServer server = imageServer();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        MessagingService service = Robolectric.setupService(MessagingService.class);
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        Map<String, String> data = new HashMap<>();
        data.put("title", "News");
        data.put("short_desc", "Short");
        data.put("long_desc", "Long text");
        data.put("icon", base + "/icon.png");
        data.put("feature", base + "/feature.png");
        data.put("link", "https://example.org/news");
        try {
            service.onMessageReceived(new RemoteMessage.Builder("local").setData(data).build());
            // The id is read before waiting, so the contentIntent check below reads this same
            // notification.
            int id = MessagingService.counter.get();
            View view = loadedView(service, manager);
            assertEquals(3, width(view, R.id.iv_icon));
            assertEquals(7, width(view, R.id.iv_feature));
            assertEquals("News Short Long text", text(view, R.id.tv_title) + " " + text(view, R.id.tv_short_desc) + " " + text(view, R.id.tv_long_desc));
            // The PendingIntent's saved intent shows that a tap opens the message's link for
            // viewing.
            Intent tap = shadowOf(shadowOf(manager).getNotification(id).contentIntent).getSavedIntent();
            assertEquals(Intent.ACTION_VIEW, tap.getAction());
            assertEquals("https://example.org/news", tap.getDataString());
        } finally {
            // The server is stopped before the image-free message, which needs no downloads.
            server.stop(0);
        }

        data.remove("icon");
        data.remove("feature");
        data.put("title", "Plain");
        service.onMessageReceived(new RemoteMessage.Builder("local").setData(data).build());
        // With no image URLs, a single idle of the main looper is enough for the notification to
        // be posted.
        ShadowLooper.idleMainLooper();
        View plain = shadowOf(manager).getNotification(MessagingService.counter.get()).contentView.apply(service, new FrameLayout(service));
        assertEquals("Plain", text(plain, R.id.tv_title));
        // Two messages leave two notifications, so the second did not replace the first.
        assertEquals(2, shadowOf(manager).size());
    }

    @Test
    public void aSecondPushMessageGetsItsImagesToo() throws Exception {
        HttpServer server = imageServer();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        MessagingService service = Robolectric.setupService(MessagingService.class);
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        try {
            View view = null;
            // Each message gets its own image paths, and each is awaited until both of its images
            // have loaded.
            for (String title : new String[]{"First", "Second"}) {
                Map<String, String> data = new HashMap<>();
                data.put("title", title);
                data.put("icon", base + "/" + title + "-icon.png");
                data.put("feature", base + "/" + title + "-feature.png");
                service.onMessageReceived(new RemoteMessage.Builder("local").setData(data).build());
                view = loadedView(service, manager);
            }
            // view is the last one loaded, which belongs to the second message.
            assertEquals("Second", text(view, R.id.tv_title));
            assertEquals(3, width(view, R.id.iv_icon));
            assertEquals(7, width(view, R.id.iv_feature));
        } finally {
            server.stop(0);
        }
    }
}
