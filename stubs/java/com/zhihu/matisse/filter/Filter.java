// Stand-in for Matisse (com.zhihu.matisse), which no registry here serves: a rule that may refuse a
// picked item; the picker drops a refused item and shows the cause.
package com.zhihu.matisse.filter;

import android.content.Context;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.util.Set;

public abstract class Filter {
    /** The types the rule is meant for. */
    protected abstract Set<MimeType> constraintTypes();

    /** Null accepts the item; otherwise why it is refused. */
    public abstract IncapableCause filter(Context context, Item item);
}
