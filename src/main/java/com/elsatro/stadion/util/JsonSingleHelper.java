/*
 * Builds app objects from server JSON. convertException turns an error response into a
 * RequestException that carries a readable message and the server code. getCategory and getNews
 * copy fields one by one, replacing each missing or JSON-null field with 0 or an empty string, so
 * no setter receives null.
 */
package com.elsatro.stadion.util;

import com.elsatro.stadion.core.RequestError;
import com.elsatro.stadion.core.client.RequestException;
import com.elsatro.stadion.domain.Category;
import com.elsatro.stadion.domain.News;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonSingleHelper {


    public static RequestException convertException(JSONObject object) throws JSONException {
        // Only the first entry of the "error" array is read; an empty or missing array throws
        // JSONException.
        JSONObject jsonObject = object.getJSONArray("error").getJSONObject(0);
        jsonObject.getString("message");
        // optInt gives 0 for a missing or non-numeric code, and 0 maps to the generic message. For
        // example, code 107 becomes the message that no user exists with that e-mail address.
        int code = jsonObject.optInt("code");
        RequestError error = new RequestError();
        error.setError(ErrorUtils.getErrorMessage(code));
        return new RequestException(error, code);
    }

    public static Category getCategory(JSONObject object) throws JSONException {
        long id = 0;
        // isNull is true both for an absent key and for JSON null, so either case keeps the
        // default.
        if (!object.isNull("id")) {
            id = object.getLong("id");
        }
        String title = "";
        if (!object.isNull("title")) {
            title = object.getString("title");
        }
        long parentId = 0;
        if (!object.isNull("parentId")) {
            parentId = object.getLong("parentId");
        }

        String imageUrl = "";
        if (!object.isNull("imageUrl")) {
            imageUrl = object.getString("imageUrl");
        }

        Category item = new Category();
        item.setId(id);
        item.setTitle(title);
        item.setParentId(parentId);
        item.setImageUrl(imageUrl);
        return item;
    }

    public static News getNews(JSONObject jsonObject) throws JSONException {
        Integer id = 0;
        if (!jsonObject.isNull("id")) {
            id = jsonObject.getInt("id");
        }
        String title = "";
        if (!jsonObject.isNull("title")) {
            title = jsonObject.getString("title");
        }
        String imgurl = "";
        if (!jsonObject.isNull("imgurl")) {
            imgurl = jsonObject.getString("imgurl");
        }
        Integer categoryid = 0;
        if (!jsonObject.isNull("categoryid")) {
            categoryid = jsonObject.getInt("categoryid");
        }

        // An empty content string makes the news screen show its error panel instead of the web
        // view.
        String content = "";
        if (!jsonObject.isNull("content")) {
            content = jsonObject.getString("content");
        }

        String newsdate = "";
        if (!jsonObject.isNull("newsdate")) {
            newsdate = jsonObject.getString("newsdate");
        }

        String manba = "";
        if (!jsonObject.isNull("manba")) {
            manba = jsonObject.getString("manba");
        }
        // enterdate is read as a long and later used to build the share link.
        long enterdate = 0;
        if (!jsonObject.isNull("enterdate")) {
            enterdate = jsonObject.getLong("enterdate");
        }

        News news = new News();
        news.setId(id);
        news.setTitle(title);
        news.setImgurl(imgurl);
        news.setCategoryid(categoryid);
        news.setContent(content);
        news.setNewsdate(newsdate);
        news.setManba(manba);
        news.setEnterdate(enterdate);

        return news;
    }


}
