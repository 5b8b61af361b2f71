/*
 * Supplies a MediaCodecSelector whose DEFAULT instance asks MediaCodecUtil for decoders matching
 * the MIME type and the secure and tunneling flags. The library's list is returned as it is, and
 * an empty result is replaced by the shared immutable Collections.emptyList. VHRenderersFactory
 * hands this DEFAULT to its video renderer.
 */
package com.pelvador.player.vod;

import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;

import java.util.Collections;
import java.util.List;

public interface  VHMediaCodecSelector extends MediaCodecSelector {
  /** Default implementation of {@link VHMediaCodecSelector}. */
  VHMediaCodecSelector DEFAULT =
          new VHMediaCodecSelector() {
            @Override
            public List<MediaCodecInfo> getDecoderInfos(
                    String mimeType, boolean requiresSecureDecoder, boolean requiresTunnelingDecoder)
                    throws MediaCodecUtil.DecoderQueryException {
              List<MediaCodecInfo> decoderInfos =
                      MediaCodecUtil.getDecoderInfos(mimeType, requiresSecureDecoder, requiresTunnelingDecoder);
              return decoderInfos.isEmpty() ? Collections.emptyList() : decoderInfos;
            }
          };
}
