// Stand-in for the Getui push SDK's PushManager (com.igexin.sdk): takes feedback only on messages that the
// GTIntentService stand-in has delivered.
package com.igexin.sdk;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private final Set<String> mDelivered = new HashSet<>();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    synchronized void delivered(String taskId, String messageId) {
        mDelivered.add(taskId + "/" + messageId);
    }

    /** True when the message was delivered here, so the feedback has a message to refer to. */
    public synchronized boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return mDelivered.contains(taskId + "/" + messageId);
    }
}
