/*
 * Empty marker interface that declares nothing for implementers to provide.
 */
package com.telrerel.yxg.callback;

public interface Tag {
}
