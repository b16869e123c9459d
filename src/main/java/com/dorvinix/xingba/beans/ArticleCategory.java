/*
 * A Gson model of the reply from getArticleCategories, in which each category carries its object
 * id and its display name.
 */
package com.dorvinix.xingba.beans;

/**
 * The article categories, one tab each.
 */
public class ArticleCategory extends BaseBean<ArticleCategory.ArticleCategoryBean> {

    public static class ArticleCategoryBean {
        private String objectId;
        private String categoryName;

        public String getObjectId() {
            return objectId;
        }

        public String getCategoryName() {
            return categoryName;
        }
    }
}
