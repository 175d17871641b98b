/*
 * Holds one integral record as plain fields: ids, a time as text, a value and a surplus, a remark,
 * an operator, a paid flag, and type labels next to a numeric type. Every method reads or writes
 * exactly one field, and no value is computed or checked.
 */
package com.welbelix.shopass.model;

public class MemApiMemberIntegralRecord {
    private String Id;
    /**
     * IntegalTime is a string, so sorting or comparing records by time needs parsing first.
     */
    private String IntegalTime;
    private String RestId;
    /**
     * IntegalValue and Surplus are independent doubles; nothing here derives Surplus from
     * IntegalValue.
     */
    private double IntegalValue;
    private double Surplus;
    private String Remark;
    private String Operator;
    private boolean IsPay;
    /**
     * IntegalTypeName, WayName and TypeName are text labels stored beside the int IntegalType, and
     * nothing keeps a label matching the number.
     */
    private String IntegalTypeName;
    private String WayName;
    private String TypeName;
    private int IntegalType;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getIntegalTime() {
        return IntegalTime;
    }

    public void setIntegalTime(String integalTime) {
        IntegalTime = integalTime;
    }

    public String getRestId() {
        return RestId;
    }

    public void setRestId(String restId) {
        RestId = restId;
    }

    /**
     * The matching setter, setIntegalType, appears further down, after setIntegalValue.
     */
    public int getIntegalType() {
        return IntegalType;
    }

    public double getSurplus() {
        return Surplus;
    }

    public void setSurplus(double surplus) {
        Surplus = surplus;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getOperator() {
        return Operator;
    }

    public void setOperator(String operator) {
        Operator = operator;
    }

    /**
     * The accessor pair isPay/setPay drops the Is prefix of IsPay; the field starts false.
     */
    public boolean isPay() {
        return IsPay;
    }

    public void setPay(boolean pay) {
        IsPay = pay;
    }

    public String getIntegalTypeName() {
        return IntegalTypeName;
    }

    public void setIntegalTypeName(String integalTypeName) {
        IntegalTypeName = integalTypeName;
    }

    public double getIntegalValue() {
        return IntegalValue;
    }

    public void setIntegalValue(double integalValue) {
        IntegalValue = integalValue;
    }

    public void setIntegalType(int integalType) {
        IntegalType = integalType;
    }

    public String getWayName() {
        return WayName;
    }

    public void setWayName(String wayName) {
        WayName = wayName;
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String typeName) {
        TypeName = typeName;
    }
}
