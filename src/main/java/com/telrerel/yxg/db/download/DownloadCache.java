/*
 * One row of download_cache; total maps to _total and id to _id, and an id of 0 is written as
 * NULL.
 */
package com.telrerel.yxg.db.download;

import java.io.Serializable;

public class DownloadCache implements Serializable {
    public long startPosition;
    public long endPosition;
    public long progressPosition;
    public String downloadUrl;
    public long threadId;
    public long total;
    public long id;
}
