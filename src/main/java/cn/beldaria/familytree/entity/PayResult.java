/*
 * Copies the two entries named resultStatus and result out of a String map into fields and offers
 * getters for them.
 */
package cn.beldaria.familytree.entity;

import android.text.TextUtils;

import java.util.Map;

/**
 * Result of an Alipay PayTask call, read from the map it returns.
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves both fields null instead of throwing.
        if (rawResult == null) {
            return;
        }
        // Other keys are ignored; a map with resultStatus, result and a third key yields only the
        // first two.
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
