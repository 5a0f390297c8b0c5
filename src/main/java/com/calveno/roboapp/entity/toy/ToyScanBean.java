/*
 * Response for one product together with its list of user toys. DataBean.UserToyListBean is also
 * the toy row type inside ToyCabinetBean and ToyProductBean, so a change to its fields changes all
 * three responses. Time fields are boxed, so a missing value stays null rather than 0.
 */
package com.calveno.roboapp.entity.toy;

import java.util.List;

/**
 * 扫码、激活、转手返回的产品及用户玩具
 */
public class ToyScanBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String productId;
        private String productName;
        private String productImageHave;
        private List<UserToyListBean> userToyList;

        public String getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public String getProductImageHave() {
            return productImageHave;
        }

        public List<UserToyListBean> getUserToyList() {
            return userToyList;
        }

        /**
         * One toy held by one user: codes identifying the toy, the owner's profile and messaging
         * id, times, and ranking figures.
         */
        public static class UserToyListBean {
            private String userToyId;
            private String toyCode;
            private String identityCoding;
            private String userId;
            private String displayName;
            private String avatar;
            private String imAccId;
            /**
             * Boxed Long, so absence stays null; unboxing a null into a long throws
             * NullPointerException, so check before using it as a primitive.
             */
            private Long birthday;
            private Long activationTime;//未激活为空
            /**
             * Also boxed; the same null check applies as for birthday and activationTime.
             */
            private Long acquireTime;
            /**
             * haveRankings is an int, while rankingRatio is kept as text and never parsed here.
             */
            private int haveRankings;
            private String rankingRatio;

            public String getUserToyId() {
                return userToyId;
            }

            public String getToyCode() {
                return toyCode;
            }

            public String getIdentityCoding() {
                return identityCoding;
            }

            public String getUserId() {
                return userId;
            }

            public String getDisplayName() {
                return displayName;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getImAccId() {
                return imAccId;
            }

            public Long getBirthday() {
                return birthday;
            }

            public Long getActivationTime() {
                return activationTime;
            }

            public Long getAcquireTime() {
                return acquireTime;
            }

            public int getHaveRankings() {
                return haveRankings;
            }

            public String getRankingRatio() {
                return rankingRatio;
            }
        }
    }
}
