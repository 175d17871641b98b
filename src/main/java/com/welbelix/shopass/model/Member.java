/*
 * Holds one member's profile, grade, marketing and spending data as a plain mutable bean. Each
 * field is private and is reached through a matching getter and setter, with no validation, no
 * derived values and no defaults beyond Java's own. An Order nests one of these as its member
 * info. An unset int reads 0 and an unset boolean reads false, so neither can be told apart from a
 * real 0 or false. An unset String, List or BigDecimal reads null.
 */
package com.welbelix.shopass.model;

import java.math.BigDecimal;
import java.util.List;

public class Member {

    private String Id;
    private String RegRestId;
    private String BrandId;
    private String Name;
    private String Phone;
    /**
     * Kept as a bare int with no code list in this class; a new Member reports 0 here whether or
     * not a gender was ever supplied.
     */
    private int Gender;
    private String Address;
    /**
     * Kept as text with no parsing or checking, so its format is whatever the filling code
     * supplied.
     */
    private String Birthday;
    private String Description;
    /**
     * setTags stores the caller's list itself, not a copy, so a later add or remove through either
     * reference shows in both; the field is null until set.
     */
    private List<SuperApiMemberTag> Tags;

    private String GradeCodeName;//等级名
    private int GradeCode;//等级
    /**
     * The icon is an int code, while GradeCodePicture below is a String; the two are set
     * separately and nothing here keeps them consistent.
     */
    private int GradeCodeImg;// 等级图标
    private String GradeCodePicture;
    /**
     * Boolean fields with an Is prefix get accessors without it (isNewSystem, setNewSystem), so
     * bean tools that work through accessors see a property named newSystem, while field-based
     * mapping sees IsNewSystem; renaming either side changes the mapped name.
     */
    private boolean IsNewSystem; // 是否是云POS系统
    private boolean IsMaxGradeCode;// 是否是VIP等级
    private boolean IsAutoGrade; // 升级，降级为自动还是人工
    private boolean IsNewCreate;
    private String BrandName;
    /**
     * The default 0 matches neither listed value, so a member whose type was never set passes
     * neither a check for 1 nor a check for 2.
     */
    private int VipType;// 1普通会员 2高级会员
    /**
     * A count of points as an int, held apart from Integal; the class does no subtraction between
     * them.
     */
    private int OverdueIntegal;//过期积分
    private String OverdueIntegalRemark;
    private String MemberTypes;


    private int RegChannel;//注册渠道
    private boolean IsInfoPerfect;// 信息是否完善 true 表示已完成 false表示没有完成

    private String BrangLogo;//品牌Logo


    //营销信息
    private int Experience;// 会员等级经验值
    private int ConsumeCount;//会员消费次数
    /**
     * Kept beside Experience as a separate int; both are stored as given and no remaining-gap
     * value is computed here.
     */
    private int NextExperience;// 下一等级所需经验值
    private String NextGradeName;// 下一个等级名称
    /**
     * Kept as text, like Birthday, with no parsing or format check.
     */
    private String JoinTime;

    /// <summary>
    /// 开卡会员电子卡卡号
    /// </summary>
    private String MemberCardNum;

    /// <summary>
    /// 身份证号
    /// </summary>
    private String IdCard;
    /// <summary>
    /// Email
    /// </summary>
    private String Email;

    /// <summary>
    /// 星座：1水瓶座，2双鱼座，3牡羊座，4金牛座，5双子座，6巨蟹座，7狮子座，8处子座，9天平座,10天蝎座，11射手座，12摩羯座.
    /// </summary>
    private int Constellation;

    /// <summary>
    /// 口味
    /// </summary>
    private String Flavor;

    private String AvoidFood;

    /**
     * A BigDecimal, so unlike the double Surplus it holds decimal amounts exactly but is null
     * until set; a new Member returns null from getTotalConsume and 0.0 from getSurplus.
     */
    private BigDecimal TotalConsume;

    private int Integal;

    private double Surplus;

    /**
     * SalerId and SalerPhone are set independently, so one can be filled while the other stays
     * null.
     */
    private String SalerId;

    private String SalerPhone;

    /// <summary>
    /// 唯象系统UserId
    /// </summary>
    private String MikeUserId;

    private boolean IsCustomer;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getRegRestId() {
        return RegRestId;
    }

