// Stand-in for Matisse (com.zhihu.matisse, the fork this app uses), which no registry here serves:
// the media types a picker may offer, with their file extensions.
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Locale;
import java.util.Set;

public enum MimeType {
    JPEG("image/jpeg", "jpg", "jpeg"),
    PNG("image/png", "png"),
    MP4("video/mp4", "mp4"),
    MKV("video/x-matroska", "mkv");

    final String mimeTypeName;
    final String[] extensions;

    MimeType(String mimeTypeName, String... extensions) {
        this.mimeTypeName = mimeTypeName;
        this.extensions = extensions;
    }

    public static Set<MimeType> ofAll() {
        return EnumSet.allOf(MimeType.class);
    }

    public static Set<MimeType> of(MimeType type, MimeType... rest) {
        return EnumSet.of(type, rest);
    }

    /** The type whose extension the path has, or null. */
    static MimeType ofPath(String path) {
        String lower = path.toLowerCase(Locale.US);
        for (MimeType type : values()) {
            for (String ext : type.extensions) {
                if (lower.endsWith("." + ext)) {
                    return type;
                }
            }
        }
        return null;
    }

    /** The type with that MIME name, or null. */
    static MimeType ofName(String name) {
        for (MimeType type : values()) {
            if (type.mimeTypeName.equals(name)) {
                return type;
            }
        }
        return null;
    }
}
