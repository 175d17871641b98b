package com.welbelix.shopass.print;

/**
 * Every method returns a String instead of sending it, so implementations only build text.
 * printBigLef, printBigMiddleNormal and printBigRight share one description, although they are
 * named for different positions.
 */
public interface PrinterMethod {
    /*换行*/
     String printLineFeed();

    /**
     * 加粗显示
     * @return
     */
     String printTitle(String name);

    /**
     *一行长的线
     * @return
     */
     String printLine();

    /**
     * 居中显示小字体
     * @param name
     * @return
     */
     String printSmallCenter(String name);
    /**
     * 左对齐小字体
     * @param name
     * @return
     */
     String printSmallLef(String name);

    /**
     * 右对齐小字体
     * @param name
     * @return
     */
     String printSmallRight(String name);

    /**
     * 打大字体左右分布
     * @param name
     */
     String printBigLef(String name);

    /**
     * 打大字体左右分布
     * @param name
     */
     String printBigMiddleNormal(String name);

    /**
     * 打大字体左右分布
     * @param name
     */
     String printBigRight(String name);

    /**
     * 大字体整个居中
     * @param name
     */
     String printBigCenter(String name);

    /**
     * 打印中间用---连成线
     * @param name
     * @return
     */
     String printLineMiddleName(String name);
}
