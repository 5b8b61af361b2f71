/*
 * Holds the parameters of one history request as private string fields, alongside whatever
 * BaseApiForm supplies. The accessors are plain pass-through with no checks, so the link between
 * xueguan_code, category_code and article_id described on the fields is kept only by the callers
 * that fill the form.
 */
package com.telrerel.yxg.module.form;

import com.telrerel.yxg.module.base.BaseApiForm;

public class HistoryForm extends BaseApiForm {
    /**雪馆接口url加密后的key*/
    private String xueguan_code;
    /**帖子类型，cms/ziyuan*/
    private String type;
    /**如果雪馆文件夹code非空，类型固定为雪馆id（string），若为空，则此项固定值为 category*/
    private String  category_code;
    /**如果雪馆code非空，此为资源文件id*/
    private String article_id;

    private String udid;

    /**
     * No getter or setter converts or validates its value, so a null that is set is returned as
     * null.
     */
    public String getXueguan_code() {
        return xueguan_code;
    }

    public void setXueguan_code(String xueguan_code) {
        this.xueguan_code = xueguan_code;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCategory_code() {
        return category_code;
    }

    public void setCategory_code(String category_code) {
        this.category_code = category_code;
    }

    public String getArticle_id() {
        return article_id;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public String getUdid() {
        return udid;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }
}
