/*
 * Runs at launch and, when UserConfig holds no indicator script yet, seeds it with the script
 * bundled in assets together with a built-in version record. initData reads the asset through
 * readStringFromAssets and saves the script and the version entity one after the other. Once a
 * script is stored, later runs leave both untouched.
 */
package com.telrerel.yxg.utils.task;

import android.content.res.AssetManager;
import android.text.TextUtils;

import com.telrerel.lib_common.app.AppContext;
import com.telrerel.lib_common.util.launcher.task.LaunchTask;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.module.bean.ZyIndicatorConfigEntity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * @title JS动态代码初始化
 * @describe JS动态代码初始化
 */
public class JsInitTask extends LaunchTask {

    @Override
    public void run() {
        initData();
    }

    @Override
    public boolean onlyInMainProcess() {
        return false;
    }


    void initData() {
        UserConfig.getInstance();
        // An empty or missing stored script is the only trigger; a script that was saved earlier
        // is kept.
        if (TextUtils.isEmpty(UserConfig.getIndicatorJsKey())) { // 未存js时，用asset中的js
            //asset中读取指标js文件赋值到Config里面去使用
            String inputStr = readStringFromAssets("class.special.index.js");
            UserConfig.getInstance();
            UserConfig.saveIndicatorJsKey(inputStr);
            //写入内置js的版本号
            ZyIndicatorConfigEntity configEntity = new ZyIndicatorConfigEntity();
            // The version is saved alongside the script so that both describe the bundled copy.
            configEntity.setJs_version("v1.0.20201223.001");
            UserConfig.getInstance();
            UserConfig.saveZyConfig(configEntity);
        }
    }


    /**
     * 读取Assets文件内容
     */
    private String readStringFromAssets(String name) {
        AssetManager assetManager = AppContext.getContext().getAssets();
        StringBuffer stringBuffer = new StringBuffer();
        InputStream is = null;
        InputStreamReader reader = null;
        BufferedReader bufReader = null;
        try {
            is = assetManager.open(name); // name is the file name in asset dir.
            reader = new InputStreamReader(is);
            bufReader = new BufferedReader(reader);
            String line = "";

            // The first line goes in without a separator and each later line gets a leading "\n",
            // so the lines are rejoined without a trailing newline.
            stringBuffer.append(bufReader.readLine());

            while ((line = bufReader.readLine()) != null) {
                stringBuffer.append("\n" + line);
            }

            bufReader.close();
            reader.close();
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (bufReader != null) {
                    bufReader.close();
                }
                if (reader != null) {
                    reader.close();
                }
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // After a read failure the stack trace is printed and whatever was read so far is
        // returned, which may be empty.
        return stringBuffer.toString();
    }
}
