// Stand-in for Luban 1.1.8 (not served): results of an asynchronous compression, on the main thread.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onSuccess(File file);

    void onError(Throwable e);
}
