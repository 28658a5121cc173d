/*
 * Wrapper for the rows of one material type; each row is an Item holding a code, a title, brief
 * text, a brief image, an H5 address and commenMaterial.
 */
package com.zaldalin.jm.bean;

import java.util.ArrayList;

/**
 * 一类素材
 */
public class FodderTypeOneInfo {
    private ArrayList<Item> rows;

    public ArrayList<Item> getRows() {
        return rows;
    }

    /**
     * Because Item is static, it can be created without an outer FodderTypeOneInfo, and unlike the
     * wrapper every field has a setter, so rows can be built or edited in code.
     */
    public static class Item {
        private String code;
        private String title;
        private String brief;
        private String briefImg;
        /**
         * urlH5 and briefImg are kept as plain strings; nothing here checks that they are
         * well-formed addresses.
         */
        private String urlH5;
        private String commenMaterial;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getBrief() {
            return brief;
        }

        public void setBrief(String brief) {
            this.brief = brief;
        }

        public String getBriefImg() {
            return briefImg;
        }

        public void setBriefImg(String briefImg) {
            this.briefImg = briefImg;
        }

        public String getUrlH5() {
            return urlH5;
        }

        public void setUrlH5(String urlH5) {
            this.urlH5 = urlH5;
        }

        public String getCommenMaterial() {
            return commenMaterial;
        }

        public void setCommenMaterial(String commenMaterial) {
            this.commenMaterial = commenMaterial;
        }
    }
}
