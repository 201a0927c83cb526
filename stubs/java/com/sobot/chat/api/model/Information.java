// Stand-in for the Sobot chat SDK's start parameters (com.sobot.chat.api.model).
package com.sobot.chat.api.model;

public class Information {
    private String appkey;
    private String uid;

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
