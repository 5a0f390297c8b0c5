// Stand-in for Matisse (com.zhihu.matisse), which no registry here serves: why a filter refuses an
// item; the message is shown as a toast.
package com.zhihu.matisse.internal.entity;

public class IncapableCause {
    public final String message;

    /** form: how the caller would like it shown; a toast is used here for every form. */
    public IncapableCause(int form, String message) {
        this.message = message;
    }
}
