/*
 * Produces the sign that a request model carries: a fixed-length fingerprint of its serialized
 * fields.
 */
package com.beltezo.android.mobilepaysdk.encryption;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Signs a request: the MD5, in upper-case hex, of its JSON with the keys sorted.
 */
public class HFSignUtils {

    public static String getSign(Object model) {
        // Sorted fields and sorted map keys make equal models serialize, and so sign, the same
        // way.
        String json = JSON.toJSONString(model, SerializerFeature.MapSortField, SerializerFeature.SortField);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(json.getBytes(StandardCharsets.UTF_8));
            StringBuilder sign = new StringBuilder();
            for (byte b : digest) {
                // %02X pads each of the 16 digest bytes to two digits, which gives 32 characters;
                // a byte of -1 becomes FF.
                sign.append(String.format("%02X", b));
            }
            return sign.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
