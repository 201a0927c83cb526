/*
 * Links a MessageOrderAdapter.MessageOrderHolder to its row view. The constructor finds the
 * status, time and description TextViews by ID in the source view and stores them in the holder's
 * fields. unbind later sets those fields back to null. Utils.findRequiredViewAsType fails if a
 * view is absent or has a different type.
 */
package com.dalvotix.freshdelivery.ui.adapter.messagecenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvotix.freshdelivery.R;

public class MessageOrderAdapter$MessageOrderHolder_ViewBinding implements Unbinder {
  private MessageOrderAdapter.MessageOrderHolder target;

  @UiThread
  public MessageOrderAdapter$MessageOrderHolder_ViewBinding(
      MessageOrderAdapter.MessageOrderHolder target, View source) {
    this.target = target;

    target.tvMessageStatus = Utils.findRequiredViewAsType(source, R.id.tv_message_status, "field 'tvMessageStatus'", TextView.class);
    target.tvMessageTime = Utils.findRequiredViewAsType(source, R.id.tv_message_time, "field 'tvMessageTime'", TextView.class);
    target.tvMessageDesc = Utils.findRequiredViewAsType(source, R.id.tv_message_desc, "field 'tvMessageDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageOrderAdapter.MessageOrderHolder target = this.target;
    // Because target is set to null on the first call, a second unbind finds null and throws, so
    // each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMessageStatus = null;
    target.tvMessageTime = null;
    target.tvMessageDesc = null;
  }
}
