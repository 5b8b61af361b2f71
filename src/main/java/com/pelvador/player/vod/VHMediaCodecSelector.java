package com.pelvador.player.vod;

import com.pelvador.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.pelvador.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.pelvador.android.exoplayer2.mediacodec.MediaCodecUtil;

import java.util.Collections;
import java.util.List;

public interface  VHMediaCodecSelector extends MediaCodecSelector {
  /** Default implementation of {@link VHMediaCodecSelector}. */
  VHMediaCodecSelector DEFAULT =
          new VHMediaCodecSelector() {
            @Override
            public List<MediaCodecInfo> getDecoderInfos(
                    String mimeType, boolean requiresSecureDecoder)
                    throws MediaCodecUtil.DecoderQueryException {
              // Results come straight from MediaCodecUtil. When no decoder matches, an immutable
              // empty list is returned, so callers must not add to the result.
              List<MediaCodecInfo> decoderInfos =
                      MediaCodecUtil.getDecoderInfos(mimeType, requiresSecureDecoder);
              return decoderInfos.isEmpty() ? Collections.emptyList() : decoderInfos;
            }

            @Override
            public MediaCodecInfo getPassthroughDecoderInfo()
                    throws MediaCodecUtil.DecoderQueryException {
              return MediaCodecUtil.getPassthroughDecoderInfo();
            }
          };
}
