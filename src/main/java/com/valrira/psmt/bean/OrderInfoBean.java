/*
 * Describes an order being checked out: ids, status, the coin total and balance, and each product
 * with its chapters. Amounts are strings, so compare them numerically. As text, "100" sorts before
 * "50".
 */
package com.valrira.psmt.bean;

import java.util.List;

public class OrderInfoBean {
    private String id;
    private String orderid;
    private String status;
    private String total;
    private String balance;
    /**
     * Null until filled. Iterate it only after a null check.
     */
    private List<OrderCommonBean> products;

    public String getId() {
        return id;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getStatus() {
        return status;
    }

    /** The order's price in coins, before any coupon. */
    public String getTotal() {
        return total;
    }

    /** The user's coin balance. */
    public String getBalance() {
        return balance;
    }

    public List<OrderCommonBean> getProducts() {
        return products;
    }

    /**
     * price and yprice are strings, while is_package and the counts are ints. Parse the prices,
     * e.g. "19.9" with Double.parseDouble, before summing a cart.
     */
    public static class OrderCommonBean {
        private String name;
        private String img;
        private String validity;
        private String price;
        private String yprice;
        private int is_package;
        private int count;
        private int videos;
        private int q_num;
        /**
         * Filled for a package listing its chapters. It may be null or empty for a single course.
         */
        private List<ChaptersBean> chapters;

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public String getValidity() {
            return validity;
        }

        public String getPrice() {
            return price;
        }

        public String getYprice() {
            return yprice;
        }

        public int getIs_package() {
            return is_package;
        }

        public int getCount() {
            return count;
        }

        public int getVideos() {
            return videos;
        }

        public int getQ_num() {
            return q_num;
        }

        public List<ChaptersBean> getChapters() {
            return chapters;
        }

        public static class ChaptersBean {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
