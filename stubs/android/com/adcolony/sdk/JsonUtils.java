// Stand-in for the AdColony SDK's JSON helpers.
package com.adcolony.sdk;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The put helpers return false when the value cannot be stored (a null key or a non-finite number). */
public final class JsonUtils {

    private JsonUtils() {
    }

    private static boolean put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    public static boolean putDouble(JSONObject json, String key, double value) {
        return put(json, key, value);
    }

    public static boolean putString(JSONObject json, String key, String value) {
        return put(json, key, value);
    }

    public static boolean putArray(JSONObject json, String key, JSONArray value) {
        return put(json, key, value);
    }

    public static boolean putObject(JSONObject json, String key, JSONObject value) {
        return put(json, key, value);
    }

    public static boolean putBoolean(JSONObject json, String key, boolean value) {
        return put(json, key, value);
    }

    /** The JSON object in the file, or an empty one when it cannot be read or parsed. */
    public static JSONObject readFile(String path) {
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            return new JSONObject(bytes.toString("UTF-8"));
        } catch (IOException | JSONException e) {
            return new JSONObject();
        }
    }

    /** Writes the object to the file, creating its parent directories; false when that fails. */
    public static boolean writeFile(JSONObject json, String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(json.toString().getBytes("UTF-8"));
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
