/*
 * Response for a single product's ownership ranking. Unlike the list responses, data is one
 * object. It holds the product name and image, the total count of users who own it, and per-user
 * rows with each user's owned count.
 */
package com.calveno.roboapp.entity.toy;

import java.util.List;

/**
 * 玩具数量排行
 */
public class RankListBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String productName;
        private String productImageHave;
        private int haveUserCount;
        /**
         * Kept in the order received; the bean does no sorting, so rank order comes from the
         * response.
         */
        private List<UserHaveToyRankingsListBean> userHaveToyRankingsList;

        public String getProductName() {
            return productName;
        }

        public String getProductImageHave() {
            return productImageHave;
        }

        public int getHaveUserCount() {
            return haveUserCount;
        }

        public List<UserHaveToyRankingsListBean> getUserHaveToyRankingsList() {
            return userHaveToyRankingsList;
        }

        public static class UserHaveToyRankingsListBean {
            /**
             * userId is a String here, while other user beans use long ids, so compare them as
             * text or convert first.
             */
            private String userId;
            private String displayName;
            private String avatar;
            /**
             * Count for this one user, separate from haveUserCount, which counts users rather than
             * toys.
             */
            private int haveCount;

            public String getUserId() {
                return userId;
            }

            public String getDisplayName() {
                return displayName;
            }

            public String getAvatar() {
                return avatar;
            }

            public int getHaveCount() {
                return haveCount;
            }
        }
    }
}
