/*
 * Loads and saves the chart index configuration as XML and parses it into a Group through
 * XMLContentHandler. Reads go through openIndexFile, which prefers the cached copy in the app's
 * files directory and falls back to the bundled asset when the cache is missing or its recorded
 * version is not 1.0; getGroupFromAssets reads only the asset. putGroup serialises a Group back to
 * XML, writes it to the cache file and reports the result through an IntStepCallback. When
 * write-storage permission is granted, it also writes a second copy under a debug folder. One
 * lazily created instance is shared through getManager().
 */
package com.telrerel.yxg.utils.market;

import android.app.Activity;
import android.content.Context;

import com.telrerel.lib_common.app.AppContext;
import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.yxg.callback.IntStepCallback;
import com.telrerel.yxg.module.bean.Group;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

/**
 * 行情-图表-指标 管理工具类
 */
public class IndexManager {

    private IndexManager(){}

    private static IndexManager manager = null;
    /**
     * Synchronized so that two threads calling at the same moment cannot each create an instance.
     */
    public static synchronized IndexManager getManager(){
        if (manager == null) {
            manager = new IndexManager();
        }
        return manager;
    }

    /**
     * Any failure while opening or parsing, including a null stream from a missing asset, which
     * SAXParser.parse rejects, produces a new empty Group instead of an exception.
     */
    public Group getGroup(Activity context) {
        Group group;
        try (InputStream is = openIndexFile(context)) {
            SAXParserFactory spf = SAXParserFactory.newInstance();
            // the handler matches tags by localName, which only a namespace-aware parser fills
            spf.setNamespaceAware(true);
            // 禁止解析外部实体
            spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            SAXParser parser = spf.newSAXParser();
            XMLContentHandler handler = new XMLContentHandler(context);
            parser.parse(is, handler);

            if (is != null) {
                is.close();
            }

            return handler.getGroup();
        } catch (Exception e) {
            e.printStackTrace();

            group = new Group();
        }
        return group;
    }

    /**
     * Unlike getGroup, this method ignores the cache and returns null rather than an empty Group
     * on failure, so callers must check for null.
     */
    public Group getGroupFromAssets(Activity context) {
        try (InputStream is = openDefaultIndex(context)) {
            SAXParserFactory spf = SAXParserFactory.newInstance();
            // the handler matches tags by localName, which only a namespace-aware parser fills
            spf.setNamespaceAware(true);
            // 禁止解析外部实体
            spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            SAXParser parser = spf.newSAXParser();
            XMLContentHandler handler = new XMLContentHandler(context);
            parser.parse(is, handler);
            return handler.getGroup();
        } catch (Exception e) {
            e.printStackTrace();

            return null;
        }
    }

    /**
     * A null group is ignored and the callback is never called. The callback reports only the main
     * cache write. The debug copy is written without a callback, and its failures are printed and
     * dropped, including a ClassCastException when context is not an Activity.
     */
    public void putGroup(Context context, Group group, IntStepCallback callback) {
        if (group != null) {
            String xml = group.toXmlString();
            File xmlFile = new File(context.getFilesDir().getAbsolutePath() + "/" + getFileName(context));
            // The debug copy goes to dzdemo/debug/1.x under the application context's files
            // directory, with the same file name as the cache.
            File debugXmlFile = new File(AppContext.get().getFilesDir(), "dzdemo/debug/1.x/" + getFileName(context));

            writeIndexFile(xmlFile, xml, callback);

            try {
                if (PermissionUtils.hasWriteStoragePermission((Activity) context)) {
                    // Parent folders are created first because the nested debug path may not exist
                    // yet.
                    debugXmlFile.getParentFile().mkdirs();
                    writeIndexFile(debugXmlFile, xml, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Overwrites the file with the UTF-8 bytes of body. The callback receives 200 with "Success"
     * after a full write, 404 when the file cannot be opened and 501 for other I/O errors. A
     * failed createNewFile is only logged, and the write is still attempted.
     */
    private void writeIndexFile(File indexFile, String body, IntStepCallback callback) {
        if (!indexFile.exists()) {
            try {
                boolean b = indexFile.createNewFile();
                if (!b) {
                    throw new IOException("createNewFile()接口返回false");
                }
            }catch (IOException e){
                LogUtils.error("创建指标缓存文件失败，无法更新缓存指标文件。", e);
            }
        }

        FileOutputStream os = null;
        try {
            os = new FileOutputStream(indexFile);
            byte[] bodyBytes = body.getBytes(StandardCharsets.UTF_8);
            os.write(bodyBytes, 0, bodyBytes.length);
            os.flush();
            os.close();

            if (callback != null) {
                callback.nextStep(200, "Success");
                LogUtils.error("完成更新缓存指标文件\n" + body);
            }
        } catch (FileNotFoundException e) {
            LogUtils.error("无法找到缓存文件，无法更新缓存指标文件。", e);
            if (callback != null) {
                callback.nextStep(404, e.getMessage());
            }
        } catch (IOException e) {
            if (callback != null) {
                callback.nextStep(501, e.getMessage());
            }
            LogUtils.error("写入缓存文件异常，无法更新缓存指标文件。", e);
        } finally {
            // Closing again in finally covers paths where the stream opened but writing threw; a
            // second close on an already closed FileOutputStream has no effect.
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    LogUtils.error("关闭输出流异常，", e);
                }
            }
        }
    }

    /**
     * 打开指标文件
     * @param context 上下文对象
     * @return 指标文件输入流
     */
    public InputStream openIndexFile(Context context) throws IOException {
        String filesDir = context.getFilesDir().getAbsolutePath();
        String filePath = filesDir + "/" + getFileName(context);
        File file = new File(filePath);

        // The cache is used only when its stored version parses to exactly 1.0; a stored "1.1", or
        // a missing cache file, sends the read to the bundled asset instead.
        double ver = NumberUtils.toDouble(IndexCacheUtils.readIndexFileVersion(context));
        double dver = NumberUtils.toDouble("1.0");
        if (!file.exists() || ver != dver) {
            return openDefaultIndex(context);
        }
        // The caller owns the returned stream and must close it, as getGroup does with
        // try-with-resources.
        return new FileInputStream(file);
    }

    /**
     * 打开最初APP安装的指标文件
     * @param context 上下文对象
     * @return 指标文件输入流
     */
    private InputStream openDefaultIndex(Context context) {
        // Returns null instead of throwing when the asset cannot be opened, so callers see the
        // failure only as a null stream.
        try {
            return context.getAssets().open("sys_index.xml");
        } catch (IOException e) {
            LogUtils.error("读取系统默认指标文件失败。", e);
            return null;
        }
    }

    private String getFileName(Context context){
        String fileName = "sys_index_guest.xml";
        return fileName;
    }

}
