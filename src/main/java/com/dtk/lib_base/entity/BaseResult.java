/*
 * Gson fills the fields by reflection, so they have no setters; T is the payload type that each
 * route names.
 */
package com.dtk.lib_base.entity;

/**
 * The envelope every API answer comes in: a code (0 is success), a message and the payload.
 */
public class BaseResult<T> {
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
