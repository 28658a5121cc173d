/*
 * Holds four string values, certflag, alias, wxParam and username, with a getter and setter for
 * each and no validation, so any of them may be null until set.
 */
package com.lj.im.ui.entity;

public class PublicCardBean {

    private String certflag;
    private String alias;
    private String wxParam;
    private String username;

    public String getCertflag() {
        return certflag;
    }

    public void setCertflag(String certflag) {
        this.certflag = certflag;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getWxParam() {
        return wxParam;
    }

    public void setWxParam(String wxParam) {
        this.wxParam = wxParam;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
