/*
 * Carries a file reference with its name and type. All three strings are read-only here, and
 * nothing in the class assigns them.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;

public class OSSNoticeBean implements Serializable {

    private String file;
    private String fileName;
    private String fileType;

    public String getFile() {
        return file;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileType() {
        return fileType;
    }
}
