/*
 * Describes one message category for a notification bell: its type code, display name and unread
 * flag. A new object reports type 0 and bell type 0, which the listed codes read as a coupon
 * notice that has unread messages, so both must be set explicitly.
 */
package com.welbelix.shopass.model;

public class MessageState {
    /**
     * 消息类型,0:优惠券通知，10:排号通知 20:退单通知，30:新订单通知，40:呼叫服务通知，50: 下载最新通知，
     * */
    private int MessageType;

    /**
     * 消息类型名
     * */
    private String MessagTypeName;

    /**
     * 铃铛图标类型
     * 0: 有未读,1:无未读
     * */
    private int BellType;

    /**
     * The listed type codes step by 10 (0, 10, 20 and so on), so a value like 15 matches none of
     * them.
     */
    public int getMessageType() {
        return MessageType;
    }

    public void setMessageType(int messageType) {
        MessageType = messageType;
    }

    public String getMessagTypeName() {
        return MessagTypeName;
    }

    public void setMessagTypeName(String messagTypeName) {
        MessagTypeName = messagTypeName;
    }

    public int getBellType() {
        return BellType;
    }

    public void setBellType(int bellType) {
        BellType = bellType;
    }
}
