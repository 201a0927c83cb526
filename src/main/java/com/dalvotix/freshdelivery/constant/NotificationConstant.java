/*
 * Id and user-visible name for the default notification channel.
 */
package com.dalvotix.freshdelivery.constant;

/**
 * @FileName: NotificationConstant
 * @Description: 通知常量
 */
public interface NotificationConstant {

    String CHANNEL_ID_DEFAULT = "channel_default";
    String CHANNEL_NAME_DEFAULT = "通知渠道";
}
