/*
 * Static helpers for the SDK: an assertion check, thread and device descriptions for logs, stream
 * id conversion between text and number form, and reordering of an SDP media line so that a chosen
 * codec's payload types come first. preferCodec drives the SDP path. It finds the audio or video
 * m-line, collects the payload numbers from matching rtpmap lines, hands them to
 * movePayloadTypesToFront, and rebuilds the text with joinString. The fixed mStreamIdType constant
 * steers stream id conversion.
 */
package com.pelvador.player.utils;

import android.os.Build;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Tool {
  public static final String VIDEO_CODEC_H264 = "H264";
  public static final String VIDEO_CODEC_H264_BASELINE = "H264 Baseline";
  public static final String VIDEO_CODEC_H264_HIGH = "H264 High";
  public static final String VIDEO_CODEC_VP8 = "VP8";
  public static final String VIDEO_CODEC_VP9 = "VP9";
  private static final String SDK_VERSION = "3.2.0";
  private static final String PUBLISH_TIME = "20210908";
  /**
   * Being final and set to the number form, it makes toTypeObject take its numeric branch every
   * time.
   */
  public static final PelvadorStreamIdType mStreamIdType = PelvadorStreamIdType.PelvadorStreamIdTypeNumber;

  public static void assertIsTrue(boolean condition) {
    if (!condition) {
      throw new AssertionError("Expected condition to be true");
    }
  }

  /**
   * Produces text such as "@[name=main, id=1]" for the calling thread.
   */
  public static String getThreadInfo() {
    return "@[name=" + Thread.currentThread().getName() + ", id=" + Thread.currentThread().getId()
        + "]";
  }

  public static void logDeviceInfo(String tag) {
    Log.d(tag, "Android SDK: " + Build.VERSION.SDK_INT + ", "
            + "Release: " + Build.VERSION.RELEASE + ", "
            + "Brand: " + Build.BRAND + ", "
            + "Device: " + Build.DEVICE + ", "
            + "Id: " + Build.ID + ", "
            + "Hardware: " + Build.HARDWARE + ", "
            + "Manufacturer: " + Build.MANUFACTURER + ", "
            + "Model: " + Build.MODEL + ", "
            + "Product: " + Build.PRODUCT);
  }

  public enum PelvadorStreamIdType {
    PelvadorStreamIdTypeNumber,
    PelvadorStreamIdTypeString,
  }

  /**
   * Strings pass through unchanged. Any Number goes through longValue, so a Double 12.7 becomes
   * "12". Other objects use toString, so a null id throws NullPointerException.
   */
  public static String objectToString(Object streamId) {
    String ret = null;
    if (streamId instanceof String) {
      ret = (String) streamId;
    } else if (streamId instanceof Number) {
      ret = "" + ((Number)streamId).longValue();
    } else {
      ret = streamId.toString();
    }
    return ret;
  }

  /**
   * In numeric mode a Number is returned unchanged and a string is parsed by Long.valueOf, so "42"
   * becomes the Long 42 and "abc" throws NumberFormatException. Anything else falls back to its
   * text. String mode delegates to objectToString.
   */
  public static Object toTypeObject(Object streamId) {
    Object ret = null;
    switch (Tool.mStreamIdType) {
      case PelvadorStreamIdTypeNumber: {
        if (streamId instanceof Number) {
          ret = streamId;
        } else if (streamId instanceof String) {
          ret = Long.valueOf((String) streamId);
        } else {
          ret = streamId.toString();
        }
      }
      break;

      case PelvadorStreamIdTypeString: {
        ret = objectToString(streamId);
      }
      break;

      default: {
        ret = streamId.toString();
      }
    }
    return ret;
  }

  // Mangle SDP to prefer the |newVideoCodec| if it has been used. |isAudio| indicates if SDP path for audio codec or videoCodec.
  public static String preferCodec(String sdp, String newVideoCodec, boolean isAudio) {
    // Splitting on CRLF drops trailing empty strings, which is why the rebuild at the end appends
    // the delimiter again.
    final String[] lines = sdp.split("\r\n");
    final int mLineIndex = findMediaDescriptionLine(isAudio, lines);
    if (mLineIndex == -1) {
      LogManager.w("No mediaDescription line, so can't prefer " + newVideoCodec);
      return sdp;
    }
    final List<String> videoCodecPayloadTypes = new ArrayList<String>();
    // newVideoCodec is placed into the pattern as raw regex text, and at least one "/number"
    // suffix is required, so "a=rtpmap:96 VP8/90000" yields payload type 96. Every SDP line is
    // scanned, not only the chosen section.
    final Pattern pattern =
            Pattern.compile("^a=rtpmap:(\\d+) " + newVideoCodec + "(/\\d+)+[\r]?$");
    for (int line = 0; line < lines.length; ++line) {
      Matcher codecLine = pattern.matcher(lines[line]);
      if (codecLine.matches()) {
        videoCodecPayloadTypes.add(codecLine.group(1));
      }
    }
    if (videoCodecPayloadTypes.isEmpty()) {
      LogManager.w("No payload types with name " + newVideoCodec);
      return sdp;
    }

    // Example: with "m=video 9 UDP/TLS/RTP/SAVPF 96 97 98" and only 98 matching, the new line is
    // "m=video 9 UDP/TLS/RTP/SAVPF 98 96 97"; a null means a malformed m-line and the SDP is
    // returned untouched.
    String newMLine = movePayloadTypesToFront(videoCodecPayloadTypes, lines[mLineIndex]);
    if (newMLine == null) {
      return sdp;
    }
    LogManager.d("Change media description from: " + lines[mLineIndex] + " to " + newMLine);
    lines[mLineIndex] = newMLine;
    return joinString(Arrays.asList(lines), "\r\n", true /* delimiterAtEnd */);
  }

  // Returns mLine index corresponding to |isAudio| if contained in |sdpLines|, otherwise returns -1.
  private static int findMediaDescriptionLine(boolean isAudio, String[] sdpLines) {
    // The trailing space stops the prefix from matching a longer media name, and the first
    // matching line wins.
    String mediaDescription = isAudio ? "m=audio " : "m=video ";
    for (int i = 0; i < sdpLines.length; ++i) {
      if (sdpLines[i].startsWith(mediaDescription)) {
        return i;
      }
    }
    return -1;
  }

  // Joins |strings| into one string with |delimiter| separating each part. If |delimiterAtEnd| is set then the delimiter will also be appended to the end of the string.
  private static String joinString(Iterable<? extends CharSequence> strings,
                                   String delimiter, boolean delimiterAtEnd) {
    Iterator<? extends CharSequence> iter = strings.iterator();
    // An empty input gives an empty string even when delimiterAtEnd is set.
    if (!iter.hasNext()) {
      return "";
    }
    StringBuilder buffer = new StringBuilder(iter.next());
    while (iter.hasNext()) {
      buffer.append(delimiter).append(iter.next());
    }
    if (delimiterAtEnd) {
      buffer.append(delimiter);
    }
    return buffer.toString();
  }

  // Move |payloadTypes| to the front of the mLine.
  private static String movePayloadTypesToFront(List<String> payloadTypes, String mLine) {
    final List<String> origLineParts = Arrays.asList(mLine.split(" "));
    // An m-line needs media, port and protocol plus at least one payload type, so three or fewer
    // space-separated tokens are rejected.
    if (origLineParts.size() <= 3) {
      LogManager.e("Wrong SDP media description format: " + mLine);
      return null;
    }
    final List<String> header = origLineParts.subList(0, 3);
    final List<String> unpreferredPayloadTypes =
            new ArrayList<String>(origLineParts.subList(3, origLineParts.size()));
    // removeAll drops every occurrence of the preferred types from the remainder. The preferred
    // types are then added in the order found, including any the m-line never listed.
    unpreferredPayloadTypes.removeAll(payloadTypes);
    // Reconstruct the mLine with |payloadTypes| moved to the beginning of the mLine.
    final List<String> newMLineParts = new ArrayList<String>();
    newMLineParts.addAll(header);
    newMLineParts.addAll(payloadTypes);
    newMLineParts.addAll(unpreferredPayloadTypes);
    return joinString(newMLineParts, " ", false /* delimiterAtEnd */);
  }

  public static String getPublishTime() {
    return PUBLISH_TIME;
  }

  public static String getSDKVersion() {
    return SDK_VERSION;
  }
}
