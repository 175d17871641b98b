/*
 * Holds one time option with an ID, a display name, an int time value and a checked flag, all
 * zero, null or false until set.
 */
package com.welbelix.shopass.model;

public class SelloutTimeModel {

    private int TimeId;
    private String timeName;

    private  int Time;

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    /**
     * Accessors isCheck and setCheck expose this as bean property check.
     */
    private  boolean isCheck;

    public String getTimeName() {
        return timeName;
    }

    public void setTimeName(String timeName) {
        this.timeName = timeName;
    }

    public int getTimeId() {
        return TimeId;
    }

    public void setTimeId(int timeId) {
        TimeId = timeId;
    }

    public int getTime() {
        return Time;
    }

    public void setTime(int time) {
        Time = time;
    }


}
