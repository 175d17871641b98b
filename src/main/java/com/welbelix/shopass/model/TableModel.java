/*
 * Holds the display state of one desk: its ID, an int State, its name, the time and text of the
 * last message, and two flags. The time is kept as a String, and this class neither parses it nor
 * orders by it.
 */
package com.welbelix.shopass.model;

public class TableModel {
    private String DeskID;
    private int State;
    private String DeskName;// 桌名
    private String MessageTime;// 最后一条消息时间
    private String Content;// 最后一条会话信息
    private boolean IsBrithday;//是否过生日
    private boolean IsVip;//是否是VIP

    /**
     * The only constructor; it sets nothing, so State starts at 0, both flags at false and every
     * string at null.
     */
    public TableModel() {
    }

    public String getDeskID() {
        return DeskID;
    }

    public void setDeskID(String deskID) {
        DeskID = deskID;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public String getDeskName() {
        return DeskName;
    }

    public void setDeskName(String deskName) {
        DeskName = deskName;
    }

    public String getMessageTime() {
        return MessageTime;
    }

    public void setMessageTime(String messageTime) {
        MessageTime = messageTime;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public boolean isBrithday() {
        return IsBrithday;
    }

    public void setIsBrithday(boolean isBrithday) {
        IsBrithday = isBrithday;
    }

    public boolean isVip() {
        return IsVip;
    }

    public void setIsVip(boolean isVip) {
        IsVip = isVip;
    }
}
