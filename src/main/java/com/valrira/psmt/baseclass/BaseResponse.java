/*
 * Wraps every API reply, with the payload typed by T; the fields have getters only, so callers can
 * read a reply but not change it.
 */
package com.valrira.psmt.baseclass;

/**
 * Reply envelope of every API call: {"code":0,"msg":"ok","data":...}. code 0 means success.
 */
public class BaseResponse<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
