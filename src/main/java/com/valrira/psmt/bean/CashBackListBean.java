/*
 * Holds a list of cash-back records, each with a type, description, creation time and money as
 * strings, plus an int status.
 */
package com.valrira.psmt.bean;

import java.util.List;

public class CashBackListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String type;
        private String desc;
        private String create_time;
        private String money;
        /**
         * status is the only int here and reads 0 when absent, so a missing value cannot be told
         * apart from a real 0.
         */
        private int status;

        public String getType() {
            return type;
        }

        public String getDesc() {
            return desc;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getMoney() {
            return money;
        }

        public int getStatus() {
            return status;
        }
    }
}
