// Stand-in for AutoLinkTextView (com.luseen.autolinklibrary), which no registry here serves: a
// TextView that turns the links in its text into coloured, clickable spans and reports the tapped
// link to its AutoLinkOnClickListener.
package com.luseen.autolinklibrary;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.EnumSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AutoLinkTextView extends TextView {
    /** http(s):// or www. followed by URL characters; ends at the first space or non-ASCII character. */
    private static final Pattern URL = Pattern.compile("(?i)(https?://|www\\.)[a-z0-9\\-._~:/?#\\[\\]@!$&'()*+,;=%]+");

    private final Set<AutoLinkMode> modes = EnumSet.noneOf(AutoLinkMode.class);
    private int urlModeColor = Color.BLUE;
    private boolean underLine;
    private AutoLinkOnClickListener listener;

    public AutoLinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addAutoLinkMode(AutoLinkMode... autoLinkModes) {
        for (AutoLinkMode mode : autoLinkModes) {
            modes.add(mode);
        }
    }

    public void setUrlModeColor(int color) {
        urlModeColor = color;
    }

    public void enableUnderLine() {
        underLine = true;
    }

    public void setAutoLinkOnClickListener(AutoLinkOnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Only MODE_URL links are found here; the library also finds hashtags, mentions, phone numbers
     * and e-mail addresses for its other modes.
     */
    public void setAutoLinkText(String text) {
        SpannableString spannable = new SpannableString(text);
        if (modes.contains(AutoLinkMode.MODE_URL)) {
            Matcher m = URL.matcher(text);
            while (m.find()) {
                final String url = m.group();
                spannable.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (listener != null) {
                            listener.onAutoLinkTextClick(AutoLinkMode.MODE_URL, url);
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(urlModeColor);
                        ds.setUnderlineText(underLine);
                    }
                }, m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        setText(spannable);
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
