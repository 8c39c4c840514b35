/*
 * Builds query-style strings from maps, with caller-chosen separators.
 */
package com.alritro.base.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class EncodingUtils {

    /**
     * 把 map 拼成查询串，值做 URL 编码；map 为空时返回 ""。
     */
    public static String mapToString(Map<String, String> map, String keyValueSeparator, String entrySeparator) {
        if (map == null || map.isEmpty()) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // The entry separator goes only between entries; order follows the map's own
            // iteration.
            if (builder.length() > 0) {
                builder.append(entrySeparator);
            }
            // Only values are URL-encoded; keys go in as given. Example: {name: "a b"} with "="
            // and "&" gives name=a+b.
            builder.append(entry.getKey()).append(keyValueSeparator).append(encode(entry.getValue()));
        }
        return builder.toString();
    }

    private static String encode(String value) {
        try {
            // A null value becomes empty text, giving "key="; UTF-8 is a charset Java always
            // supports.
            return value == null ? "" : URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
