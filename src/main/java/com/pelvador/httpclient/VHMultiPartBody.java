package com.pelvador.httpclient;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 文件上传的表单：普通字段和文件字段
 */
public class VHMultiPartBody {

    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, File> files = new LinkedHashMap<>();

    public VHMultiPartBody addParam(String key, String value) {
        params.put(key, value);
        return this;
    }

    public VHMultiPartBody addFile(String key, File file) {
        files.put(key, file);
        return this;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public Map<String, File> getFiles() {
        return files;
    }
}
