package com.galralin.cartwash.bean;

/**
 * The bank-card recognition result, parsed with Gson from the OCR service's JSON:
 * {"log_id":..,"result":{"bank_card_number":..,"bank_name":..,"bank_card_type":..}}.
 * bank_card_type 0 unknown, 1 debit card, 2 credit card.
 */
public class BankCardInfo {
    private long log_id;
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String bank_card_number;
        private String bank_name;
        private int bank_card_type;

        public String getBank_card_number() {
            return bank_card_number;
        }

        public String getBank_name() {
            return bank_name;
        }

        public int getBank_card_type() {
            return bank_card_type;
        }
    }
}
