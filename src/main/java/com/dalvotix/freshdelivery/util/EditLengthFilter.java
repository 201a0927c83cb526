/*
 * Limits input to mMax chars. Each edit's incoming text is trimmed to the room left, and the edit
 * is rejected with a toast when there is no room; a surrogate pair is never split at the cut.
 */
package com.dalvotix.freshdelivery.util;

import android.text.InputFilter;
import android.text.Spanned;

import com.company.basesdk.app.BaseApplication;
import com.company.basesdk.utils.ToastUtil;

public class EditLengthFilter implements InputFilter {
    private final int mMax;// 允许输入字符的最大数量

    public EditLengthFilter(int mMax) {
        this.mMax = mMax;
    }

    //source更新的字符串 start开始位置 end结束位置 dest更新前的字符 dstart替换的开始位置 dend替换的结束位置
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Room left is the limit minus the text that survives the edit; e.g. mMax 10, dest length
        // 8, replacing 2 chars (dend - dstart = 2) gives keep = 10 - 6 = 4.
        int keep = mMax - (dest.length() - (dend - dstart));
        if (keep <= 0) {
            //源Editext的长度已经达到mMax字符了
            ToastUtil.showShort(BaseApplication.getBaseApplication(), "最多仅支持输入" + mMax + "个字");
            // Returning an empty string makes the framework drop the whole insertion, while the
            // null below accepts source unchanged.
            return "";
        } else if (keep >= end - start) {
            //source能被接受，没有超出mMax字符;,start和end是新长度和新文字的起始位置，这里比较，即新文字是否还可以完整存下
            return null;// keep original
        } else {
            //source超出的能被keep住的部分
            keep = keep + start;//如果是超过两个字节，又可以输入的话，就把高位和最后一位都去掉，等下一次有剩余长度才输入。
            // keep is now an absolute index into source; if the last kept char opens a surrogate
            // pair, the cut moves back one so half a character is never inserted, and if that
            // leaves nothing the edit is rejected.
            if (Character.isHighSurrogate(source.charAt(keep - 1))) {
                --keep;
                if (keep == start) {
                    return "";//如果是超过两个字节，且没有剩余长度，直接返回空
                }
            }
            return source.subSequence(start, keep);
        }
    }

    public int getMax() {
        return mMax;
    }
}
