/*
 * Carries the translation API's reply as nested read-only objects. A caller reaches the text
 * through getData().getResult().getTrans_result().getDst() and should check code first, because
 * each level stays null unless the parser filled it.
 */
package com.rallalio.zangyu.bean;

/**
 * The translation API's answer: code 0 is success, and data.result.trans_result holds the text.
 */
public class ResponseData {
    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private Result result;

        public Result getResult() {
            return result;
        }
    }

    public static class Result {
        private TransResult trans_result;

        public TransResult getTrans_result() {
            return trans_result;
        }
    }

    public static class TransResult {
        private String dst;

        public String getDst() {
            return dst;
        }
    }
}
