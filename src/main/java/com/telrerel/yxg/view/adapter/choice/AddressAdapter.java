/*
 * Shows one level of a three-level area picker: region, state or city. The level passed to the
 * constructor decides which bean type each entry in items is cast to when a row is bound. Tapping
 * a row makes it the only selected row: the previous row's select flag is cleared through
 * selectedPosition, the tapped one is set, and the list is redrawn. Each tap posts a ChooseAreaAdd
 * with the row's name and level to the LiveDataStore key choose_area. At level 0, and at level 1
 * when the state has a city, it also posts an AddressEvent on choose_area_tow with page level + 1;
 * level 0 also hands the region's states to the RegionCallback.
 */
package com.telrerel.yxg.view.adapter.choice;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.livedata.LiveDataStore;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.ListItem;
import com.telrerel.yxg.callback.Marker;
import com.telrerel.yxg.callback.RegionCallback;
import com.telrerel.yxg.module.bean.AddressBean;
import com.telrerel.yxg.module.bean.AddressEvent;
import com.telrerel.yxg.module.bean.ChooseAreaAdd;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public final class AddressAdapter extends RecyclerView.Adapter {
    /**
     * Entries must match level: AddressBean at 0, StateBean at 1 and CityBean at 2, or the casts
     * in onBindViewHolder throw ClassCastException.
     */
    public List<ListItem> items = new ArrayList<>();

    private Context context;
    private LayoutInflater inflater;
    /**
     * Only 0, 1 and 2 bind a name, check mark and click listener; any other value sets just the
     * top space.
     */
    int level;
    /**
     * Row of the current selection, -1 until the first tap; the click handlers range-check it
     * before use because items may have been replaced with a shorter list since.
     */
    int selectedPosition = -1;
    Marker selectListener;
    /**
     * At level 0 this is given the tapped region's states and the next level; when it is null that
     * step is skipped.
     */
    RegionCallback stateListener;

    public AddressAdapter() {
    }

    /**
     * Only this constructor sets context and inflater, which onCreateViewHolder and the theme
     * color lookups need.
     */
    public AddressAdapter(Context context, int level) {
        this.context = context;
        this.level = level;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Clears the select flag on every incoming state before showing them, so a state chosen
     * earlier is not drawn as checked; the flags are reset on the caller's own bean objects, and
     * selectedPosition keeps its old value.
     */
    public final void replaceItems(@NonNull List<AddressBean.RegionBean.StateBean> items) {
        for (AddressBean.RegionBean.StateBean item : items) {
            item.setSelect(false);
        }
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AddressViewHolder(inflater.inflate(R.layout.item_area_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        AddressViewHolder addressViewHolder = (AddressViewHolder) holder;
        // Only row 0 shows the top space; the GONE branch is needed because a recycled holder that
        // was row 0 would otherwise keep it.
        if (position == 0) {
            addressViewHolder.topSpace.setVisibility(View.VISIBLE);
        } else {
            addressViewHolder.topSpace.setVisibility(View.GONE);
        }

        if (level == 0) { //region级别
            final AddressBean bean = (AddressBean) items.get(position);
            if (bean.getRegion() != null && !StringUtils.isEmpty(bean.getRegion().getName())) {
                addressViewHolder.nameText.setText(bean.getRegion().getName());
            } else {
                addressViewHolder.nameText.setText("");
            }
            // A region that is null counts as unselected, so its row gets no check mark.
            boolean regionSelected = bean.getRegion() != null && bean.getRegion().isSelect();
            addressViewHolder.selectImage.setVisibility(regionSelected ? View.VISIBLE : View.INVISIBLE);
            if (regionSelected) {
                addressViewHolder.nameText.setTextColor(ContextCompat.getColor(context, R.color.color_main_theme));
            } else {
                // Unselected rows get a fixed text color on every bind, so a recycled holder loses
                // the theme color of a selected row.
                addressViewHolder.nameText.setTextColor(Color.parseColor("#4B5669"));
            }
            addressViewHolder.areaLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectListener != null) {
                        bean.getRegion().getName();
                    }
                    if (stateListener != null) {
                        // level + 1 is 1 here, the state level that the callback is told to show.
                        stateListener.updateRegionStates(bean.getRegion().getState(), level + 1);
                    }
                    ChooseAreaAdd areaAdd = new ChooseAreaAdd();
                    areaAdd.setName(bean.getRegion().getName());
                    // Position is the picker level, not the row index.
                    areaAdd.setPosition(level);
                    LiveDataStore.Holder2.instance.getOrCreate("choose_area").setValue(areaAdd);
                    AddressEvent event = new AddressEvent();
                    event.setAddressBean(bean);
                    event.setPage(level + 1);
                    // choose_area_tow carries the whole tapped bean with the page to open next.
                    LiveDataStore.Holder2.instance.getOrCreate("choose_area_tow").setValue(event);
                    // Example: after tapping row 2 and then row 5, row 2's flag is cleared,
                    // selectedPosition becomes 5 and row 5 is flagged; notifyDataSetChanged then
                    // rebinds every row so both check marks redraw.
                    if (selectedPosition >= 0 && selectedPosition < items.size()) {
                        ((AddressBean) items.get(selectedPosition)).getRegion().setSelect(false);
                    }
                    selectedPosition = position;
                    bean.getRegion().setSelect(true);
                    notifyDataSetChanged();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else if (level == 1) { //state级别
            final AddressBean.RegionBean.StateBean bean = (AddressBean.RegionBean.StateBean) items.get(position);
            if (!StringUtils.isEmpty(bean.getName())) {
                addressViewHolder.nameText.setText(bean.getName());
            } else {
                addressViewHolder.nameText.setText("");
            }
            addressViewHolder.selectImage.setVisibility(bean.isSelect() ? View.VISIBLE : View.INVISIBLE);
            if (bean.isSelect()) {
                addressViewHolder.nameText.setTextColor(ContextCompat.getColor(context, R.color.color_main_theme));
            } else {
                addressViewHolder.nameText.setTextColor(Color.parseColor("#4B5669"));
            }
            addressViewHolder.areaLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A state without a city only reports its name, so no next page is requested
                    // and the choice ends at this level.
                    if (StringUtils.isEmpty(bean.getCity())) { //当前为省级别，不存在市级别
                        ChooseAreaAdd areaAdd = new ChooseAreaAdd();
                        areaAdd.setName(bean.getName());
                        areaAdd.setPosition(level);
                        LiveDataStore.Holder2.instance.getOrCreate("choose_area").setValue(areaAdd);

                    } else { //存在市级选择
                        ChooseAreaAdd areaAdd = new ChooseAreaAdd();
                        areaAdd.setName(bean.getName());
                        areaAdd.setPosition(level);
                        LiveDataStore.Holder2.instance.getOrCreate("choose_area").setValue(areaAdd);
                        AddressEvent changEvent = new AddressEvent();
                        changEvent.setStateBean(bean);
                        changEvent.setPage(level + 1);
                        LiveDataStore.Holder2.instance.getOrCreate("choose_area_tow").setValue(changEvent);
                    }
                    // Same single-selection step as the region level, casting the old row to
                    // StateBean.
                    if (selectedPosition >= 0 && selectedPosition < items.size()) {
                        ((AddressBean.RegionBean.StateBean) items.get(selectedPosition)).setSelect(false);
                    }
                    selectedPosition = position;
                    bean.setSelect(true);
                    notifyDataSetChanged();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else if (level == 2) { //city级别
            // City is the last level: it updates the selection first and reports only the name,
            // with no next-page event.
            final AddressBean.RegionBean.StateBean.CityBean bean = (AddressBean.RegionBean.StateBean.CityBean) items.get(position);
            if (!StringUtils.isEmpty(bean.getName())) {
                addressViewHolder.nameText.setText(bean.getName());
            } else {
                addressViewHolder.nameText.setText("");
            }
            addressViewHolder.selectImage.setVisibility(bean.isSelect() ? View.VISIBLE : View.INVISIBLE);
            if (bean.isSelect()) {
                addressViewHolder.nameText.setTextColor(ContextCompat.getColor(context, R.color.color_main_theme));
            } else {
                addressViewHolder.nameText.setTextColor(Color.parseColor("#4B5669"));
            }
            addressViewHolder.areaLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectedPosition >= 0 && selectedPosition < items.size()) {
                        ((AddressBean.RegionBean.StateBean.CityBean) items.get(selectedPosition)).setSelect(false);
                    }
                    selectedPosition = position;
                    bean.setSelect(true);
                    notifyDataSetChanged();
                    ChooseAreaAdd areaAdd = new ChooseAreaAdd();
                    areaAdd.setName(bean.getName());
                    areaAdd.setPosition(level);
                    LiveDataStore.Holder2.instance.getOrCreate("choose_area").setValue(areaAdd);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    /**
     * Holds the four views of item_area_layout, looked up once per inflated row so binding avoids
     * repeated findViewById calls.
     */
    static final class AddressViewHolder extends RecyclerView.ViewHolder {

         TextView nameText;
         ImageView selectImage;
         LinearLayout areaLayout;
         Space topSpace;

        public AddressViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.area_name_tv);
            selectImage = itemView.findViewById(R.id.select_img);
            areaLayout = itemView.findViewById(R.id.area_linear);
            topSpace = itemView.findViewById(R.id.top_space);
        }
    }
}
