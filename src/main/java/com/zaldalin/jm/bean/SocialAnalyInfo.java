package com.zaldalin.jm.bean;

import java.util.List;

/**
 * 社交分析
 */
public class SocialAnalyInfo {
    private List<SocialAnalyItem> list;
    private String textInfo1;
    private String textInfo2;

    public List<SocialAnalyItem> getList() {
        return list;
    }

    public String getTextInfo1() {
        return textInfo1;
    }

    public String getTextInfo2() {
        return textInfo2;
    }

    /**
     * One day's count. The natural order is newest first; stDate is yyyy-MM-dd text, so text order
     * is date order, and a missing date sorts last.
     */
    public static class SocialAnalyItem implements Comparable<SocialAnalyItem> {
        public String stDate;
        public int numSocial;

        @Override
        public int compareTo(SocialAnalyItem other) {
            String date = stDate == null ? "" : stDate;
            String otherDate = other.stDate == null ? "" : other.stDate;
            return otherDate.compareTo(date);
        }
    }
}
