/*
 * Generic response envelope holding a numeric status code, a message and a typed payload. The
 * observers read the code to choose between success and error handling. It implements Serializable
 * so whole responses can be serialized.
 */
package com.melmevio.lesiter.base.mvp;

import java.io.Serializable;

public class BaseModel<T> implements Serializable {
    public int code;
    public String msg;
    public T data;

    public BaseModel() {
    }

    public BaseModel(String msg, int code) {
        this.msg = msg;
        this.code = code;
    }

    public T getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        // The payload is printed under the label "result", not "data".
        return "BaseModel{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", result=" + data +
                '}';
    }
}
