/*
 * Holds one reservation row: ID, creation and reserved times, state, contact person, party size,
 * phone, table, two remarks, restaurant name and an invitation flag. Times are kept as strings,
 * and state and party size as ints, with no parsing, range check or link between them.
 */
package com.welbelix.shopass.model;

/**
 * 餐厅预约列表
 */

public class RestReservationAppListDTO {

    private String ID;
    private String CreateTime;
    /**
     * Any int is accepted; the meaning of each State value is decided outside this class.
     */
    private int State;
    private String ReservateTime;
    private String RestPerson;
    /**
     * Defaults to 0 and may be set negative; nothing here enforces a minimum.
     */
    private int PeopleCount;
    private String PhoneNum;
    private String TableInfo;
    /**
     * UserRemark and RestRemark are separate fields.
     */
    private String UserRemark;
    private String RestRemark;
    private String RestName;
    private int IsCommin;//1是邀约

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    /**
     * Parameters named like the fields hide them, so these setters need this.; setRestName and
     * setIsCommin use lower-case names and assign directly.
     */
    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public int getState() {
        return State;
    }

    public void setState(int State) {
        this.State = State;
    }

    public String getReservateTime() {
        return ReservateTime;
    }

    public void setReservateTime(String ReservateTime) {
        this.ReservateTime = ReservateTime;
    }

    public String getRestPerson() {
        return RestPerson;
    }

    public void setRestPerson(String RestPerson) {
        this.RestPerson = RestPerson;
    }

    public int getPeopleCount() {
        return PeopleCount;
    }

    public void setPeopleCount(int PeopleCount) {
        this.PeopleCount = PeopleCount;
    }

    public String getPhoneNum() {
        return PhoneNum;
    }

    public void setPhoneNum(String PhoneNum) {
        this.PhoneNum = PhoneNum;
    }

    public String getTableInfo() {
        return TableInfo;
    }

    public void setTableInfo(String TableInfo) {
        this.TableInfo = TableInfo;
    }

    public String getUserRemark() {
        return UserRemark;
    }

    public void setUserRemark(String UserRemark) {
        this.UserRemark = UserRemark;
    }

    public String getRestRemark() {
        return RestRemark;
    }

    public void setRestRemark(String RestRemark) {
        this.RestRemark = RestRemark;
    }

    public String getRestName() {
        return RestName;
    }

    public void setRestName(String restName) {
        RestName = restName;
    }

    public int getIsCommin() {
        return IsCommin;
    }

    public void setIsCommin(int isCommin) {
        IsCommin = isCommin;
    }
}
