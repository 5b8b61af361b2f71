/*
 * An empty final class with no members, so nothing can subclass it.
 */
package com.telrerel.yxg.view.widget.market;

public final class EmptyPlaceholder {
}
