/*
 * Stores one watch record as a LitePal row via DataSupport. Apart from id, each of its fourteen
 * fields has a plain getter and setter, so callers fill or read the record one field at a time.
 */
package com.galtefen.watch.database.model;

import org.litepal.crud.DataSupport;

/**
 * The information of one bound watch and its child.
 */
public class WatchInfoBean extends DataSupport {

    /**
     * id has no setter; LitePal assigns it when the row is saved, and unsaved objects read 0.
     */
    private int id;
    private String sn;
    /**
     * babyId is a String here, as in RankInfo.
     */
    private String babyId;
    private String model;
    private String operator;
    private String version;
    private String nickName;
    /**
     * sex is a plain int with no range check here, so any value is stored as given.
     */
    private int sex;
    /**
     * birthday and grade are free strings; no format is parsed or checked in this class.
     */
    private String birthday;
    private String grade;
    private String icon;
    private String phone;
    /**
     * shortPhone is a separate column from phone; setting one leaves the other unchanged.
     */
    private String shortPhone;
    /**
     * height and weight are doubles that read 0.0 until set.
     */
    private double height;
    private double weight;

    public WatchInfoBean() {
    }

    public int getId() {
        return id;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getBabyId() {
        return babyId;
    }

    public void setBabyId(String babyId) {
        this.babyId = babyId;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getShortPhone() {
        return shortPhone;
    }

    public void setShortPhone(String shortPhone) {
        this.shortPhone = shortPhone;
    }

    public double getHeight() {
        return height;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }
}
