/*
 * Maps a QR code type number to its display name. 4, and every number not listed, returns "未指定".
 */
package com.welbelix.shopass.until;

public class TwoCodeUntil {
    /**
     * @param type 1餐桌码 2服务员确认码 3门店付款码 5服务员支付二维码 6固定金额二维码
     * @return String
     */
    public String getTypeValue(int type) {
        String t = "未指定";
        switch (type) {
            case 1:
                t = "餐桌码";
                break;
            case 2:
                t = "服务员确认码";
                break;
            case 3:
                t = "门店付款码";
                break;
            case 5:
                t = "服务员支付二维码";
                break;
            case 6:
                t= "固定金额二维码";
                break;
        }
        return t;
    }

}
