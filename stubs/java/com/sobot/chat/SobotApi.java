// Stand-in for the Sobot customer-service chat SDK (com.sobot.chat): no chat service can be reached, so a start
// opens nothing and keeps what it was handed (read it with getLastInformation).
package com.sobot.chat;

import android.content.Context;

import com.sobot.chat.api.model.Information;

public class SobotApi {
    private static Information sLastInformation;

    public static void startSobotChat(Context context, Information information) {
        sLastInformation = information;
    }

    public static Information getLastInformation() {
        return sLastInformation;
    }
}
