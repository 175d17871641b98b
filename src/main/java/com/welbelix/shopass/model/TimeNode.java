/*
 * A span given by begin and end time strings. Both can be read and set, and nothing checks that
 * the begin time comes before the end time.
 */
package com.welbelix.shopass.model;

public class TimeNode {
    private String BeginTime;
    private String EndTime;

    public String getBeginTime() {
        return BeginTime;
    }

    public void setBeginTime(String beginTime) {
        BeginTime = beginTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }
}
