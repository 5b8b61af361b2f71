package com.telrerel.lib_common.util.result;

// 描述：结果回调的登记键，PermissionCheckerActivity 按结果类型取回调。

public enum RequestCode {
    /** 相机权限已获得，回调参数为 null */
    GET_CAMERA_PERMISSION,
    /** 拍照结果，回调参数为照片 Uri */
    TAKE_PHOTO,
    /** 相册选图结果，回调参数为图片 Uri */
    PICK_PHOTO,
    /** 录像结果，回调参数为视频文件路径 */
    REQ_TAKE_VIDEO,
    /** 多选图片结果，回调参数为 List&lt;Uri&gt; */
    MATISSE_MEDIA,
    /** 选择文件结果，回调参数为文件 Uri */
    ON_FILE,
    /** 裁剪结果，回调参数为裁剪后的 Uri */
    ON_CROP
}
