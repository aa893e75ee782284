/*
 * Fetches one news item by id with an HTTP GET and parses the answer as JSON. An error answer
 * becomes an exception, and any other answer is mapped to a News.
 */
package com.elsatro.stadion.core.service;

import com.elsatro.stadion.domain.News;
import com.elsatro.stadion.util.JsonSingleHelper;

import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Asks the news server. Its address is the system property stadion.server.
 */
public class PublicService {

    private static final String SERVER = "http://203.0.113.10:8080";

    public News getNewsById(News news) throws Exception {
        JSONObject object = get("/backend/clientNewsController/getNewsById?id=" + news.getId());
        // An answer with an error key is thrown as the exception JsonSingleHelper builds from it,
        // rather than being mapped.
        if (object.has("error")) {
            throw JsonSingleHelper.convertException(object);
        }
        return JsonSingleHelper.getNews(object);
    }

    private JSONObject get(String path) throws IOException, org.json.JSONException {
        // The property is read on every request, so a test can set it after the class loads;
        // without it the SERVER constant is used. try-with-resources closes the stream even when
        // reading or parsing fails.
        try (InputStream in = new URL(System.getProperty("stadion.server", SERVER) + path).openStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
