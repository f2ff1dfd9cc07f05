package com.galralin.cartwash.retrofitclient;

/**
 * The envelope most answers come in: {"code":"0","msg":"...","data":...}. code is a String and "0"
 * means success; any other code still reaches onNext, and the caller decides. creditesCount is
 * only sent by the credits shop.
 */
public class HttpResponse<T> {
    private String code;
    private String msg;
    /**
     * Public: some callers read the field itself (response.data.getType()).
     */
    public T data;
    private String creditesCount;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public String getCreditesCount() {
        return creditesCount;
    }
}
