/*
 * Gson model of a category: blockid, parentid and symcount map to camel-case fields through
 * @SerializedName, while name and type bind under their own names.
 */
package com.telrerel.yxg.module.bean;

import com.google.gson.annotations.SerializedName;

public class Block {

    /**
     * 分类ID
     */
    @SerializedName(value = "blockid")
    public int blockId;

    /**
     * 分类名称
     */
    public String name;

    /**
     * 分类类型
     */
    public int type;

    /**
     * 分类父ID
     */
    @SerializedName(value = "parentid")
    public int parentId;

    /**
     * 分类下股票个数
     */
    @SerializedName(value = "symcount")
    public int symbolCount;

}
