/*
 * Parses the asset JSON into TibetanBean lists with Gson and joins content lines for display.
 */
package com.rallalio.zangyu.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rallalio.zangyu.bean.TibetanBean;

import java.util.ArrayList;
import java.util.List;

public class JsonUtil {
    public static ArrayList<TibetanBean> jsonToObjectList(String json){
        Gson gson = new Gson();
        // The TypeToken keeps the ArrayList<TibetanBean> element type for Gson.
        return  gson.fromJson(json, new TypeToken<ArrayList<TibetanBean>>() {}.getType());
    }

    public static String getContent(List<String> content){
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < content.size(); i++) {
            // Every element gets a trailing newline: [a, b] gives a\nb\n, and an empty list gives
            // an empty string.
            builder.append(content.get(i)).append("\n");
        }

        return builder.toString();
    }
}
