/*
 * Carries one news item's fields through bare getters and setters, with no checks of its own.
 */
package com.elsatro.stadion.domain;

import java.io.Serializable;

/**
 * One news item. It travels between screens as an intent extra.
 */
public class News implements Serializable {

    /**
     * A boxed Integer, so an id that was never set reads as null; PublicService puts this value
     * straight into its request query.
     */
    private Integer id;
    private String title;
    private String imgurl;
    private Integer categoryid;
    private String content;
    /**
     * Kept as the text the server sent; nothing here parses it.
     */
    private String newsdate;
    private String manba;
    /**
     * A primitive long, so it reads 0 when unset; UtilsTest shows JsonSingleHelper filling it from
     * a numeric string.
     */
    private long enterdate;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public Integer getCategoryid() {
        return categoryid;
    }

    public void setCategoryid(Integer categoryid) {
        this.categoryid = categoryid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getNewsdate() {
        return newsdate;
    }

    public void setNewsdate(String newsdate) {
        this.newsdate = newsdate;
    }

    public String getManba() {
        return manba;
    }

    public void setManba(String manba) {
        this.manba = manba;
    }

    public long getEnterdate() {
        return enterdate;
    }

    public void setEnterdate(long enterdate) {
        this.enterdate = enterdate;
    }
}
