/*
 * Runs as a launch task that sets up Bugly crash reporting and patch delivery. initBugly fills a
 * CrashReport.UserStrategy with the upload-process choice, channel, device id, model and package
 * name. It calls readApkExtraInfo on the installed APK, which parses its signing block, to decide
 * whether to flag the device as a development device. It then registers a listener that forwards
 * each patch event to AliyunLog and sets the Beta options, and it calls Bugly.init last, after
 * everything else.
 */
package com.telrerel.yxg.utils.task;

import android.text.TextUtils;

import com.telrerel.lib_common.app.AppContext;
import com.telrerel.lib_common.util.android.ProcessUtils;
import com.telrerel.lib_common.util.launcher.task.LaunchTask;
import com.telrerel.yxg.MainActivity;
import com.telrerel.yxg.config.ChannelUtils;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.utils.Tool;
import com.telrerel.yxg.utils.log.AliyunLog;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.interfaces.BetaPatchListener;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * <p>  Bugly启动器</p>
 */

public class BuglyInitTask extends LaunchTask {

    @Override
    public void run() {
        initBugly();
    }

    /**
     * 初始化 Bugly
     */
    private void initBugly() {
        // 获取当前进程名
        String processName = ProcessUtils.getProcessName(AppContext.getContext());
        // 设置是否为上报进程
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(AppContext.getContext());
        // Only the process whose name equals the package name uploads reports; when the process
        // name cannot be found (null), this process is treated as an uploader too.
        strategy.setUploadProcess(processName == null || processName.equals(AppContext.getContext().getPackageName()));
        // 配置上报策略
        strategy.setAppChannel(ChannelUtils.getChannel());  //设置渠道
        strategy.setAppVersion("1.4.18");      //App的版本
        //设置唯一标识
        UserConfig.getInstance();
        strategy.setDeviceID(UserConfig.getDeviceId());
        //设置手机型号
        strategy.setDeviceModel(Tool.getPhoneMode());
        //是否为开发设备：配置中 is_development_device 取值为 1 时标记为开发设备
        String configPath = AppContext.getContext().getApplicationInfo().sourceDir;
        // sourceDir is the path of the installed base APK; an empty path skips the read and leaves
        // config null.
        Map<String, String> config = TextUtils.isEmpty(configPath) ? null : readApkExtraInfo(new File(configPath));
        String is_development_device = config != null ? config.get("is_development_device") : null;
        // Example: a stored value of "1" flags the device, while "0", a missing key or a null map
        // leaves it unflagged; parseInt throws on a non-numeric value, and this method does not
        // catch it.
        boolean isDevelopmentDevice = !TextUtils.isEmpty(is_development_device) && Integer.parseInt(is_development_device) == 1;
        if (isDevelopmentDevice) {
            Bugly.setIsDevelopmentDevice(AppContext.getContext(),true);
        }
        strategy.setAppPackageName(AppContext.getContext().getPackageName());
        // Each callback only sends the event text to AliyunLog; download progress is ignored.
        Beta.betaPatchListener = new BetaPatchListener() {
            @Override
            public void onPatchReceived(String s) {
                AliyunLog.getInstance().sendTinkerLog("补丁下载地址:" + s);
            }

            @Override
            public void onDownloadReceived(long l, long l1) {

            }

            @Override
            public void onDownloadSuccess(String s) {
                AliyunLog.getInstance().sendTinkerLog("补丁下载成功 msg = " + s);
            }

            @Override
            public void onDownloadFailure(String s) {
                AliyunLog.getInstance().sendTinkerLog("补丁下载失败 msg = " + s);
            }

            @Override
            public void onApplySuccess(String s) {
                AliyunLog.getInstance().sendTinkerLog("补丁应用成功 msg = " + s);
            }

            @Override
            public void onApplyFailure(String s) {
                AliyunLog.getInstance().sendTinkerLog("补丁应用失败 msg = " + s);
            }

            @Override
            public void onPatchRollback() {
                AliyunLog.getInstance().sendTinkerLog("补丁回滚");
            }
        };
        Beta.canShowUpgradeActs.add(MainActivity.class); //设置某些Activity内才显示

        Beta.canAutoDownloadPatch = true;
        Beta.autoDownloadOnWifi = true;

        // Runs after the strategy, patch listener and Beta fields are all assigned, and passes
        // false as Bugly's debug flag.
        Bugly.init(AppContext.getContext(), getBuglyId(), false, strategy);

    }

