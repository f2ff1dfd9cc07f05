// Stand-in for Baidu OCR (com.baidu.ocr.sdk.model), a recognition server that can't be had here:
// a read bank card, also as the service's JSON:
// {"log_id":<n>,"result":{"bank_card_number":"<digits>","bank_name":"","bank_card_type":1}}
// (type 1 = debit card; the bank's name is not known here, so it is empty).
package com.baidu.ocr.sdk.model;

public class BankCardResult {
    private static final int TYPE_DEBIT = 1;
    private final long logId;
    private final String bankCardNumber;

    public BankCardResult(long logId, String bankCardNumber) {
        this.logId = logId;
        this.bankCardNumber = bankCardNumber;
    }

    public String getBankCardNumber() {
        return bankCardNumber;
    }

    public String getJsonRes() {
        return "{\"log_id\":" + logId + ",\"result\":{\"bank_card_number\":\"" + bankCardNumber
                + "\",\"bank_name\":\"\",\"bank_card_type\":" + TYPE_DEBIT + "}}";
    }
}
