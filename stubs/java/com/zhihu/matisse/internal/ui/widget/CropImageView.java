// Stand-in for Matisse (com.zhihu.matisse, the fork this app uses), which no registry here serves:
// the crop frame shapes.
package com.zhihu.matisse.internal.ui.widget;

public class CropImageView {
    public enum Style {
        RECTANGLE
    }
}
