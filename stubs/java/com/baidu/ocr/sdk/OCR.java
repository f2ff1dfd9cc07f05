// Stand-in for Baidu OCR (com.baidu.ocr.sdk.OCR), a recognition server that can't be had here.
// initAccessTokenWithAkSk gives a token made from the key pair (an error for an empty key);
// recognizeBankCard reads the "photo" written by the CameraActivity stand-in, which holds the
// card number the user typed: 12 to 19 digits (spaces and dashes ignored) are answered as a debit
// card, anything else with an OCRError. Answers come on the main thread; release() drops the token.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;

public class OCR {
    private static final int ERROR_NO_TOKEN = 110;
    private static final int ERROR_NOT_RECOGNIZED = 216633;
    private static OCR instance;
    private final Handler main = new Handler(Looper.getMainLooper());
    private AccessToken token;

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    public void initAccessTokenWithAkSk(final OnResultListener<AccessToken> listener, Context context,
                                        final String ak, final String sk) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (ak == null || ak.isEmpty() || sk == null || sk.isEmpty()) {
                    listener.onError(new OCRError(ERROR_NO_TOKEN, "empty API key or secret key"));
                    return;
                }
                token = new AccessToken(UUID.nameUUIDFromBytes((ak + ":" + sk).getBytes(StandardCharsets.UTF_8)).toString());
                listener.onResult(token);
            }
        });
    }

    public void recognizeBankCard(final BankCardParams params, final OnResultListener<BankCardResult> listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Object answer = read(params.getImageFile());
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (answer instanceof BankCardResult) {
                            listener.onResult((BankCardResult) answer);
                        } else {
                            listener.onError((OCRError) answer);
                        }
                    }
                });
            }
        }, "OCR bank card").start();
    }

    private Object read(File file) {
        if (token == null) {
            return new OCRError(ERROR_NO_TOKEN, "no access token");
        }
        String text;
        try {
            text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException | RuntimeException e) {
            return new OCRError(ERROR_NOT_RECOGNIZED, "cannot read image " + file);
        }
        String number = text.replaceAll("[\\s-]", "");
        if (!number.matches("\\d{12,19}")) {
            return new OCRError(ERROR_NOT_RECOGNIZED, "no bank card number in the image");
        }
        return new BankCardResult(System.currentTimeMillis(), number);
    }

    public void release() {
        token = null;
    }
}
