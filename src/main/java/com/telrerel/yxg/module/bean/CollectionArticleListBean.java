/*
 * Wraps a list of saved items under article_list. The list reference is stored and returned
 * exactly as given.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;
import java.util.List;

public class CollectionArticleListBean implements Serializable {
    private List<CollectionArticleBean> article_list;

    public List<CollectionArticleBean> getArticle_list() {
        return article_list;
    }

    public void setArticle_list(List<CollectionArticleBean> article_list) {
        this.article_list = article_list;
    }

}