    public void setRegRestId(String regRestId) {
        RegRestId = regRestId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public int getGradeCode() {
        return GradeCode;
    }

    public void setGradeCode(int gradeCode) {
        GradeCode = gradeCode;
    }

    public List<SuperApiMemberTag> getTags() {
        return Tags;
    }

    public void setTags(List<SuperApiMemberTag> tags) {
        Tags = tags;
    }

    public int getRegChannel() {
        return RegChannel;
    }

    public void setRegChannel(int regChannel) {
        RegChannel = regChannel;
    }

    public int getConsumeCount() {
        return ConsumeCount;
    }

    public void setConsumeCount(int consumeCount) {
        ConsumeCount = consumeCount;
    }

    /**
     * BigDecimal is immutable, so the returned reference cannot be used to change this member's
     * total; only setTotalConsume replaces it.
     */
    public BigDecimal getTotalConsume() {
        return TotalConsume;
    }

    public void setTotalConsume(BigDecimal totalConsume) {
        TotalConsume = totalConsume;
    }

    public int getIntegal() {
        return Integal;
    }

    public void setIntegal(int integal) {
        Integal = integal;
    }

    public String getJoinTime() {
        return JoinTime;
    }

    public void setJoinTime(String joinTime) {
        JoinTime = joinTime;
    }

    public int getExperience() {
        return Experience;
    }

    public void setExperience(int experience) {
        Experience = experience;
    }

    public String getMemberCardNum() {
        return MemberCardNum;
    }

    public void setMemberCardNum(String memberCardNum) {
        MemberCardNum = memberCardNum;
    }

    public String getIdCard() {
        return IdCard;
    }

    public void setIdCard(String idCard) {
        IdCard = idCard;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public int getGender() {
        return Gender;
    }

    public void setGender(int gender) {
        Gender = gender;
    }

    public String getBirthday() {
        return Birthday;
    }

    public void setBirthday(String birthday) {
        Birthday = birthday;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public double getSurplus() {
        return Surplus;
    }

    public void setSurplus(double surplus) {
        Surplus = surplus;
    }

    public String getAvoidFood() {
        return AvoidFood;
    }

    public void setAvoidFood(String avoidFood) {
        AvoidFood = avoidFood;
    }

    public String getFlavor() {
        return Flavor;
    }

    public void setFlavor(String flavor) {
        Flavor = flavor;
    }

    public int getConstellation() {
        return Constellation;
    }

    public void setConstellation(int constellation) {
        Constellation = constellation;
    }

    public String getMikeUserId() {
        return MikeUserId;
    }

    public void setMikeUserId(String mikeUserId) {
        MikeUserId = mikeUserId;
    }

    public String getSalerId() {
        return SalerId;
    }

    public void setSalerId(String salerId) {
        SalerId = salerId;
    }

    public String getSalerPhone() {
        return SalerPhone;
    }

    public void setSalerPhone(String salerPhone) {
        SalerPhone = salerPhone;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getBrandId() {
        return BrandId;
    }

    public void setBrandId(String brandId) {
        BrandId = brandId;
    }

    public String getGradeCodeName() {
        return GradeCodeName;
    }

    public void setGradeCodeName(String gradeCodeName) {
        GradeCodeName = gradeCodeName;
    }

    public int getGradeCodeImg() {
        return GradeCodeImg;
    }

    public void setGradeCodeImg(int gradeCodeImg) {
        GradeCodeImg = gradeCodeImg;
    }

    public String getBrangLogo() {
        return BrangLogo;
    }

    public void setBrangLogo(String brangLogo) {
        BrangLogo = brangLogo;
    }

    public int getNextExperience() {
        return NextExperience;
    }

    public void setNextExperience(int nextExperience) {
        NextExperience = nextExperience;
    }

    public String getNextGradeName() {
        return NextGradeName;
    }

    public void setNextGradeName(String nextGradeName) {
        NextGradeName = nextGradeName;
    }

    public int getVipType() {
        return VipType;
    }

    public void setVipType(int vipType) {
        VipType = vipType;
    }

    public boolean isNewSystem() {
        return IsNewSystem;
    }

    public void setNewSystem(boolean newSystem) {
        IsNewSystem = newSystem;
    }

    public boolean isMaxGradeCode() {
        return IsMaxGradeCode;
    }

    public void setMaxGradeCode(boolean maxGradeCode) {
        IsMaxGradeCode = maxGradeCode;
    }

    public String getBrandName() {
        return BrandName;
    }

    public void setBrandName(String brandName) {
        BrandName = brandName;
    }

    public boolean isNewCreate() {
        return IsNewCreate;
    }

    public void setNewCreate(boolean newCreate) {
        IsNewCreate = newCreate;
    }

    public String getGradeCodePicture() {
        return GradeCodePicture;
    }

    public void setGradeCodePicture(String gradeCodePicture) {
        GradeCodePicture = gradeCodePicture;
    }

    public boolean isAutoGrade() {
        return IsAutoGrade;
    }

    public void setAutoGrade(boolean autoGrade) {
        IsAutoGrade = autoGrade;
    }

    public String getMemberTypes() {
        return MemberTypes;
    }

    public void setMemberTypes(String memberTypes) {
        MemberTypes = memberTypes;
    }

    public boolean isInfoPerfect() {
        return IsInfoPerfect;
    }

    public void setInfoPerfect(boolean infoPerfect) {
        IsInfoPerfect = infoPerfect;
    }

    public int getOverdueIntegal() {
        return OverdueIntegal;
    }

    public void setOverdueIntegal(int overdueIntegal) {
        OverdueIntegal = overdueIntegal;
    }

    public String getOverdueIntegalRemark() {
        return OverdueIntegalRemark;
    }

    public void setOverdueIntegalRemark(String overdueIntegalRemark) {
        OverdueIntegalRemark = overdueIntegalRemark;
    }

    /**
     * Follows the Is-prefix accessor pattern, so accessor-based mapping sees a property named
     * customer.
     */
    public boolean isCustomer() {
        return IsCustomer;
    }

    public void setCustomer(boolean customer) {
        IsCustomer = customer;
    }
}
