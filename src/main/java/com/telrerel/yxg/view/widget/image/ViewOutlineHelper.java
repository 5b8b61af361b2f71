/*
 * Final class with no members, so it holds no state and does nothing.
 */
package com.telrerel.yxg.view.widget.image;

public final class ViewOutlineHelper {
}
