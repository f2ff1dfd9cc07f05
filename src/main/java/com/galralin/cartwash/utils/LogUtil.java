package com.galralin.cartwash.utils;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LogUtil {

    /**
     * Logs the text line by line at debug level, indented when it is a JSON object or array,
     * as it is otherwise.
     */
    public static void printJson(String json, String tag) {
        String text = String.valueOf(json);
        try {
            String trimmed = text.trim();
            if (trimmed.startsWith("{")) {
                text = new JSONObject(trimmed).toString(4);
            } else if (trimmed.startsWith("[")) {
                text = new JSONArray(trimmed).toString(4);
            }
        } catch (JSONException e) {
            // not JSON after all: log it as it is
        }
        for (String line : text.split("\n")) {
            Log.d(tag, line);
        }
    }
}
