package com.telrerel.yxg.listener;

/**
 * What the comment pages of a video screen ask of the screen that hosts them: its comment
 * keyboard and its pages.
 */
public interface ChatWindowActionListener {

    /** Hides the input (everything true: also the keyboard bar). */
    void hideInputView(boolean everything);

    /** Shows the like state of the comment at pos. */
    void setLikeStatus(boolean isLike, int pos);

    /** Shows the collection state of the video. */
    void setCollectionStatus(boolean isCollection);

    /** Opens the keyboard to write a comment. */
    void showKeyboardFromComment();

    /** Switches to page pos. */
    void setCurrentItem(int pos);
}
