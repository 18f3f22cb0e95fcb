/*
 * Works through the static field PayTask.payer: install sets it and uninstall clears it, and the
 * choice holds for the whole process in between. pay parses the URL-encoded order string and POSTs
 * a success form to the order's notify_url with a fresh trade number. Only after a 200 answer does
 * it build the result map carrying that same number. Any failure, such as a missing key, is
 * rethrown as an unchecked RuntimeException.
 */
package com.alipay.sdk.app;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Test-only payer for the billing stand-in: plays the payment service paying the order string in full.
 * It tells the notify_url (out_trade_no, trade_no, trade_status=TRADE_SUCCESS, total_amount) and answers
 * resultStatus 9000 with alipay_trade_app_pay_response.trade_no, as AliPay reads it.
 */
public final class PaidPayer implements PayTask.Payer {

    public static void install() {
        PayTask.payer = new PaidPayer();
    }

    public static void uninstall() {
        PayTask.payer = null;
    }

    @Override
    public Map<String, String> pay(String orderInfo) {
        try {
            Map<String, String> order = new HashMap<>();
            // Each pair is split at its first '=', so values may contain '='. A pair without '='
            // makes substring throw, and the catch below wraps that. Only values are URL-decoded.
            for (String pair : orderInfo.split("&")) {
                int eq = pair.indexOf('=');
                order.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
            String outTradeNo = order.get("out_trade_no");
            String total = order.get("total_amount");
            // A fresh trade number built from System.nanoTime.
            String tradeNo = "T" + System.nanoTime();
            // Values are encoded again for the form body. A missing out_trade_no or total_amount
            // makes encode throw.
            String form = "out_trade_no=" + URLEncoder.encode(outTradeNo, "UTF-8") + "&trade_no=" + tradeNo
                    + "&trade_status=TRADE_SUCCESS&total_amount=" + URLEncoder.encode(total, "UTF-8");
            HttpURLConnection c = (HttpURLConnection) new URL(order.get("notify_url")).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = c.getOutputStream();
            out.write(form.getBytes("UTF-8"));
            out.close();
            // A rejected notification surfaces as an exception instead of a success result.
            if (c.getResponseCode() != 200) {
                throw new IllegalStateException("notify answered " + c.getResponseCode());
            }
            c.getInputStream().close();
            Map<String, String> result = new HashMap<>();
            result.put("resultStatus", "9000");
            // The JSON repeats the trade number that was sent in the notification, so the two
            // reports agree.
            result.put("result", "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\",\"trade_no\":\"" + tradeNo
                    + "\",\"out_trade_no\":\"" + outTradeNo + "\",\"total_amount\":\"" + total + "\"}}");
            result.put("memo", "");
            return result;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
