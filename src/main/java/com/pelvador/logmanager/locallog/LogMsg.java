/*
 * Immutable pair of a target file and the text to be written to it.
 */
package com.pelvador.logmanager.locallog;

import java.io.File;

/**
 * 一条待写入本地文件的日志
 */
public class LogMsg {

    public final File file;
    public final String content;

    public LogMsg(File file, String content) {
        this.file = file;
        this.content = content;
    }
}
