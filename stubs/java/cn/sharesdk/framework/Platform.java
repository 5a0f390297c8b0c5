/*
 * Stand-in for ShareSDK (cn.sharesdk), which no registry here serves: no share app or sign-in service exists
 * here. authorize signs in with a stand-in account of this platform: an id made once per platform and kept in
 * SharedPreferences, so later sign-ins find the same account; its user name is the platform's name and it has
 * no icon. share sends nothing and completes. Listeners hear the outcome on the main thread.
 */
package cn.sharesdk.framework;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;

public class Platform {

    public static final int SHARE_WEBPAGE = 1;

    private static final int ACTION_AUTHORIZING = 1;
    private static final int ACTION_SHARE = 2;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * 此处没有客户端可用，SSO 设置不起作用
     */
    public void SSOSetting(boolean disable) {
    }

    public void authorize() {
        Context context = ShareSDK.getContext();
        if (context == null) {
            final Throwable error = new IllegalStateException("ShareSDK.setActivity was not called");
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) listener.onError(Platform.this, ACTION_AUTHORIZING, error);
                }
            });
            return;
        }
        SharedPreferences sp = context.getSharedPreferences("sharesdk_accounts", Context.MODE_PRIVATE);
        String userId = sp.getString(name, null);
        if (userId == null) {
            userId = name.toLowerCase(Locale.ROOT) + "_" + UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString(name, userId).apply();
        }
        db.signIn(name, userId);
        complete(ACTION_AUTHORIZING);
    }

    /**
     * 只清除授权状态，本机的账号 id 保留
     */
    public void removeAccount(boolean removeCookie) {
        db.clear();
    }

    public void share(ShareParams params) {
        complete(ACTION_SHARE);
    }

    private void complete(final int action) {
        // 监听可以在调用之后才设置，所以回调放到主线程稍后执行
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onComplete(Platform.this, action, new HashMap<String, Object>());
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static class ShareParams {

        private final HashMap<String, Object> params = new HashMap<>();

        public void setText(String text) {
            params.put("text", text);
        }

        public void setTitle(String title) {
            params.put("title", title);
        }

        public void setImageUrl(String imageUrl) {
            params.put("imageUrl", imageUrl);
        }

        public void setImageArray(String[] imageArray) {
            params.put("imageArray", imageArray);
        }

        public void setFilePath(String filePath) {
            params.put("filePath", filePath);
        }

        public void setTitleUrl(String titleUrl) {
            params.put("titleUrl", titleUrl);
        }

        public void setUrl(String url) {
            params.put("url", url);
        }

        public void setShareType(int shareType) {
            params.put("shareType", shareType);
        }
    }
}
