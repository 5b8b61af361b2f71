package com.telrerel.yxg.data;

/**
 * Receiver of the live chat keyboard's actions.
 */
public interface DiscussPublishView {

    /** Sends a comment typed in the keyboard. */
    void publishDiscuss(String content);

    /** The user has no nickname yet and wants to set one before commenting. */
    void jump2SetNickName();

    /** The emoji panel was opened (true) or closed (false). */
    void onEmojiClick(boolean showing);
}
