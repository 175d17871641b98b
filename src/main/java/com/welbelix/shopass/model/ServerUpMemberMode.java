/*
 * Carries one member's profile: name, gender, ID card, birthday, two description fields, contact
 * details, taste preferences, constellation, card number, SalerId and brand ID, an ID and a tag
 * list. Every value is stored and returned unchanged, with no format checks on birthday, email or
 * ID card and no range check on the int fields.
 */
package com.welbelix.shopass.model;

import java.util.List;

public class ServerUpMemberMode {
    /**
     * Description and Desc are two independent fields; setting one leaves the other untouched.
     */
    private String Description;
    private String Name;
    /**
     * Gender and Constellation are ints defaulting to 0; what each number means is decided outside
     * this class.
     */
    private int Gender;
    private String IdCard;
    /**
     * Birthday is a string, so any text, including an empty one, is accepted.
     */
    private String Birthday;
    private String Desc;
    private String Email;
    private String Address;
    private String Flavor;
    private String AvoidFood;
    private int Constellation;
    private String MemberCardNum;
    private String SalerId;
    private String BrandId;
    private String Id;
    private List<String>  Tags;//会员标识
    /**
     * Parameters named like the fields hide them, so this. is needed; setId, setTags and
     * setDescription use lower-case parameters and assign directly.
     */
    public void setName(String Name) {
        this.Name = Name;
    }
    public void setGender(int Gender) {
        this.Gender = Gender;
    }
    public void setIdCard(String IdCard) {
        this.IdCard = IdCard;
    }
    public void setBirthday(String Birthday) {
        this.Birthday = Birthday;
    }
    public void setDesc(String Desc) {
        this.Desc = Desc;
    }
    public void setEmail(String Email) {
        this.Email = Email;
    }
    public void setAddress(String Address) {
        this.Address = Address;
    }
    public void setFlavor(String Flavor) {
        this.Flavor = Flavor;
    }
    public void setAvoidFood(String AvoidFood) {
        this.AvoidFood = AvoidFood;
    }
    public void setConstellation(int Constellation) {
        this.Constellation = Constellation;
    }
    public void setMemberCardNum(String MemberCardNum) {
        this.MemberCardNum = MemberCardNum;
    }
    public void setSalerId(String SalerId) {
        this.SalerId = SalerId;
    }
    public void setBrandId(String BrandId) {
        this.BrandId = BrandId;
    }
    public String getName() {
        return Name;
    }
    public int getGender() {
        return Gender;
    }
    public String getIdCard() {
        return IdCard;
    }
    public String getBirthday() {
        return Birthday;
    }
    public String getDesc() {
        return Desc;
    }
    public String getEmail() {
        return Email;
    }
    public String getAddress() {
        return Address;
    }
    public String getFlavor() {
        return Flavor;
    }
    public String getAvoidFood() {
        return AvoidFood;
    }
    public int getConstellation() {
        return Constellation;
    }
    public String getMemberCardNum() {
        return MemberCardNum;
    }
    public String getSalerId() {
        return SalerId;
    }
    public String getBrandId() {
        return BrandId;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public List<String> getTags() {
        return Tags;
    }

    /**
     * Stores the given list object itself, so later changes by the caller show through getTags.
     */
    public void setTags(List<String> tags) {
        Tags = tags;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }
}
