/*
 * Supplies left-axis labels for a turnover volume chart; row and bottom labels are always empty.
 * Only three rows get text: the top row shows volumeText formatted by BUtils.formatVolume with the
 * unit given at construction, the last row shows "0", and row totalRows/2 shows half of
 * volumeText. volumeText is public and must be set before labels are drawn.
 */
package com.telrerel.yxg.view.adapter.market.quotation;

import androidx.core.content.ContextCompat;

import com.telrerel.lib_common.app.AppContext;
import com.telrerel.yxg.R;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.NumberUtils;
import com.telrerel.yxg.view.widget.market.CoordinateScale;
import com.telrerel.yxg.view.widget.market.TurnoverChartData;

import java.util.List;

public final class VolumeAxisFormatter extends CoordinateScale.ScaleAdapter<TurnoverChartData.VolumeEntry> {
  @Override
  public int getTextColor() {
    return ContextCompat.getColor(AppContext.getContext(), R.color.color_assist_text);
  }

  private final int volumeUnit;
  public String volumeText;

  public VolumeAxisFormatter(int volumeUnit) {
    this.volumeUnit = volumeUnit;
  }

  @Override
  public String formatLeftLabel(List<TurnoverChartData.VolumeEntry> computedData, int left, int top, int rowIndex,
                                int totalRows) {
    try {
      // With totalRows 5, row 0 shows the maximum, row 2 shows half, row 4 shows "0", and rows 1
      // and 3 stay blank. Any exception also yields "".
      if(rowIndex == 0){
       return BUtils.formatVolume(volumeUnit,volumeText);
      }else if(rowIndex == totalRows - 1){
        return "0";
      } else if(rowIndex == totalRows/2){
        double aDouble = NumberUtils.toDouble(volumeText) / 2.0;
        return BUtils.formatVolume(volumeUnit,String.valueOf(aDouble));
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return "";
  }

  @Override
  public String formatRowLabel(int row, int ch) {
    return "";
  }

  @Override
  public String formatBottomLabel(List<TurnoverChartData.VolumeEntry> computedData, int left, int right,
                                  int labelOffset, int columnCount) {
    return "";
  }

}
