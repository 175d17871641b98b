/*
 * Describes one entry in a member's grade-change history: when it happened, what kind of change it
 * was, who made it, the grade before and after, and the reason. Fields are plain values set and
 * read through accessors, with no validation. The type code is an int whose default 0 lies outside
 * the listed 1 to 4, so a record whose type was never set matches none of them. Times are kept as
 * text and are not parsed here.
 */
package com.welbelix.shopass.model;

public  class MemberGetGradeRecordsOutput
    {
        /// <summary>
        /// 升级时间
        /// </summary>
        private String UpgradeTime;

        /// <summary>
        /// 升级类型，（1：自动升级；2：手动降级；3：关系退款改变等级； 4：手动升级）
        /// </summary>
        private int UpgradeType;

        /// <summary>
        /// 操作人
        /// </summary>
        private String Operator;

        /// <summary>
        /// 原来的会员等级
        /// </summary>
        private int FromGradeCode;

        /// <summary>
        /// 升级到的会员等级
        /// </summary>
        private int ToGradeCode;

        /// <summary>
        /// 升级原因
        /// </summary>
        private String Remark;

        /**
         * Returns the time as the source text; ordering records by this value needs parsing,
         * because string order matches time order only for fixed-width formats.
         */
        public String getUpgradeTime() {
            return UpgradeTime;
        }

        public void setUpgradeTime(String upgradeTime) {
            UpgradeTime = upgradeTime;
        }

        public int getUpgradeType() {
            return UpgradeType;
        }

        public void setUpgradeType(int upgradeType) {
            UpgradeType = upgradeType;
        }

        public String getOperator() {
            return Operator;
        }

        public void setOperator(String operator) {
            Operator = operator;
        }

        public int getFromGradeCode() {
            return FromGradeCode;
        }

        public void setFromGradeCode(int fromGradeCode) {
            FromGradeCode = fromGradeCode;
        }

        public int getToGradeCode() {
            return ToGradeCode;
        }

        public void setToGradeCode(int toGradeCode) {
            ToGradeCode = toGradeCode;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String remark) {
            Remark = remark;
        }
    }
