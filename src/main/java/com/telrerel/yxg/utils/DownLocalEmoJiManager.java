/*
 * Downloads an emoji image through Glide and copies it into an emoji directory under
 * FileExtensionUtil.rootPath. saveImgToLocal starts the download without a view. Glide's ready
 * callback then passes the cached file to saveToAlbum, which copies it into place. The one
 * instance comes from getInstance.
 */
package com.telrerel.yxg.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.telrerel.lib_common.util.file.FileExtensionUtil;
import com.telrerel.yxg.module.bean.LocalEmojiBean;

import java.io.File;

public class DownLocalEmoJiManager {

    /**
     * The directory name is rootPath with "emoji" appended directly; no separator is added here.
     */
    public String filePath = FileExtensionUtil.rootPath + "emoji";

    /**
     * The JVM builds INSTANCE once, when this class is first used by getInstance, even under
     * concurrent first calls.
     */
    static class Holder {
        public static final DownLocalEmoJiManager INSTANCE = new DownLocalEmoJiManager();
    }

    private DownLocalEmoJiManager() {

    }

    public static DownLocalEmoJiManager getInstance() {
        return Holder.INSTANCE;
    }

    public void saveImgToLocal(Context context, String downUrl, String fileName, LocalEmojiBean emojiBean) {


        // Returning false from both callbacks leaves Glide's own handling unchanged. A failed load
        // saves nothing.
        RequestBuilder<File> requestBuilder = Glide.with(context).downloadOnly().load(downUrl)
                .listener(new RequestListener<File>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(File file, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                        saveToAlbum(fileName, file.getAbsolutePath(), emojiBean);
                        return false;
                    }
                });
        requestBuilder.preload();
    }


    private void saveToAlbum(String fileName, String tempPath, LocalEmojiBean emojiBean) {
        File file = FileExtensionUtil.createFile(filePath, fileName);
        // The downloaded file at tempPath is deleted only when the copy reports success. If the
        // copy fails, that file is left where it is.
        if (FileExtensionUtil.copyFile(tempPath, file.getAbsolutePath())) {
            FileExtensionUtil.deletePath(tempPath);
        }
    }

}
