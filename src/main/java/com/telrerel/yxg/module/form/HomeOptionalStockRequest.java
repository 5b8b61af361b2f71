/*
 * Paging request with page number, page size and type, all ints; it does not extend BaseApiForm.
 */
package com.telrerel.yxg.module.form;

import java.io.Serializable;

public class HomeOptionalStockRequest implements Serializable {

    /**
     * Defaults to 0; nothing here checks that page or size is positive.
     */
    private int pageNum;
    private int pageSize;
    private int type;

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setType(int type) {
        this.type = type;
    }
}
