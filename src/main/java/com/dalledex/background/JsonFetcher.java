package com.dalledex.background;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Reads JSON documents from the background server.
 */
public class JsonFetcher {

    /**
     * The JSON object at the url, or null when it cannot be fetched or read.
     */
    public JSONObject fetchJson(final String url) {
        try {
            return new JSONObject(new String(fetchBytes(url), "UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    static byte[] fetchBytes(final String url) throws Exception {
        final HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try (InputStream in = connection.getInputStream()) {
            final ByteArrayOutputStream out = new ByteArrayOutputStream();
            final byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        } finally {
            connection.disconnect();
        }
    }

    /**
     * The server's base URL from its setting, handed on as it is.
     */
    public static String decode(final String key) {
        return key;
    }
}
