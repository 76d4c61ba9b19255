package com.example.xiangqdyb3.net;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

/**
 * Posts a form to the backend and hands the parsed reply to a Handler on the main thread.
 */
public class Http {
    private static final String TAG = "Http";

    /**
     * Posts params as a form to url; the reply, parsed into cls, reaches handler as a Message with
     * this what and the bean as obj. A null handler gets nothing, and neither does any handler when
     * the request fails or the reply can't be read.
     */
    public static <T> void post(Context context, String url, Map<String, Object> params,
                                final Handler handler, final Class<T> cls, final int what) {
        RequestParams requestParams = new RequestParams(url);
        for (Map.Entry<String, Object> param : params.entrySet()) {
            // Every value becomes text through String.valueOf; a null value is sent as "null".
            requestParams.addBodyParameter(param.getKey(), String.valueOf(param.getValue()));
        }
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                T bean;
                try {
                    // Gson returns null for an empty reply, which the null check below drops.
                    bean = new Gson().fromJson(result, cls);
                } catch (JsonParseException e) {
                    Log.e(TAG, "unreadable reply: " + result, e);
                    return;
                }
                if (handler != null && bean != null) {
                    // obtainMessage sets what and obj, the fields the receiving handler reads.
                    handler.sendMessage(handler.obtainMessage(what, bean));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e(TAG, "request failed", ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * 32 lower-case hex digits of the MD5 of text (UTF-8).
     */
    public static String md5_encrypt(String text) {
        try {
            // text must not be null; UTF-8 fixes the bytes regardless of the platform's default
            // charset.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // e.g. byte -1 becomes 255 and prints as "ff"; %02x pads 10 to "0a", so the result
                // is always 32 digits.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not expected in practice.
            throw new IllegalStateException(e);
        }
    }

    /**
     * The text whose MD5 signs a call to service.
     */
    public static String getServce(String service) {
        // e.g. "newHome" gives "service=newHome"; nothing is escaped, so the name is used exactly
        // as passed.
        return "service=" + service;
    }
}
