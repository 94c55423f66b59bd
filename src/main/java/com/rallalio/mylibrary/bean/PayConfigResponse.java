/*
 * Filled by Gson from the pay configuration response; VipCenterActivity lists each VipConfig by
 * name and sends its vip level with the WeChat or Alipay price string when that price is tapped.
 */
package com.rallalio.mylibrary.bean;

import java.util.List;

/** The VIP levels on sale, each with its WeChat and Alipay price. */
public class PayConfigResponse {
    private List<VipConfig> list;

    public List<VipConfig> getList() {
        return list;
    }

    public static class VipConfig {
        private int vip;
        private String name;
        private String wx_price;
        private String ali_price;

        public int getVip() {
            return vip;
        }

        public String getName() {
            return name;
        }

        public String getWx_price() {
            return wx_price;
        }

        public String getAli_price() {
            return ali_price;
        }
    }
}
