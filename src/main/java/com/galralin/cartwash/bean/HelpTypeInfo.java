package com.galralin.cartwash.bean;

/**
 * A help category or article: id is the category id, link the article page.
 */
public class HelpTypeInfo {
    private int id;
    private String title;
    private String link;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }
}
