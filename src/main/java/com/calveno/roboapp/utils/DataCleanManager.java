/*
 * Settings helpers. They size the internal and external cache directories by walking them
 * recursively and format the total, clear both directories' contents, and read the app's version
 * name.
 */
package com.calveno.roboapp.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * 缓存大小、清除缓存和版本号（设置页）
 */
public class DataCleanManager {

    /** 内部和外部缓存目录的总大小，例如 "1.2MB" */
    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    /** 删除内部和外部缓存目录里的全部内容 */
    public static void clearAllCache(Context context) {
        deleteChildren(context.getCacheDir());
        deleteChildren(context.getExternalCacheDir());
    }

    public static String getVerName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            // An empty string is returned when the package info cannot be read.
            return "";
        }
    }

    private static long getFolderSize(File file) {
        // A null or missing directory, such as an absent external cache, counts as 0 bytes.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static void deleteChildren(File dir) {
        // Children are deleted depth first, so each directory is already empty when delete is
        // called; the directory passed in is kept.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteChildren(child);
            child.delete();
        }
    }

    private static String getFormatSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = size / 1024.0;
        int unit = 0;
        // Divide by 1024 until the value is under 1024 or the unit is GB: 1536 gives "1.5KB" and
        // 5,000,000 gives "4.8MB", while anything larger stays in GB.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f%s", value, units[unit]);
    }
}
