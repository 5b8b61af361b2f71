/*
 * Declares a native method from the native-lib library that writes an output file from an old APK
 * file and a patch file.
 */
package com.telrerel.yxg.utils.bsdiff;

import android.content.Context;
import android.view.View;

public class BsDiffTools {
    static {
        // Runs once at class initialization; a missing library throws UnsatisfiedLinkError.
        System.loadLibrary("native-lib");
    }
    /**
     * @param oldApkFilePath  老版本的APK的路径
     * @param patchFilePath  补丁的路径
     * @param output 合成后产生的新文件
     */
    public native void doPatchNative(String oldApkFilePath, String patchFilePath, String output);


    public static void onUpdate(View view) {
    }

    private void install(final Context context) {
    }
}
