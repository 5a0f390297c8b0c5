/*
 * Response listing the products of one series. Each product carries an id, a name, two images, a
 * count of users who want it and the user toys recorded for it. The toys use the shared
 * ToyScanBean row type.
 */
package com.calveno.roboapp.entity.toy;

import java.util.List;

/**
 * 某产品系列的全部产品
 */
public class ToyProductBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String productId;
        private String productName;
        private String productImageHave;
        private String productImageLose;
        /**
         * A plain count; the list of wanting users themselves is a separate response,
         * WantsToyBean.
         */
        private int userWantsCount;
        private List<ToyScanBean.DataBean.UserToyListBean> userToyList;

        public String getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public String getProductImageHave() {
            return productImageHave;
        }

        public String getProductImageLose() {
            return productImageLose;
        }

        public int getUserWantsCount() {
            return userWantsCount;
        }

        public List<ToyScanBean.DataBean.UserToyListBean> getUserToyList() {
            return userToyList;
        }
    }
}
