/*
 * Holds one uncontacted-client count: a task code, the uncontacted-client code with its name, and
 * an Integer count, all stored as given.
 */
package com.zaldalin.jm.bean;

import java.io.Serializable;

/**
 * 类描述:   未联系客户信息bean
 */

public class TodayTaskClientTipInfo implements Serializable {
    private String code;//任务单位
    private String codeUnContact;//未联系客户任务单位
    private String nameUnContact;//任务单位对应的名字
    private Integer num;//数量

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCodeUnContact() {
        return codeUnContact;
    }

    public void setCodeUnContact(String codeUnContact) {
        this.codeUnContact = codeUnContact;
    }

    public String getNameUnContact() {
        return nameUnContact;
    }

    public void setNameUnContact(String nameUnContact) {
        this.nameUnContact = nameUnContact;
    }

    /**
     * The count is boxed, so it may be null; assigning an unset result to an int throws
     * NullPointerException.
     */
    public Integer getNum() {
        return num;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

}
