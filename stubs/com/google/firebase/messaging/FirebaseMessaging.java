// Stand-in for Firebase's com.google.firebase.messaging.FirebaseMessaging (firebase-messaging is not available).
// It hands out one random registration token per process and records the topics subscribed to; no server is reached.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;

    private final String token = UUID.randomUUID().toString();
    private final Set<String> topics = new LinkedHashSet<>();

    private FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null)
            instance = new FirebaseMessaging();
        return instance;
    }

    /** For tests: forget the token and the topics, as a new process would. */
    public static synchronized void resetForTest() {
        instance = null;
    }

    public Task<String> getToken() {
        return Tasks.forResult(token);
    }

    public synchronized Task<Void> subscribeToTopic(String topic) {
        // Takes any name; Firebase throws IllegalArgumentException for an invalid topic name.
        topics.add(topic);
        return Tasks.forResult(null);
    }

    /** The topics subscribed to so far in this process, in order. */
    public synchronized List<String> getSubscribedTopics() {
        return new ArrayList<>(topics);
    }
}
