/*
 * Turns Base64 text holding comma-separated integers into a string. Values below 10 are appended
 * as their decimal form, and values from 10 index into seeds, so 10 gives 'a' and 36 gives 'A'.
 * Null or empty input, bad Base64, non-numeric parts or indexes past seeds yield null.
 */
package com.pelvador.player.vod.decrypt;

import android.util.Base64;

public class DecryptSeed {
  private static String seeds = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
  public static String decrypt(String src) {
    StringBuilder result = null;
    if (src == null || src.isEmpty()) {
      return null;
    }
    try {
      result = new StringBuilder();
      byte[] srcBytes = Base64.decode(src.getBytes(), Base64.DEFAULT);
      String[] decodeResult = new String(srcBytes).split(",");
      for (int i = 0; i < decodeResult.length; i++) {
        int intSrc = Integer.valueOf(decodeResult[i]);
        if (intSrc < 10) {
          result.append(intSrc);
        } else {
          result.append(seeds.charAt(intSrc - 10));
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
      result = null;
    }
    if (result == null) {
      return null;
    } else {
      return result.toString();
    }
  }
}
