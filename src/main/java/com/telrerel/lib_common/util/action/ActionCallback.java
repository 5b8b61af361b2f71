package com.telrerel.lib_common.util.action;

import com.telrerel.lib_common.util.result.ResultCallback;

// 描述：动作结果回调，即参数为 Object 的 ResultCallback。

public interface ActionCallback extends ResultCallback<Object> {
}
