/*
 * Prepares a signed request for the web translation API. buildHttpBody makes the JSON and
 * buildHttpHeader signs exactly that string, so the caller must send the same body it signed. The
 * signature covers the host and path of HomeFragment.HOST, the current GMT date and the body
 * digest, and the headers carry each of those values as signed.
 */
package com.rallalio.zangyu.util;

import android.util.Base64;

import com.google.gson.JsonObject;
import com.rallalio.zangyu.ui.translate.HomeFragment;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Builds the request of the web translation API: the JSON body and the headers that sign it.
 */
public class TranslateUtil {

    /**
     * The app id, the direction, and the text in Base64.
     */
    public static String buildHttpBody(String from, String to, String text) {
        JsonObject common = new JsonObject();
        common.addProperty("app_id", Constants.TRANSLATE_APP_ID);
        JsonObject business = new JsonObject();
        business.addProperty("from", from);
        business.addProperty("to", to);
        JsonObject data = new JsonObject();
        // The text is encoded as UTF-8 before Base64, so any script survives inside the JSON, and
        // NO_WRAP keeps the value on one line.
        data.addProperty("text", base64(text.getBytes(StandardCharsets.UTF_8)));
        JsonObject body = new JsonObject();
        body.add("common", common);
        body.add("business", business);
        body.add("data", data);
        // toString gives compact JSON. The digest is taken over these exact characters, so
        // reformatting the body afterwards would break the signature.
        return body.toString();
    }

    /**
     * The digest is the SHA-256 of this exact body; the signature is an HMAC-SHA256 with the key
     * over host, date, request line and digest.
     */
    public static Map<String, String> buildHttpHeader(String body) throws Exception {
        URL url = new URL(HomeFragment.HOST);
        // Locale.US keeps the day and month names in English whatever the device language, and the
        // GMT zone makes the trailing zone read GMT, the form HTTP dates use.
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        String date = format.format(new Date());
        // SHA-256 yields 32 bytes, which Base64 turns into 44 characters after the SHA-256=
        // prefix.
        String digest = "SHA-256=" + base64(MessageDigest.getInstance("SHA-256")
                .digest(body.getBytes(StandardCharsets.UTF_8)));
        // The four lines are joined by newlines with no trailing one, in the same order as the
        // headers list in the Authorization value.
        String signatureOrigin = "host: " + url.getHost() + "\n"
                + "date: " + date + "\n"
                + "POST " + url.getPath() + " HTTP/1.1\n"
                + "digest: " + digest;
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(Constants.TRANSLATE_KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        String signature = base64(mac.doFinal(signatureOrigin.getBytes(StandardCharsets.UTF_8)));

        Map<String, String> header = new HashMap<>();
        // The headers list names the signed lines in order, and the Date and Digest headers below
        // must carry the same strings that were signed.
        header.put("Authorization", "api_key=\"" + Constants.TRANSLATE_KEY + "\", algorithm=\"hmac-sha256\", "
                + "headers=\"host date request-line digest\", signature=\"" + signature + "\"");
        header.put("Content-Type", "application/json");
        header.put("Accept", "application/json,version=1.0");
        header.put("Host", url.getHost());
        header.put("Date", date);
        header.put("Digest", digest);
        return header;
    }

    private static String base64(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
