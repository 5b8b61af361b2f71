/*
 * Success handler for MessageViewModel.loadRoomMembers that passes the member list to a
 * ChatRoomCallback when the response code is 0.
 */
package com.telrerel.yxg.viewmodel2;

import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.callback.ChatRoomCallback;
import com.telrerel.yxg.module.bean.ChatRoomMemberResponse;

public final class ChatRoomMemberCallback implements SuccessCallback<ChatRoomMemberResponse> {
    final MessageViewModel viewModel;
    final ChatRoomCallback callback;

    public ChatRoomMemberCallback(final MessageViewModel viewModel, ChatRoomCallback callback) {
        this.viewModel = viewModel;
        this.callback = callback;
    }

    
    @Override
    public final void success(final ChatRoomMemberResponse result) {

        // A null response or any non-zero code ends here silently, and the callback gets no
        // failure notice.
        if (result == null || result.getCode() != 0) {
            return;
        }
        // The callback is optional. Without one, a valid member list is dropped.
        if (callback != null) {
            callback.getMemberListResult(result.getData());
        }
    }

}
