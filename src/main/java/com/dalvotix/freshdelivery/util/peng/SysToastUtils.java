/*
 * Shows toast messages from any thread by posting them to the main looper, keeping one shared
 * Toast that later calls reuse. The first call creates the toast, centred on screen, with the
 * context passed at that time. Each later call cancels it, swaps in the new text and duration, and
 * shows it again. Access to the shared toast is serialised on a lock object.
 */
package com.dalvotix.freshdelivery.util.peng;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

public class SysToastUtils {

    /**
     * Bound to the main looper, so runnables posted here always run on the UI thread, whichever
     * thread called showMessage.
     */
    private static Handler handler;

    static {
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * The single toast shared by all overloads; it stays null until the first message and is only
     * touched inside the synObj block.
     */
    private static Toast toast = null;

    private static Object synObj = new Object();

    public static void showMessage(final Context context, final String msg) {
        showMessage(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showMessage(final Context context, final int msg) {
        showMessage(context, msg, Toast.LENGTH_SHORT);
    }

    /**
     * A short-lived thread is started only to post the work to the main handler, so the caller
     * returns at once. Reusing the toast means the context of the first call is kept for every
     * later message.
     */
    public static void showMessage(final Context act, final String msg, final int len) {

        new Thread(new Runnable() {
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Cancelling before setText and show replaces a toast already on screen
                        // instead of queueing another behind it.
                        synchronized (synObj) {
                            if (toast != null) {
                                toast.cancel();
                                toast.setText(msg);
                                toast.setDuration(len);
                            } else {
                                toast = Toast.makeText(act, msg, len);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                            }
                            toast.show();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Same flow as the String overload, but msg is a string resource id that the Toast resolves
     * itself.
     */
    public static void showMessage(final Context act, final int msg, final int len) {

        new Thread(new Runnable() {
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (synObj) {
                            if (toast != null) {
                                toast.cancel();
                                toast.setText(msg);
                                toast.setDuration(len);
                            } else {
                                toast = Toast.makeText(act, msg, len);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                            }
                            toast.show();
                        }
                    }
                });
            }
        }).start();
    }
}
