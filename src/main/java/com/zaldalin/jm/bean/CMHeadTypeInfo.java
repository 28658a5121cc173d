/*
 * Record of one type header whose identity is its code alone. equals and hashCode compare only
 * code, so two instances with the same code but different counts or names are equal and collapse
 * into one entry when used as HashSet elements or HashMap keys.
 */
package com.zaldalin.jm.bean;

public class CMHeadTypeInfo {
    private String code;
    private long numClient;
    private String pmTypeType;
    private String typeName;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public long getNumClient() {
        return numClient;
    }

    public void setNumClient(long numClient) {
        this.numClient = numClient;
    }

    public String getPmTypeType() {
        return pmTypeType;
    }

    public void setPmTypeType(String pmTypeType) {
        this.pmTypeType = pmTypeType;
    }

    /**
     * Static and non-final, so the setter changes one value shared by every instance.
     */
    private static long serialVersionUID;

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public static void setSerialVersionUID(long serialVersionUID) {
        CMHeadTypeInfo.serialVersionUID = serialVersionUID;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    @Override
    public int hashCode() {
        // Agrees with equals: a null code hashes to 0 and equal codes hash alike, which keeps
        // hashed collections consistent.
        return getCode() == null ? 0 : getCode().hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        if (obj == null) {
            return result;
        }
        // The identity check comes first; otherwise only a CMHeadTypeInfo (or subclass) with the
        // same code yields true, and two null codes count as equal.
        if (this == obj) {
            result = true;
        }else if (obj instanceof CMHeadTypeInfo) {
            CMHeadTypeInfo model = (CMHeadTypeInfo) obj;
            if(getCode() == null ? model.getCode() == null : getCode().equals(model.getCode())) {
                result = true;
            }
        }
        return result;
    }

    @Override
    public String toString() {
        return "CMHeadTypeInfo{" +
                "code='" + code + '\'' +
                ", numClient=" + numClient +
                ", pmTypeType='" + pmTypeType + '\'' +
                ", typeName='" + typeName + '\'' +
                '}';
    }
}
