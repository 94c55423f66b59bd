/*
 * Gson fills info from the "info" object of the ad response; it holds three image URLs, a type and
 * a url, and getInfo is null when the response has no info object.
 */
package com.rallalio.zangyu.bean;

public class AdvertingResponse {
    private Info info;

    public Info getInfo() {
        return info;
    }

    public static class Info {
        private String image;
        private String image_banner;
        private String image_home;
        private int type;
        private String url;

        public String getImage() {
            return image;
        }

        public String getImage_banner() {
            return image_banner;
        }

        public String getImage_home() {
            return image_home;
        }

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }
    }
}
