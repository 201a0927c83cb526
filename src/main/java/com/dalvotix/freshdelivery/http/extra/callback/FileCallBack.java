/*
 * Streams the response body into a file in 2048-byte chunks on the background thread and returns
 * that file. After each chunk it posts a progress update to the main thread.
 */
package com.dalvotix.freshdelivery.http.extra.callback;

import com.dalvotix.freshdelivery.http.extra.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.Response;

/**
 * 把响应内容写到 destFileDir/destFileName，结果为写好的文件
 */
public abstract class FileCallBack extends Callback<File> {

    private final String destFileDir;
    private final String destFileName;

    public FileCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File parseNetworkResponse(Response response, int id) throws Exception {
        File dir = new File(destFileDir);
        // Missing parent folders are created first. The result of mkdirs is not checked, so a
        // folder that cannot be made shows up as an exception when the output stream opens.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, destFileName);
        // contentLength is -1 when the server sends no length. The check below then reports
        // progress 0 instead of dividing by it.
        final long total = response.body().contentLength();
        long sum = 0;
        byte[] buf = new byte[2048];
        try (InputStream is = response.body().byteStream(); FileOutputStream fos = new FileOutputStream(file)) {
            int len;
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                sum += len;
                // For example, after 4096 of 8192 bytes the progress is 0.5. With an unknown
                // length it stays 0 until the end.
                final float progress = total > 0 ? sum * 1.0f / total : 0;
                // Each posted lambda captures its own final progress value, so updates that arrive
                // late still report the value from their own chunk.
                OkHttpUtils.runOnMain(() -> inProgress(progress, total, id));
            }
        }
        return file;
    }
}
