// Stand-in for BGABanner's BGALocalImageSize (cn.bingoogolapple.bgabanner), which no registry here serves in a form
// this code can use (the served bga-banner 2.1.7 lacks it): the largest and smallest size to decode a local banner
// image at.
package cn.bingoogolapple.bgabanner;

public class BGALocalImageSize {

    private final int maxWidth;
    private final int maxHeight;
    private final float minWidth;
    private final float minHeight;

    public BGALocalImageSize(int maxWidth, int maxHeight, float minWidth, float minHeight) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.minWidth = minWidth;
        this.minHeight = minHeight;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public float getMinWidth() {
        return minWidth;
    }

    public float getMinHeight() {
        return minHeight;
    }
}
