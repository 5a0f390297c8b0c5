/*
 * Response describing a cabinet in three levels. A list of series, each with ids, names, images
 * and two URL strings, holds a list of products. Each product holds the user toys recorded for it.
 * The toy rows reuse ToyScanBean's user toy type, so one piece of code can read a toy whether it
 * came from a scan or from the cabinet.
 */
package com.calveno.roboapp.entity.toy;

import java.util.List;

/**
 * 玩具柜：按产品系列
 */
public class ToyCabinetBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One series; every field is filled only by reflection because there are no setters.
     */
    public static class DataBean {
        private String productSeriesId;
        private String productSeriesName;
        private String productSeriesType;//official 为官方系列
        private String productSeriesImage;
        private String productSeriesImageWeChat;
        /**
         * drawBoxUrl and shoppingUrl are kept as received; nothing here checks or parses them.
         */
        private String drawBoxUrl;
        private String shoppingUrl;
        private List<ProductListBean> productList;

        public String getProductSeriesId() {
            return productSeriesId;
        }

        public String getProductSeriesName() {
            return productSeriesName;
        }

        public String getProductSeriesType() {
            return productSeriesType;
        }

        public String getProductSeriesImage() {
            return productSeriesImage;
        }

        public String getProductSeriesImageWeChat() {
            return productSeriesImageWeChat;
        }

        public String getDrawBoxUrl() {
            return drawBoxUrl;
        }

        public String getShoppingUrl() {
            return shoppingUrl;
        }

        public List<ProductListBean> getProductList() {
            return productList;
        }

        /**
         * One product in the series; it has no product id, unlike ToyProductBean.DataBean.
         */
        public static class ProductListBean {
            private String productName;
            private String productType;
            /**
             * Two image strings are kept per product; the bean does not choose between them, so
             * callers must.
             */
            private String productImageHave;
            private String productImageLose;
            /**
             * Same element type as ToyScanBean.DataBean.userToyList, so toy rows look identical
             * across these responses.
             */
            private List<ToyScanBean.DataBean.UserToyListBean> userToyList;

            public String getProductName() {
                return productName;
            }

            public String getProductType() {
                return productType;
            }

            public String getProductImageHave() {
                return productImageHave;
            }

            public String getProductImageLose() {
                return productImageLose;
            }

            public List<ToyScanBean.DataBean.UserToyListBean> getUserToyList() {
                return userToyList;
            }
        }
    }
}
