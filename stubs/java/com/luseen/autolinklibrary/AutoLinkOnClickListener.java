// Stand-in for AutoLinkTextView (com.luseen.autolinklibrary), which no registry here serves: told
// which link was tapped.
package com.luseen.autolinklibrary;

public interface AutoLinkOnClickListener {
    void onAutoLinkTextClick(AutoLinkMode autoLinkMode, String matchedText);
}
