/*
 * Operations on download_cache rows keyed by URL: batch insert, delete, and lookup.
 */
package com.telrerel.yxg.db.download;

import java.util.List;

public interface DownloadDao {
    void insert(DownloadCache... downloadCaches);

    int delete(String downloadUrl);

    List<DownloadCache> queryByUrl(String downloadUrl);
}
