// Stand-in for Baidu OCR (com.baidu.ocr.sdk), a recognition server that can't be had here: gets
// the answer of a call.
package com.baidu.ocr.sdk;

import com.baidu.ocr.sdk.exception.OCRError;

public interface OnResultListener<T> {
    void onResult(T result);

    void onError(OCRError error);
}
