/*
 * Static string checks, plus helpers that split draft content around img tags and read their src.
 */
package com.calveno.roboapp.utils;

import android.util.Patterns;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串工具：判空、手机号/邮箱/网址校验、草稿中的图片标签处理
 */
public class MyStringUtils {
    private static final Pattern IMG_TAG = Pattern.compile("<img[^>]*>", Pattern.CASE_INSENSITIVE);
    private static final Pattern SRC = Pattern.compile("src\\s*=\\s*[\"']([^\"']*)[\"']", Pattern.CASE_INSENSITIVE);
    private static final String[] VIDEO_SUFFIXES = {".mp4", ".3gp", ".avi", ".mkv", ".mov", ".wmv", ".flv", ".rmvb", ".webm", ".m4v", ".mpg", ".mpeg"};

    /** null、空串或只有空白 */
    public static boolean isEmpty(String str) {
        // trim removes only characters up to U+0020, so a string of full-width spaces is not
        // treated as empty.
        return str == null || str.trim().length() == 0;
    }

    /** 中国大陆手机号：1 开头，第二位 3-9，共 11 位 */
    public static boolean isPhone(String str) {
        return str != null && str.matches("1[3-9]\\d{9}");
    }

    public static boolean isEmail(String str) {
        return str != null && Patterns.EMAIL_ADDRESS.matcher(str).matches();
    }

    public static boolean isUrl(String str) {
        // The URL is trimmed before matching; the email check above does not trim.
        return str != null && Patterns.WEB_URL.matcher(str.trim()).matches();
    }

    /** 按文件后缀判断是否为视频 */
    public static boolean isVideo(String path) {
        if (path == null) {
            return false;
        }
        // Lower-casing first means "CLIP.MP4" matches ".mp4".
        String lower = path.toLowerCase(Locale.US);
        for (String suffix : VIDEO_SUFFIXES) {
            if (lower.endsWith(suffix)) {
                return true;
            }
        }
        return false;
    }

    /** 把内容按 img 标签切开：文字段和 img 标签按原顺序各占一项 */
    public static List<String> cutStringByImgTag(String str) {
        List<String> list = new ArrayList<>();
        Matcher matcher = IMG_TAG.matcher(str);
        int last = 0;
        while (matcher.find()) {
            // Example: "a<img src='x'>b" gives "a", "<img src='x'>", "b". Adjacent tags add no
            // empty text item, and an empty string gives an empty list.
            if (matcher.start() > last) {
                list.add(str.substring(last, matcher.start()));
            }
            list.add(matcher.group());
            last = matcher.end();
        }
        if (last < str.length()) {
            list.add(str.substring(last));
        }
        return list;
    }

    /** 取标签里 src 的值，没有时返回空串 */
    public static String getImgSrc(String tag) {
        Matcher matcher = SRC.matcher(tag);
        // Only the first quoted src is read; an unquoted value yields "".
        return matcher.find() ? matcher.group(1) : "";
    }

    /** 全角字符转半角（长度不变） */
    public static String ToDBC(String input) {
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == '\u3000') {
                c[i] = ' ';
            } else if (c[i] > '\uFF00' && c[i] < '\uFF5F') {
                // Full-width forms U+FF01 to U+FF5E map to ASCII 0x21 to 0x7E by subtracting
                // 0xFEE0, so U+FF01 becomes '!'. The ideographic space U+3000 becomes a plain
                // space.
                c[i] = (char) (c[i] - 0xFEE0);
            }
        }
        return new String(c);
    }
}
