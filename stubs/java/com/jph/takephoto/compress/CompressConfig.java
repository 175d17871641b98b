// Stand-in for TakePhoto's CompressConfig (not served by Maven Central): the longest side a compressed photo may have.
package com.jph.takephoto.compress;

public class CompressConfig {
    private final int maxPixel;

    private CompressConfig(int maxPixel) {
        this.maxPixel = maxPixel;
    }

    public static CompressConfig ofDefaultConfig() {
        return new CompressConfig(1200);
    }

    public int getMaxPixel() {
        return maxPixel;
    }
}
