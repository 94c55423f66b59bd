/*
 * Performs one blocking POST over HttpURLConnection, reads the whole reply into memory and hands
 * it back as a map.
 */
package com.rallalio.zangyu.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class HttpUtil {
    /**
     * POSTs body with the given headers. The map's "statusCode" is the HTTP status and "body" the
     * response text; null when the request fails or the server answers an error status.
     */
    public static Map<String, Object> doPost2(String url, Map<String, String> header, String body) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // Waits at most 10 s to connect and 20 s between reads. Either timeout surfaces as an
            // IOException, so the method returns null.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(20000);
            // header must be non-null. Properties have to be set before getOutputStream, which
            // opens the connection.
            for (Map.Entry<String, String> entry : header.entrySet()) {
                connection.setRequestProperty(entry.getKey(), entry.getValue());
            }
            // Closing the stream ends the request body, and the reply is read only after that.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream response = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                // Reads in 4096-byte chunks until read returns -1, so a 10000-byte reply takes at
                // least three reads.
                for (int n; (n = in.read(buffer)) != -1; ) {
                    response.write(buffer, 0, n);
                }
            }
            Map<String, Object> result = new HashMap<>();
            result.put("statusCode", connection.getResponseCode());
            // The reply is decoded as UTF-8 whatever charset the server declares.
            result.put("body", response.toString("UTF-8"));
            return result;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                // disconnect runs on success and failure alike, releasing the connection.
                connection.disconnect();
            }
        }
    }
}
