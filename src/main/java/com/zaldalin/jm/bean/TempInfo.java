package com.zaldalin.jm.bean;

public class TempInfo {
     /**
      * The field has package-private access, so classes in com.zaldalin.jm.bean can read it without the
      * getter.
      */
     String remark;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
