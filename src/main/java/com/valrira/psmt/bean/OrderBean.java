/*
 * Describes one order in a list: ids, status, amount, creation and payment times, the products
 * bought, and an optional refund. Every scalar is a string, including amount and the times, so
 * parse them before comparing or sorting.
 */
package com.valrira.psmt.bean;

import java.util.List;

public class OrderBean {
    private String id;
    private String orderid;
    /**
     * A string code. Compare it with equals, not ==, because string identity is not guaranteed.
     */
    private String status;
    private String amount;
    private String create_time;
    private String pay_time;
    private List<ProductBean> product;
    /**
     * Null unless the source supplied a refund object. Check it before reading its id or status.
     */
    private RefundBean refund;

    public String getId() {
        return id;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getStatus() {
        return status;
    }

    public String getAmount() {
        return amount;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getPay_time() {
        return pay_time;
    }

    public List<ProductBean> getProduct() {
        return product;
    }

    public RefundBean getRefund() {
        return refund;
    }

    public static class RefundBean {
        private String id;
        private String status;

        public String getId() {
            return id;
        }

        public String getStatus() {
            return status;
        }
    }

    /**
     * is_package is a String here but an int in OrderInfoBean and ShoppingCartBean. Code shared
     * between these types must convert it.
     */
    public static class ProductBean {
        private String p_id;
        private String title;
        private String img;
        private String subject;
        private String is_package;
        private int videos;
        private int q_num;
        private int chapters_num;
        /**
         * An int flag kept apart from the string is_package. Both can be present at once.
         */
        private int new_package;

        public String getP_id() {
            return p_id;
        }

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public String getSubject() {
            return subject;
        }

        public String getIs_package() {
            return is_package;
        }

        public int getVideos() {
            return videos;
        }

        public int getQ_num() {
            return q_num;
        }

        public int getChapters_num() {
            return chapters_num;
        }

        public int getNew_package() {
            return new_package;
        }
    }
}
