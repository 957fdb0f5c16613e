/*
 * A plain mutable holder of three String fields. Each field is null until its setter is called,
 * and its getter returns it unchanged.
 */
package com.solravan.whatsappstauts.pojo;

/**
 * One row of the "more apps" list: the app's name, its icon address and its store link.
 */
public class DataList {
    private String title;
    private String image;
    private String link;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
