/*
 * Pulls the status, result code and auth code out of an Alipay auth response map. The constructor
 * reads "resultStatus" directly and splits "result" on '&'. Only pieces starting with result_code=
 * or auth_code= are kept, and getValue optionally strips surrounding quotes. Fields that were not
 * found stay null.
 */
package com.fenvinex.fitapp.alipay;

import java.util.Map;

/**
 * 支付宝授权结果：result 形如 success="true"&auth_code="xxx"&result_code="200"
 */
public class AuthResult {

    private String resultStatus;
    private String resultCode;
    private String authCode;

    /**
     * A null map leaves all three fields null; a map without "result" sets only resultStatus.
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (result == null) {
            return;
        }
        // Pieces with other keys are ignored, and if a key appears twice the later piece wins.
        for (String value : result.split("&")) {
            if (value.startsWith("result_code=")) {
                resultCode = getValue(value, removeBrackets);
            } else if (value.startsWith("auth_code=")) {
                authCode = getValue(value, removeBrackets);
            }
        }
    }

    /**
     * Takes everything after the first '=', so '=' inside the value survives. For example,
     * auth_code="xyz" gives "\"xyz\"", and with removeBrackets it gives xyz.
     */
    private String getValue(String keyValue, boolean removeBrackets) {
        String value = keyValue.substring(keyValue.indexOf('=') + 1);
        // The length check keeps a value made of a single quote character from being treated as
        // both opening and closing quote.
        if (removeBrackets && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
            value = value.substring(1, value.length() - 1);
        }
        return value;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
