/*
 * Holds two lists: ads, each with only a title, and order messages, each with id, message,
 * dateline and status strings plus a checked flag. The order_message list and the checked flag
 * have setters, so a screen can swap the list or mark rows in place.
 */
package com.valrira.psmt.bean;

import java.util.List;

public class MessageBean {
    private List<AdsBean> ads;
    private List<OrderMessageBean> order_message;

    public List<AdsBean> getAds() {
        return ads;
    }

    public List<OrderMessageBean> getOrder_message() {
        return order_message;
    }

    /**
     * Replaces the whole list reference; the old list is neither copied nor merged.
     */
    public void setOrder_message(List<OrderMessageBean> order_message) {
        this.order_message = order_message;
    }

    public static class AdsBean {
        private String title;

        public String getTitle() {
            return title;
        }
    }

    public static class OrderMessageBean {
        private String id;
        private String message;
        private String dateline;
        private String status;
        /**
         * Reads false until it is set; since it is the only order-message field with a setter,
         * marks made on screen live only in this object.
         */
        private boolean checked;

        public String getId() {
            return id;
        }

        public String getMessage() {
            return message;
        }

        public String getDateline() {
            return dateline;
        }

        public String getStatus() {
            return status;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
