// Stand-in for PersistentCookieJar (com.franmontiel.persistentcookiejar), which no registry here serves in a form this
// code can use: the cookies held in memory, one per name, domain, path and scheme; a newer one replaces the older.
package com.franmontiel.persistentcookiejar.cache;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Cookie;

public class SetCookieCache implements Iterable<Cookie> {

    private final Map<String, Cookie> cookies = new LinkedHashMap<>();

    public void addAll(Collection<Cookie> newCookies) {
        for (Cookie cookie : newCookies) {
            cookies.put(key(cookie), cookie);
        }
    }

    /** Iterates the cookies; its remove() drops one. */
    @Override
    public Iterator<Cookie> iterator() {
        return cookies.values().iterator();
    }

    /** Identity of a cookie: a cookie with the same key replaces it. */
    public static String key(Cookie cookie) {
        return (cookie.secure() ? "https" : "http") + "://" + cookie.domain() + cookie.path() + "|" + cookie.name();
    }
}
