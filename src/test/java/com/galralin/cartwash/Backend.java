package com.galralin.cartwash;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galralin.cartwash.bean.SendSmsCodeInfo;
import com.galralin.cartwash.bean.UserInfo;
import com.galralin.cartwash.retrofitclient.BaseSubscriber;
import com.galralin.cartwash.retrofitclient.ExceptionHandle;
import com.galralin.cartwash.retrofitclient.HttpResponse;
import com.galralin.cartwash.retrofitclient.RetrofitClient;
import com.galralin.cartwash.server.BackendServer;
import com.galralin.cartwash.utils.PropertyUtil;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/**
 * The tests' one helper: starts the backend stand-in once per run on free ports and points the
 * app's settings at it (before ApiService is first read), and logs a user in the way
 * LoginUserActivity does.
 */
public final class Backend {
    private static BackendServer server;
    private static final AtomicInteger mobiles = new AtomicInteger((int) (System.nanoTime() % 100000));

    public static synchronized BackendServer server() {
        if (server == null) {
            server = BackendServer.start(0, 0);
            server.store().readyDelayMs = 300;
            server.store().stageDelayMs = 300;
            System.setProperty("cartwash.host", server.baseUrl());
            System.setProperty("cartwash.tcp.host", "127.0.0.1");
            System.setProperty("cartwash.tcp.port", String.valueOf(server.tcpPort()));
        }
        return server;
    }

    /** A mobile no other test has used in this run. */
    public static String newMobile() {
        return String.format("139%08d", mobiles.incrementAndGet());
    }

    /** Logs a new user in and saves it as the app's user. */
    public static UserInfo login() {
        return login(newMobile());
    }

    public static UserInfo login(String mobile) {
        server();
        enableClicks();
        HttpResponse<SendSmsCodeInfo> sms = call(s -> RetrofitClient.getInstance().postMapSendSms(mobile, "", s));
        String msgId = sms.getData().getMsg_id();
        HttpResponse<UserInfo> login = call(s -> RetrofitClient.getInstance()
                .postMapUserLogin(mobile, server.smsCode(msgId), msgId, s));
        assertEquals(login.getMsg(), "0", login.getCode());
        PropertyUtil.getPropertyUtil().saveUserInfo(login.getData());
        return login.getData();
    }

    /**
     * ButterKnife's click listeners ignore clicks until the main looper runs the re-enable they
     * post; Robolectric drops that between tests, so a test that ends on a click would silence
     * the next test's clicks.
     */
    private static void enableClicks() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Makes one RetrofitClient call and waits for what reaches onNext; onError fails the test. */
    public static <T> T call(Consumer<BaseSubscriber<T>> request) {
        AtomicReference<T> answer = new AtomicReference<>();
        AtomicReference<ExceptionHandle.ResponeThrowable> error = new AtomicReference<>();
        request.accept(new BaseSubscriber<T>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                error.set(e);
            }

            @Override
            public void onNext(T t) {
                answer.set(t);
            }
        });
        waitFor(() -> answer.get() != null || error.get() != null);
        if (error.get() != null) {
            throw new AssertionError(error.get().message, error.get());
        }
        return answer.get();
    }

    /** Runs the main looper until the condition holds; 10 s at the most. */
    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("not within 10 s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
