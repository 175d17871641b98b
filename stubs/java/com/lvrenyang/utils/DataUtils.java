// Stand-in for the lvrenyang printer SDK DataUtils (not served by Maven Central): joins byte arrays.
package com.lvrenyang.utils;

public class DataUtils {

    public static byte[] byteArraysToBytes(byte[][] data) {
        int length = 0;
        for (byte[] part : data) {
            length += part.length;
        }
        byte[] out = new byte[length];
        int pos = 0;
        for (byte[] part : data) {
            System.arraycopy(part, 0, out, pos, part.length);
            pos += part.length;
        }
        return out;
    }
}
