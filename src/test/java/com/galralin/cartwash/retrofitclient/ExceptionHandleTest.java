/*
 * Checks how ExceptionHandle.handleException turns each kind of failure into a ResponeThrowable
 * with a code and a user message, and that the original throwable is always kept as the cause. The
 * tests cover HTTP statuses that have their own text, statuses that fall back to the network text,
 * parse and transport failures, and the UNKNOWN fallback. The last test also shows that a
 * ServerException keeps its own code and message.
 */
package com.galralin.cartwash.retrofitclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.junit.Test;

import retrofit2.HttpException;
import retrofit2.Response;

public class ExceptionHandleTest {

    /**
     * Passes e.toString() as the assertion message so a failing case names its exception;
     * assertSame checks that the original throwable itself becomes the cause, not a wrapper around
     * it.
     */
    private static void assertMapped(Throwable e, int code, String message) {
        ExceptionHandle.ResponeThrowable t = ExceptionHandle.handleException(e);
        assertEquals(e.toString(), code, t.code);
        assertEquals(e.toString(), message, t.message);
        assertSame(e, t.getCause());
    }

    private static HttpException http(int status) {
        // Only the status reaches the mapping, so an empty plain-text error body is enough.
        return new HttpException(Response.error(status, ResponseBody.create(MediaType.parse("text/plain"), "")));
    }

    @Test
    public void httpStatusesWithACaseGetTheirOwnText() {
        int code = ExceptionHandle.ERROR.HTTP_ERROR;
        assertMapped(http(400), code, "资源不可用");
        assertMapped(http(401), code, "Unauthorized 客户试图未经授权访问受密码保护的页面");
        assertMapped(http(403), code, "Forbidden 资源不可用");
        assertMapped(http(404), code, "无法找到指定位置的资源");
        // 408 is a client status, yet the code gives it the same server-error text as 500 and 504.
        assertMapped(http(408), code, "服务器端错误");
        assertMapped(http(500), code, "服务器端错误");
        assertMapped(http(504), code, "服务器端错误");
    }

    @Test
    public void otherHttpStatusesGetTheNetworkText() {
        int code = ExceptionHandle.ERROR.HTTP_ERROR;
        assertMapped(http(502), code, "网络错误,请检查网络情况");
        assertMapped(http(503), code, "网络错误,请检查网络情况");
        // 418 has no case of its own, so it gets the same default text as 502 and 503.
        assertMapped(http(418), code, "网络错误,请检查网络情况");
        // what the RxJava call adapter throws is a subclass of retrofit2.HttpException
        assertMapped(new retrofit2.adapter.rxjava.HttpException(Response.error(404,
                ResponseBody.create(MediaType.parse("text/plain"), ""))), code, "无法找到指定位置的资源");
    }

    @Test
    public void parseAndTransportFailures() {
        int parse = ExceptionHandle.ERROR.PARSE_ERROR;
        assertMapped(new JsonParseException("bad"), parse, "解析错误");
        assertMapped(new JsonSyntaxException("bad"), parse, "解析错误");
        assertMapped(new JSONException("bad"), parse, "解析错误");
        assertMapped(new android.net.ParseException("bad"), parse, "解析错误");

        assertMapped(new ConnectException("refused"), ExceptionHandle.ERROR.NETWORD_ERROR, "连接失败,请检查网络");
        assertMapped(new SSLHandshakeException("bad certificate"), ExceptionHandle.ERROR.SSL_ERROR, "证书验证失败");
        assertMapped(new ConnectTimeoutException("slow"), ExceptionHandle.ERROR.TIMEOUT_ERROR, "连接超时");
        assertMapped(new SocketTimeoutException("slow"), ExceptionHandle.ERROR.TIMEOUT_ERROR, "连接超时");
        assertMapped(new UnknownHostException("nowhere"), ExceptionHandle.ERROR.NETWORD_ERROR, "网络错误,请检查网络情况");
    }

    @Test
    public void anythingElseIsUnknownAndServerExceptionsPassThrough() {
        assertMapped(new IOException("unexpected end of stream"), ExceptionHandle.ERROR.UNKNOWN, "未知错误");
        assertMapped(new IllegalStateException(), ExceptionHandle.ERROR.UNKNOWN, "未知错误");
        // Only android.net.ParseException counts as a parse error; java.text.ParseException has
        // the same simple name but falls through to UNKNOWN.
        assertMapped(new java.text.ParseException("not android.net's", 0), ExceptionHandle.ERROR.UNKNOWN, "未知错误");

        // ServerException is an inner class, so it needs an enclosing ExceptionHandle instance;
        // its code and message pass through as set, for example 7 and the balance text.
        ExceptionHandle.ServerException server = new ExceptionHandle().new ServerException();
        server.code = 7;
        server.message = "账户余额不足";
        assertMapped(server, 7, "账户余额不足");
    }
}
