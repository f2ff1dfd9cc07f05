package com.galralin.cartwash.activity;

import android.content.Context;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;

import java.io.File;

/**
 * Bank-card recognition through Baidu OCR (the caller has fetched the token). Not a screen: only
 * recBankCard is used. The listener gets the service's JSON; when nothing is recognised it gets
 * the same JSON with bank_card_type 0 (不能识别), so the caller's switch handles both.
 */
public class RecognizeServiceActivity {

    public interface ServiceListener {
        void onResult(String result);
    }

    public static void recBankCard(Context ctx, String filePath, final ServiceListener listener) {
        BankCardParams param = new BankCardParams();
        param.setImageFile(new File(filePath));
        OCR.getInstance(ctx).recognizeBankCard(param, new OnResultListener<BankCardResult>() {
            @Override
            public void onResult(BankCardResult result) {
                listener.onResult(result.getJsonRes());
            }

            @Override
            public void onError(OCRError error) {
                listener.onResult("{\"result\":{\"bank_card_number\":\"\",\"bank_name\":\"\",\"bank_card_type\":0}}");
            }
        });
    }
}
