// Stand-in for Matisse (com.zhihu.matisse), which no registry here serves: where camera shots would
// be stored (public folder or not, FileProvider authority). This picker offers no camera.
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {
    public CaptureStrategy(boolean isPublic, String authority) {
    }
}
