// Stand-in for the Getui push SDK's notification message (com.igexin.sdk.message); the stand-in service sends none.
package com.igexin.sdk.message;

public class GTNotificationMessage {
}