    /**
     * Reads the key-value extras that packaging writes into the APK Signing Block (entry id
     * 0x71777777, a JSON object of strings). Returns null when the APK has no such entry or
     * cannot be read.
     */
    private static Map<String, String> readApkExtraInfo(File apk) {
        // Opened read-only; try-with-resources closes the file on every return path, including the
        // early null returns.
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            long length = file.length();
            // End of central directory record: its signature lies within the last 22 + 65535 bytes.
            long eocd = -1;
            // Scans backwards from the last offset where a 22-byte EOCD record can start, going at
            // most 65535 bytes further to allow for the longest ZIP comment. Example: a 100-byte
            // file checks offsets 78 down to 0, and the match nearest the end wins.
            for (long pos = length - 22; pos >= Math.max(0, length - 22 - 0xFFFF); pos--) {
                file.seek(pos);
                // ZIP fields are little-endian but RandomAccessFile.readInt reads big-endian, so
                // the bytes are reversed before comparing with the EOCD signature.
                if (Integer.reverseBytes(file.readInt()) == 0x06054b50) {
                    eocd = pos;
                    break;
                }
            }
            if (eocd < 0) {
                return null;
            }
            // Offset 16 of the EOCD record holds the 32-bit start of the central directory, read
            // as unsigned so large offsets stay positive.
            file.seek(eocd + 16);
            long centralDir = Integer.toUnsignedLong(Integer.reverseBytes(file.readInt()));
            // The signing block sits directly before the central directory and needs at least its
            // 8-byte leading size plus its 24-byte footer, so a smaller offset cannot hold one.
            if (centralDir < 32) {
                return null;
            }
            byte[] footer = new byte[24];
            // The 24 bytes just before the central directory are the block footer: an 8-byte size
            // followed by the 16-byte magic.
            file.seek(centralDir - 24);
            file.readFully(footer);
            ByteBuffer footerBuf = ByteBuffer.wrap(footer).order(ByteOrder.LITTLE_ENDIAN);
            long blockSize = footerBuf.getLong(0);
            // The size must at least cover the footer, and the whole block, including its leading
            // 8-byte size field, must fit before the central directory.
            if (!"APK Sig Block 42".equals(new String(footer, 8, 16, StandardCharsets.US_ASCII))
                    || blockSize < 24 || blockSize > centralDir - 8) {
                return null;
            }
            // blockSize counts the pairs plus the 24-byte footer, so the pairs start at centralDir
            // - blockSize. Example: blockSize 1024 with centralDir 5000 reads 1000 bytes from
            // offset 3976.
            byte[] pairs = new byte[(int) (blockSize - 24)];
            file.seek(centralDir - blockSize);
            file.readFully(pairs);
            ByteBuffer buf = ByteBuffer.wrap(pairs).order(ByteOrder.LITTLE_ENDIAN);
            // Each pair is an 8-byte length followed by a 4-byte id and length - 4 value bytes, so
            // fewer than 12 remaining bytes cannot start another pair.
            while (buf.remaining() >= 12) {
                long pairLength = buf.getLong();
                // A length too short for its id, or longer than what remains, makes the block
                // malformed, and the whole read returns null.
                if (pairLength < 4 || pairLength > buf.remaining()) {
                    return null;
                }
                int id = buf.getInt();
                byte[] value = new byte[(int) (pairLength - 4)];
                buf.get(value);
                if (id == 0x71777777) {
                    // optString turns each JSON value into its string form, so a number 1 is
                    // stored as "1".
                    JSONObject json = new JSONObject(new String(value, StandardCharsets.UTF_8));
                    Map<String, String> map = new HashMap<>();
                    for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        map.put(key, json.optString(key));
                    }
                    return map;
                }
            }
        } catch (IOException | JSONException | RuntimeException e) {
            // Any I/O, JSON or runtime failure, such as a negative array size from an oversized
            // length, gives null, the same result as a missing entry.
            return null;
        }
        // Reached when no pair carries the wanted id.
        return null;
    }

    /**
     * 返回 BuglyID
     * @return BuglyID
     */
    public String getBuglyId(){
        return "YOUR_BUGLY_APP_ID";
    }
}
