/*
 * Builds WeChat share messages and sends them to a chat session through the app's shared WeChat
 * API. Both share methods download a thumbnail over the network, blocking the calling thread until
 * it arrives. They scale it to a THUMB_SIZE square and JPEG-encode it with bmpToByteArray before
 * wrapping it in a SendMessageToWX request. shareToFriends sends a web page link and prints any
 * failure without rethrowing. sendMiniProgramToFriend sends a mini program card and lets
 * IOException from the download reach the caller.
 */
package com.dalvotix.freshdelivery.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.dalvotix.freshdelivery.app.MyApplication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class ShareTools {

    // 微信分享朋友（回话列表）缩略图的尺寸
    public static int THUMB_SIZE = 64;

    /**
     * 分享到朋友
     */
    public static void shareToFriends() {
        // Any exception from the download, decoding, scaling or sending ends in the catch below,
        // so the caller gets no signal that nothing was shared.
        try {
            // 初始化一个WXWebpageObject，填写url
            WXWebpageObject webPage = new WXWebpageObject();
            //点击链接的跳转路径
            webPage.webpageUrl = "http://www.baidu.com"; //地址您自己填写
            //用 WXWebpageObject 对象初始化一个 WXMediaMessage 对象
            WXMediaMessage msg = new WXMediaMessage(webPage);
            //分享的标题
            msg.title = "标题";
            //分享的描述
            msg.description = "描述";
            //缩略图，设置到 WXMediaMessage 对象
            Bitmap thumb;
            // If the image cannot be decoded, decodeStream returns null and the scaling step then
            // throws, which the outer catch absorbs.
            try (InputStream in = new URL("http://weixin.qq.com/zh_CN/htmledition/images/weixin/weixin_logo20f761.png").openStream()) {
                // Decoding keeps the image's full size; the scale step then fixes it at THUMB_SIZE
                // by THUMB_SIZE (64 x 64 by default), ignoring aspect ratio.
                thumb = BitmapFactory.decodeStream(in);
            }
            // 重新指定缩略图尺寸
            Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb,THUMB_SIZE,THUMB_SIZE,true);
            //当不需要bitmap时将其回收
            thumb.recycle();
            //bmpToByteArray方法用于bitmap压缩
            msg.thumbData =ShareTools. bmpToByteArray(thumbBmp,true);
            //构建一个Req
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            //transaction字段用于唯一标识一个请求
            req.transaction = String.valueOf(System.currentTimeMillis());
            //设置分享的 WXMediaMessage 对象
            req.message = msg;
            //发送到会话
            req.scene = SendMessageToWX.Req.WXSceneSession;
            //调用api接口，发送数据到微信
            MyApplication.mWxApi.sendReq(req);
        } catch (Exception e) {
            // Print-only handling; the method returns normally either way.
            e.printStackTrace();
        }
    }
    /**
     * 分享到朋友小程序
     */
    public static void sendMiniProgramToFriend() throws IOException {
        // 初始化一个WXMiniProgramObject，填写xml或者webpageurl
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "http://www.qq.com"; // 兼容低版本的网页链接
        miniProgramObj.miniprogramType = 0;// 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = "MINI_PROGRAM_USER_NAME";     // 小程序原始id
        miniProgramObj.path = "/pages/media";            //小程序页面路径；对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"
        //用WXMiniProgramObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = "小程序消息Title";                     // 小程序消息title
        msg.description = "小程序消息Desc";               // 小程序消息desc
        //缩略图，设置到 WXMediaMessage 对象
        Bitmap thumb;
        // Unlike shareToFriends, errors opening or reading the stream propagate;
        // try-with-resources still closes the stream first.
        try (InputStream in = new URL("http://weixin.qq.com/zh_CN/htmledition/images/weixin/weixin_logo20f761.png").openStream()) {
            // A null result here surfaces at the scale step as an unchecked exception rather than
            // as IOException.
            thumb = BitmapFactory.decodeStream(in);
        }
        // 重新指定缩略图尺寸
        Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb,THUMB_SIZE,THUMB_SIZE,true);
        // 小程序消息封面图片，小于128k
        msg.thumbData =ShareTools. bmpToByteArray(thumbBmp,true);
        //构建一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        //transaction字段用于唯一标识一个请求
        req.transaction = String.valueOf(System.currentTimeMillis());
        //设置分享的 WXMediaMessage 对象
        req.message = msg;
        //发送到会话
        req.scene = SendMessageToWX.Req.WXSceneSession;
        //调用api接口，发送数据到微信
        MyApplication.mWxApi.sendReq(req);
    }
    /**
     * bitmap转byte[]
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // JPEG has no alpha channel, so transparent parts of the thumbnail are flattened; quality
        // 100 gives the largest output for the size.
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, output);
        // With needRecycle the caller's bitmap is unusable after this call; both share methods
        // pass true for the scaled copy they no longer need.
        if (needRecycle) {
            bmp.recycle();
        }

        // The bytes are already in the stream, so recycling the bitmap above does not affect them.
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

}
