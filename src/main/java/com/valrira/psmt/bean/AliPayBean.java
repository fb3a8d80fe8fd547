package com.valrira.psmt.bean;

/** The Alipay order fields of a coin recharge: the same fields as a membership order's. */
public class AliPayBean extends AliPayInfoBean {
}
