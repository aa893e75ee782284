/*
 * A serializable bean for a news category with an id, title, parent id and image URL. UtilsTest
 * shows JsonSingleHelper.getCategory leaving parentId at 0 and imageUrl empty when the JSON lacks
 * them or holds null.
 */
package com.elsatro.stadion.domain;

import java.io.Serializable;

public class Category implements Serializable {

    private long id;
    private String title;
    private long parentId;
    private String imageUrl;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
