/*
 * Shows one level of an address picker as a vertical list inside this RelativeLayout. Level 0 is
 * filled once from the beans passed to the constructor. Levels 1 and 2 start empty and are filled
 * later from AddressEvent values posted under the "choose_area_tow" key whose page matches this
 * view's level; level 1 can also be filled through updateRegionStates. Level 1 lists the states of
 * the event's region, and level 2 lists the cities of the event's state bean.
 */
package com.telrerel.yxg.view.widget.viewpage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.livedata.LiveDataStore;
import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.RegionCallback;
import com.telrerel.yxg.module.bean.AddressBean;
import com.telrerel.yxg.module.bean.AddressEvent;
import com.telrerel.yxg.view.adapter.choice.AddressAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 地区视图
 */
public class AreaView extends RelativeLayout implements RegionCallback {

    private AddressAdapter adapter;
    private Context       context;
    /**
     * Picker depth this view serves. The code handles 0, 1 and 2; any other value leaves the list
     * empty for good.
     */
    private int           areaLevel;
    private List<AddressBean>addressList = new ArrayList<>();

    private RecyclerView recyclerView;

    public AreaView(Context context, int areaLevel, List<AddressBean> addressBeans) {
        super(context);
        this.context            = context;
        this.areaLevel          = areaLevel;
        // The caller's list is kept by reference and replaces the empty default list.
        this.addressList        = addressBeans;
        LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with attachToRoot true adds the layout as a child of this view, so the
        // returned view is this view itself.
        View view = mInflater.inflate(R.layout.area_view_layout, this, true);
        recyclerView = view.findViewById(R.id.area_view_recycler);

        recyclerView.setLayoutManager(new LinearLayoutManager(this.context.getApplicationContext()));

        adapter = new AddressAdapter(this.context, areaLevel);
        recyclerView.setAdapter(adapter);

        // Only the top level shows data at once; deeper levels wait for a selection event.
        if (areaLevel == 0) {
            adapter.items.clear();
            adapter.items.addAll(addressBeans);
            adapter.notifyDataSetChanged();
        }

        // The context is cast to LifecycleOwner, so this view must be built with an activity or
        // another owner, or the cast throws. LiveData stops delivering once that owner is
        // destroyed.
        LiveDataStore.Holder2.instance.getOrCreate("choose_area_tow").observe((LifecycleOwner) context, (Observer<AddressEvent>) o -> {
            // Every AreaView observes the same key, so this page check makes each event update
            // only the view at its own level.
            if (areaLevel == o.getPage()) {
                if (areaLevel == 1) {
                    List<AddressBean.RegionBean.StateBean> stateBeans = o.getAddressBean().getRegion().getState();
                    if (adapter != null) {
                        if (stateBeans !=null){
                            adapter.replaceItems(stateBeans);
                        }
                    }
                } else if (areaLevel == 2) {
                    List<AddressBean.RegionBean.StateBean.CityBean> cityBeans = o.getStateBean().getCity();
                    if (adapter != null) {
                        if (cityBeans !=null){
                            for (AddressBean.RegionBean.StateBean.CityBean bean:cityBeans){
                                // Select flags are cleared on the city beans themselves before
                                // display, so no city keeps a select state from an earlier pick.
                                bean.setSelect(false);
                            }
                            adapter.items.clear();
                            adapter.items.addAll(cityBeans);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });

    }

    @Override
    public void updateRegionStates(List<AddressBean.RegionBean.StateBean> addressBean, int level) {
        // Applies only when this view is the level-1 page and the caller targets level 1; a null
        // list is ignored.
        if (areaLevel==level&&level==1) {
            if (adapter != null) {
                if (addressBean !=null){
                    adapter.replaceItems(addressBean);
                }
            }
        }

    }

}
