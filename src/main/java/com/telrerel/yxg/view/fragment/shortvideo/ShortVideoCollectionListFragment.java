/*
 * Lists the videos of a collection inside the collection bottom sheet and keeps the host
 * ShortVideoActivity's copy of that list in step. initView expects the fragment to sit in a
 * ShortVideoActivity and under a DialogFragment parent. It builds the adapter from the current
 * item's source id, and a row click closes the sheet and asks the activity to show that position.
 * initCourse observes the view model's collectionArticles. It asks the model to load only when the
 * activity holds no collection yet; otherwise it reuses that list.
 */
package com.telrerel.yxg.view.fragment.shortvideo;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telrerel.lib_common.util.text.StringUtils2;
import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.R;
import com.telrerel.yxg.databinding.VideoCollectionBinding;
import com.telrerel.yxg.viewmodel2.ShortVideoViewModel;
import com.telrerel.yxg.view.activities.video.ShortVideoActivity;

import java.util.ArrayList;

public class ShortVideoCollectionListFragment extends BaseFragment<VideoCollectionBinding> {

    private ShortVideoViewModel shortVideoModel;
    private ShortVideoCollectionAdapter videoCollectionAdapter;
    private ShortVideoActivity shortVideoActivity;

    @Override
    protected void initView(VideoCollectionBinding videoCollectionBinding) {
        // A cast that throws ClassCastException if the host is not a ShortVideoActivity; every
        // later step relies on this reference.
        shortVideoActivity = (ShortVideoActivity) getContext();
        // The view model is scoped to this fragment and is gone when the sheet closes. The
        // activity's collections field is what carries the list across openings.
        shortVideoModel = new ViewModelProvider(this).get(ShortVideoViewModel.class);
        mbind.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        videoCollectionAdapter = new ShortVideoCollectionAdapter(getContext(),shortVideoActivity.getCurrentData().getSource_id());
        mbind.recyclerView.setAdapter(videoCollectionAdapter);
        // The position is the adapter row index. The sheet is dismissed before the activity
        // switches to that video.
        videoCollectionAdapter.itemClickListener = position -> {
            ((DialogFragment) getParentFragment()).dismiss();
            shortVideoActivity.showFragmentByPosition(position);

        };
        initCourse();
    }

    private void initCourse() {
        // Observed with the fragment as lifecycle owner, through a raw Observer, so each emission
        // is cast to ArrayList.
        shortVideoModel.collectionArticles.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                ArrayList articleBeen = (ArrayList) o;
                // A null or empty result shows linearLayout and returns without touching the
                // adapter or the activity's fields.
                if (StringUtils2.isEmpty(articleBeen)){
                    mbind.linearLayout.setVisibility(View.VISIBLE);
                    return;
                }
                mbind.linearLayout.setVisibility(View.GONE);
                // The same list instance is stored in currentState.beans, in the adapter and in
                // collections.
                shortVideoActivity.currentState.beans=articleBeen;
                videoCollectionAdapter.setItems(articleBeen);
                //将用来刷新视频的列表替换一下，刷新视频数组,单个视频页面侧滑用到
                shortVideoActivity.collections=articleBeen;
                // refreshVideoList works as a one-shot flag. It is cleared after refreshList, so
                // later emissions do not refresh again until the activity sets it.
                if (shortVideoActivity.refreshVideoList) {
                    shortVideoActivity.refreshList();
                    shortVideoActivity.refreshVideoList=false;
                }
            }
        });
        // Example: on the first opening collections is null, so up to 20 items for the current
        // category key are requested with the tag "shortvideocollection". Later openings reuse the
        // cached list, and linearLayout keeps its layout visibility.
        if (shortVideoActivity.collections==null){
            shortVideoModel.loadCollectionArticles(shortVideoActivity.getCurrentData().getCategory_key(), 20,"shortvideocollection");
        }else {
            videoCollectionAdapter.setItems(shortVideoActivity.collections);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_short_video_collection_list;
    }

    @Override
    public void lazyload() {

    }
}
