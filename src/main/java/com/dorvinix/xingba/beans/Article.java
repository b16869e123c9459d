package com.dorvinix.xingba.beans;

/**
 * A page of articles, each with the keys the lists ask for.
 */
public class Article extends BaseBean<Article.ArticleBean> {

    public static class ArticleBean {
        /**
         * objectId is the path id for the article's detail. The other fields fill one list row.
         */
        private String objectId;
        private String articleName;
        private String author;
        /**
         * Left at 0 when the key is missing from the response.
         */
        private int readNum;

        public String getObjectId() {
            return objectId;
        }

        public String getArticleName() {
            return articleName;
        }

        public String getAuthor() {
            return author;
        }

        public int getReadNum() {
            return readNum;
        }
    }
}
