package com.dtk.lib_base.entity;

/**
 * The envelope of every answer: status (ResultCodes.SUCCESS or an error), msg and the data.
 */
public class BaseResult<T> {

    private int status;
    private String msg;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * The payload, whose type the subclass fixes, e.g. ResponseSignInfo.Data for sign-in answers.
     */
    public T getData() {
        return data;
    }
}
