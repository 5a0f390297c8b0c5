// Stand-in for AutoLinkTextView (com.luseen.autolinklibrary), which no registry here serves: the
// kinds of link it can find.
package com.luseen.autolinklibrary;

public enum AutoLinkMode {
    MODE_URL
}
