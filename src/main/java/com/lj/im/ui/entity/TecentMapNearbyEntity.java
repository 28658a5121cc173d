/*
 * Holds the response of a Tencent Maps reverse geocoding request that includes nearby places. The
 * fields keep the JSON's snake_case names, such as formatted_addresses and ad_info, so that Gson
 * can match them. ResultBean holds the looked-up point and its address texts, and pois lists the
 * nearby places. Each place reuses the same LocationBean and AdInfoBean types. There are only
 * getters, so an instance is read-only once parsed.
 */
package com.lj.im.ui.entity;

import java.util.List;

/**
 * 腾讯地图逆地址解析(附近地点)的返回, 由 Gson 按字段名解析
 */
public class TecentMapNearbyEntity {

    /**
     * Gson leaves this null when the JSON has no result object, so callers must check it before
     * reading nested fields.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private LocationBean location;
        private String address;
        private FormattedAddressesBean formatted_addresses;
        private AddressComponentBean address_component;
        private AdInfoBean ad_info;
        /**
         * Stays null, not empty, when the response has no pois array.
         */
        private List<PoisBean> pois;

        public LocationBean getLocation() {
            return location;
        }

        public String getAddress() {
            return address;
        }

        public FormattedAddressesBean getFormatted_addresses() {
            return formatted_addresses;
        }

        public AddressComponentBean getAddress_component() {
            return address_component;
        }

        public AdInfoBean getAd_info() {
            return ad_info;
        }

        public List<PoisBean> getPois() {
            return pois;
        }

        /**
         * Used both for the looked-up point and for each place. A missing lat or lng stays 0.0,
         * because the fields are primitive doubles.
         */
        public static class LocationBean {
            private double lat;
            private double lng;

            public double getLat() {
                return lat;
            }

            public double getLng() {
                return lng;
            }
        }

        public static class FormattedAddressesBean {
            private String recommend;
            private String rough;

            public String getRecommend() {
                return recommend;
            }

            public String getRough() {
                return rough;
            }
        }

        /**
         * AddressComponentBean and AdInfoBean map two different JSON objects that each carry a
         * city field, so the two cities are read separately.
         */
        public static class AddressComponentBean {
            private String city;

            public String getCity() {
                return city;
            }
        }

        public static class AdInfoBean {
            private String city;

            public String getCity() {
                return city;
            }
        }

        /**
         * A single nearby place. Its location and ad_info use the outer nested types, so the same
         * getters apply as on the result.
         */
        public static class PoisBean {
            private String id;
            private String title;
            private String address;
            private String category;
            private LocationBean location;
            private AdInfoBean ad_info;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getAddress() {
                return address;
            }

            public String getCategory() {
                return category;
            }

            public LocationBean getLocation() {
                return location;
            }

            public AdInfoBean getAd_info() {
                return ad_info;
            }
        }
    }
}
