/*
 * Runs RetrofitClient against a local JDK HttpServer that records each request's path, query and
 * form fields and always answers code "5" with a message. The static block starts the server on a
 * free port and points cartwash.host at it before RetrofitClient is used; @AfterClass restores the
 * previous value. The tests check that a non-zero code still reaches onNext on the main thread
 * with the saved user in the form, and that a GET sends its parameters in the query. A last test
 * checks that a stopped server ends in onError with the network error code.
 */
package com.galralin.cartwash.retrofitclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galralin.cartwash.bean.UserInfo;
import com.galralin.cartwash.utils.PropertyUtil;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Robolectric shares one sandbox class loader among the test classes of a run that have the same
 * configuration, and ApiService.HOST is read once per class loader. The instrumentedPackages
 * setting below gives this class a configuration, and so a sandbox, of its own: it sees its own
 * cartwash.host whatever ran before it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.galralin.cartwash.retrofitclient")
public class RetrofitClientTest {
    /** The last request the server saw: its path, query and form fields. */
    private static final AtomicReference<String> lastPath = new AtomicReference<>();
    /**
     * Null when the request had no query string.
     */
    private static final AtomicReference<String> lastQuery = new AtomicReference<>();
    /**
     * For a GET the body is empty, so this holds an empty map.
     */
    private static final AtomicReference<Map<String, String>> lastForm = new AtomicReference<>();
    /**
     * Not final because the down-server test stops it and starts a new one.
     */
    private static HttpServer server;
    private static final int port;
    /**
     * Static initialisers run in textual order, so this reads the property before the static block
     * below overwrites it.
     */
    private static final String hostBefore = System.getProperty("cartwash.host");

    static {
        // ApiService.HOST is read once per class loader: set it before RetrofitClient is used.
        server = start(0);
        port = server.getAddress().getPort();
        // Retrofit rejects a base URL that does not end in "/", hence the trailing slash.
        System.setProperty("cartwash.host", "http://127.0.0.1:" + port + "/");
    }

    @AfterClass
    public static void restoreHost() {
        // System.setProperty throws on a null value, so a property that was absent is cleared
        // instead.
        if (hostBefore == null) {
            System.clearProperty("cartwash.host");
        } else {
            System.setProperty("cartwash.host", hostBefore);
        }
    }

    private static HttpServer start(int port) {
        try {
            HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            // The context "/" matches every path, so this one handler answers every endpoint.
            s.createContext("/", exchange -> {
                lastPath.set(exchange.getRequestURI().getPath());
                lastQuery.set(exchange.getRequestURI().getQuery());
                lastForm.set(parseForm(readAll(exchange.getRequestBody())));
                // A code other than "0" lets the tests show that such an answer still goes to
                // onNext rather than onError.
                byte[] body = "{\"code\":\"5\",\"msg\":\"订单已结束\"}".getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
                // Headers, with the exact body length, must be sent before the body; closing the
                // stream ends the exchange.
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream os = exchange.getResponseBody()) {
                    os.write(body);
                }
            });
            s.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    private static Map<String, String> parseForm(String body) throws UnsupportedEncodingException {
        Map<String, String> form = new HashMap<>();
        // Pairs without '=' or with an empty name are skipped. The value is everything after the
        // first '=', so "a=b=c" gives a → "b=c", and URLDecoder turns '+' into a space.
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    /** Records what reaches the subscriber, and on which thread. */
    private static class Recorder extends BaseSubscriber<HttpResponse> {
        final AtomicReference<HttpResponse> response = new AtomicReference<>();
        final AtomicReference<ExceptionHandle.ResponeThrowable> error = new AtomicReference<>();
        /**
         * Also serves as the signal that an answer arrived, since await polls it.
         */
        final AtomicReference<Thread> thread = new AtomicReference<>();

        @Override
        public void onNext(HttpResponse httpResponse) {
            thread.set(Thread.currentThread());
            response.set(httpResponse);
        }

        @Override
        public void onError(ExceptionHandle.ResponeThrowable e) {
            thread.set(Thread.currentThread());
            error.set(e);
        }

        void await() throws InterruptedException {
            long deadline = System.currentTimeMillis() + 20_000;
            while (thread.get() == null && System.currentTimeMillis() < deadline) {
                // Robolectric runs callbacks posted to the main looper only when it is idled, so
                // without this line an answer delivered there would never arrive.
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertNotNull("no answer within 20 s", thread.get());
            // The answer must come on the main looper's thread, not on the network thread.
            assertSame(Looper.getMainLooper().getThread(), thread.get());
        }
    }

    @Test
    public void aCodeOtherThanZeroReachesOnNextAndTheFormCarriesTheUser() throws Exception {
        // Saves user_id 42 and token tok-42, so the form checks below show that RetrofitClient
        // adds the saved user to each request.
        PropertyUtil.getPropertyUtil().saveUserInfo(
                new Gson().fromJson("{\"user_id\":\"42\",\"token\":\"tok-42\"}", UserInfo.class));
        Recorder recorder = new Recorder();

        RetrofitClient.getInstance().postOpenDoor("20240101", recorder);
        recorder.await();

        assertNull(recorder.error.get());
        assertEquals("5", recorder.response.get().getCode());
        assertEquals("订单已结束", recorder.response.get().getMsg());
        assertEquals("/appapi/car/postOpenDoor/", lastPath.get());
        assertEquals("20240101", lastForm.get().get("order_no"));
        assertEquals("42", lastForm.get().get("user_id"));
        assertEquals("tok-42", lastForm.get().get("token"));
    }

    @Test
    public void theGetRequestOfTheServiceSendsItsParametersInTheQuery() {
        // Builds the service directly on the same HOST, bypassing RetrofitClient, to test
        // ApiService's generic GET method on its own.
        ApiService service = new Retrofit.Builder().baseUrl(ApiService.HOST)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build().create(ApiService.class);
        Map<String, Object> params = new HashMap<>();
        params.put("order_no", "20240101");

        // Blocks this thread until the first emission, so neither a Recorder nor looper idling is
        // needed here.
        HttpResponse answer = service.excuteGetHttpResponse("appapi/car/getOrder/", params).toBlocking().first();

        assertEquals("5", answer.getCode());
        assertEquals("/appapi/car/getOrder/", lastPath.get());
        assertEquals("order_no=20240101", lastQuery.get());
    }

    @Test
    public void aServerThatIsDownReachesOnError() throws Exception {
        // With the server stopped, connecting to the port is refused; per ExceptionHandleTest,
        // ConnectException maps to NETWORD_ERROR with this text.
        server.stop(0);
        try {
            Recorder recorder = new Recorder();
            RetrofitClient.getInstance().postMapLoginout(recorder);
            recorder.await();

            assertNull(recorder.response.get());
            assertEquals(ExceptionHandle.ERROR.NETWORD_ERROR, recorder.error.get().code);
            assertEquals("连接失败,请检查网络", recorder.error.get().message);
        } finally {
            // Restarts the server so that tests running after this one still find it, since JUnit
            // does not fix test order.
            server = start(port); // back on the same port, which ApiService.HOST names
        }
    }
}
