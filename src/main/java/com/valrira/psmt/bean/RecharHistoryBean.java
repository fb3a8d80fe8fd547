/*
 * Holds recharge log entries, each a money string and a creation time string, both unparsed.
 */
package com.valrira.psmt.bean;

import java.util.List;

public class RecharHistoryBean {
    private List<LogsBean> logs;

    public List<LogsBean> getLogs() {
        return logs;
    }

    public static class LogsBean {
        private String money;
        private String create_time;

        public String getMoney() {
            return money;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
