/*
 * Turns any failure raised during a request into a ResponeThrowable carrying an integer code and a
 * Chinese message for display. HTTP status errors get HTTP_ERROR and a message chosen by status, a
 * ServerException passes its own code and message through, and parse, connection, certificate,
 * timeout and unknown-host failures get the matching ERROR code. Anything else, a null argument
 * included, becomes UNKNOWN.
 */
package com.galralin.cartwash.retrofitclient;

import android.net.ParseException;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

import retrofit2.HttpException;

/**
 * 统一处理异常
 */
public class ExceptionHandle {

    /**
     * Status codes matched against HttpException.code(); BAD_GATEWAY and SERVICE_UNAVAILABLE have
     * no case below, so a 502 or 503 gets the default network-error text.
     */
    public static final int UNAUTHORIZED = 401;
    public static final int FORBIDDEN = 403;
    public static final int NOT_FOUND = 404;
    public static final int REQUEST_TIMEOUT = 408;
    public static final int INTERNAL_SERVER_ERROR = 500;
    public static final int BADREQUEST = 400;
    public static final int BAD_GATEWAY = 502;
    public static final int SERVICE_UNAVAILABLE = 503;
    public static final int GATEWAY_TIMEOUT = 504;

    /**
     * Returns on the first matching type check; the original throwable becomes the cause, so
     * ex.getMessage() reports cause.toString(), while the display text lives in the separate
     * message field.
     */
    public static ResponeThrowable handleException(Throwable e) {
        ResponeThrowable ex;
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            ex = new ResponeThrowable(e, ERROR.HTTP_ERROR);
            // 408, 504 and 500 share one server-error text; 400 and 403 share the
            // resource-unavailable text, with 403 adding an English prefix.
            switch (httpException.code()) {
                case BADREQUEST:
                    ex.message = "资源不可用";
                    break;
                case UNAUTHORIZED:
                    ex.message = "Unauthorized " + "客户试图未经授权访问受密码保护的页面";
                    break;
                case FORBIDDEN:
                    ex.message = "Forbidden " + "资源不可用";
                    break;
                case NOT_FOUND:
                    ex.message = "无法找到指定位置的资源";
                    break;
                case REQUEST_TIMEOUT:
                case GATEWAY_TIMEOUT:
                case INTERNAL_SERVER_ERROR:
                    ex.message = "服务器端错误";
                    break;
                default:
                    ex.message = "网络错误,请检查网络情况";
                    break;
            }
            return ex;
        } else if (e instanceof ServerException) {
            // The code and message come from the ServerException's own fields rather than from
            // ERROR, so a null message stays null.
            ServerException resultException = (ServerException) e;
            ex = new ResponeThrowable(resultException, resultException.code);
            ex.message = resultException.message;
            return ex;
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            ex = new ResponeThrowable(e, ERROR.PARSE_ERROR);
            ex.message = "解析错误";
            return ex;
        } else if (e instanceof ConnectException) {
            ex = new ResponeThrowable(e, ERROR.NETWORD_ERROR);
            ex.message = "连接失败,请检查网络";
            return ex;
        } else if (e instanceof SSLHandshakeException) {
            ex = new ResponeThrowable(e, ERROR.SSL_ERROR);
            ex.message = "证书验证失败";
            return ex;
        } else if (e instanceof ConnectTimeoutException) {
            ex = new ResponeThrowable(e, ERROR.TIMEOUT_ERROR);
            ex.message = "连接超时";
            return ex;
        } else if (e instanceof SocketTimeoutException) {
            ex = new ResponeThrowable(e, ERROR.TIMEOUT_ERROR);
            ex.message = "连接超时";
            return ex;
        } else if (e instanceof UnknownHostException) {
            ex = new ResponeThrowable(e, ERROR.NETWORD_ERROR);
            ex.message = "网络错误,请检查网络情况";
            return ex;
        } else {
            // A null e fails every instanceof test and lands here with a null cause.
            ex = new ResponeThrowable(e, ERROR.UNKNOWN);
            ex.message = "未知错误";
            return ex;
        }
    }

    /**
     * 约定异常
     */
    class ERROR {
        /**
         * 未知错误
         */
        public static final int UNKNOWN = 1000;
        /**
         * 解析错误
         */
        public static final int PARSE_ERROR = 1001;
        /**
         * 网络错误
         */
        public static final int NETWORD_ERROR = 1002;
        /**
         * 协议出错
         */
        public static final int HTTP_ERROR = 1003;

        /**
         * 证书出错
         */
        public static final int SSL_ERROR = 1005;

        /**
         * 连接超时
         */
        public static final int TIMEOUT_ERROR = 1006;
    }

    /**
     * Non-static inner class, so creating one needs an enclosing ExceptionHandle instance; code
     * and message default to 0 and null until assigned.
     */
    public class ServerException extends RuntimeException {
        public int code;
        public String message;
    }

    /**
     * Checked exception whose constructor passes only the cause to super, so message must be
     * assigned afterwards, as each branch of handleException does.
     */
    public static class ResponeThrowable extends Exception {
        public int code;
        public String message;

        public ResponeThrowable(Throwable throwable, int code) {
            super(throwable);
            this.code = code;
        }
    }
}
