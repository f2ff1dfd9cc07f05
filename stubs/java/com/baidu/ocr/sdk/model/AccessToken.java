// Stand-in for Baidu OCR (com.baidu.ocr.sdk.model), a recognition server that can't be had here:
// the token an initialised OCR works with.
package com.baidu.ocr.sdk.model;

public class AccessToken {
    private final String accessToken;

    public AccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
