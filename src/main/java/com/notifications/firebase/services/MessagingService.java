package com.notifications.firebase.services;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import app.notification.AppNotificationTask;

/**
 * The app's push-message service (declared in the manifest for MESSAGING_EVENT). counter numbers
 * the notifications it posts; ApplicationClass resets it at start through initialize().
 */
public class MessagingService extends FirebaseMessagingService {
    public static final AtomicInteger counter = new AtomicInteger();

    public static void initialize() {
        counter.set(0);
    }

    /**
     * A push message becomes an AppNotificationTask (data keys title, short_desc, long_desc, icon,
     * feature, link), run on the main thread, where Picasso loads its images.
     */
    @Override
    public void onMessageReceived(RemoteMessage message) {
        Map<String, String> data = message.getData();
        new Handler(Looper.getMainLooper()).post(new AppNotificationTask(this, data.getOrDefault("icon", ""),
                data.getOrDefault("title", ""), data.getOrDefault("short_desc", ""), data.get("long_desc"),
                data.getOrDefault("feature", ""), data.getOrDefault("link", ""), counter.incrementAndGet()));
    }
}
