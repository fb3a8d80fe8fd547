package com.valrira.psmt.bean;

import java.util.List;

public class RecharHistoryBean {
    private List<LogsBean> logs;

    public List<LogsBean> getLogs() {
        return logs;
    }

    public static class LogsBean {
    }
}
