package com.dorvinix.xingba.beans;

/**
 * One article: its name, its HTML content and how often it was read.
 */
public class ArticleDetail {
    private String articleName;
    /**
     * HTML markup, not plain text.
     */
    private String articleContent;
    private int readNum;

    public String getArticleName() {
        return articleName;
    }

    public String getArticleContent() {
        return articleContent;
    }

    public int getReadNum() {
        return readNum;
    }
}
