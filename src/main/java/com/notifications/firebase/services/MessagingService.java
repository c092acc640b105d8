package com.notifications.firebase.services;

import com.google.firebase.messaging.FirebaseMessagingService;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app's push-message service (declared in the manifest for MESSAGING_EVENT). counter numbers
 * the notifications it posts; ApplicationClass resets it at start through initialize().
 */
public class MessagingService extends FirebaseMessagingService {
    public static final AtomicInteger counter = new AtomicInteger();

    public static void initialize() {
        counter.set(0);
    }
}
