/*
 * Gson maps the company info answer onto these read-only classes by field name. The top level
 * holds the name, logo URL, introduction, an optional address and two image lists, and nested
 * beans hold the address parts and each image's id and URL. Renaming a field stops Gson filling
 * it.
 */
package com.quadenia.item;

import java.util.List;

/**
 * The user's company: name, logo, introduction, address and images.
 */
public class CompanyInfoModel {

    private String comp_name;
    private String full_logo_url;
    private String comp_introduce;
    /**
     * Null until the company has an address.
     */
    private CompAddressBean comp_address;
    /**
     * Gson leaves a list null when its key is absent, so readers should check for null as well as
     * empty.
     */
    private List<ImageBannerBean> image_banner;
    private List<ImageDisplayBean> image_display;

    public String getComp_name() {
        return comp_name;
    }

    public String getFull_logo_url() {
        return full_logo_url;
    }

    public String getComp_introduce() {
        return comp_introduce;
    }

    public CompAddressBean getComp_address() {
        return comp_address;
    }

    public List<ImageBannerBean> getImage_banner() {
        return image_banner;
    }

    public List<ImageDisplayBean> getImage_display() {
        return image_display;
    }

    /**
     * Province and district carry only a name, and the city also carries a numeric code. lat and
     * lng stay strings as received.
     */
    public static class CompAddressBean {

        private NameBean province;
        /**
         * A CityBean rather than a NameBean, so that the code is read along with the name.
         */
        private CityBean city;
        private NameBean district;
        private String address;
        private String house_num;
        private String lat;
        private String lng;

        public NameBean getProvince() {
            return province;
        }

        public CityBean getCity() {
            return city;
        }

        public NameBean getDistrict() {
            return district;
        }

        public String getAddress() {
            return address;
        }

        public String getHouse_num() {
            return house_num;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }
    }

    /**
     * Province and district use this class, and the city uses it through CityBean.
     */
    public static class NameBean {

        private String name;

        public String getName() {
            return name;
        }
    }

    /**
     * The city's code is used as the address's district code.
     */
    public static class CityBean extends NameBean {

        /**
         * 0 when the answer omits the code, because Gson leaves a missing int at its default.
         */
        private int code;

        public int getCode() {
            return code;
        }
    }

    /**
     * One banner image: Gson fills its id and URL, and leaves id at 0 if absent.
     */
    public static class ImageBannerBean {

        private int id;
        private String full_banner_url;

        public int getId() {
            return id;
        }

        public String getFull_banner_url() {
            return full_banner_url;
        }
    }

    /**
     * One album image, the same shape as a banner image. MultipleAlbumItem tiles of type 1 wrap
     * it.
     */
    public static class ImageDisplayBean {

        private int id;
        private String full_display_url;

        public int getId() {
            return id;
        }

        public String getFull_display_url() {
            return full_display_url;
        }
    }
}
