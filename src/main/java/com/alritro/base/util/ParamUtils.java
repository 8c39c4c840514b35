/*
 * Loads a whole asset into memory and parses it as one JSON object.
 */
package com.alritro.base.util;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ParamUtils {

    /**
     * 读取 assets 下的 JSON 文件。
     */
    public static JSONObject readAssetAsJson(Context context, String fileName) throws IOException, JSONException {
        // The stream is closed by try-with-resources; a missing asset throws IOException and
        // non-object text throws JSONException, both left to the caller.
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // Decoding happens after the whole file is read, so a multi-byte character split
            // across 4096-byte reads stays intact.
            return new JSONObject(out.toString("UTF-8"));
        }
    }
}
