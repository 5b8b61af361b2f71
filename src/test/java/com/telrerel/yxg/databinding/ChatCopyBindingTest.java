/*
 * Inflates dialog_collection_pop through DataBindingUtil into ChatCopyBaseBinding and checks that
 * topImage, bottomImage and copyText hold the views with ids top_img_copy, bottom_img_copy and
 * tv_chat_copy, each field matching the view its name points to.
 */
package com.telrerel.yxg.databinding;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.telrerel.yxg.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The copy pop-up's binding hands out the layout's views under their own names. */
@RunWith(RobolectricTestRunner.class)
public class ChatCopyBindingTest {

    @Test
    public void topAndBottomImagesAreTheLayoutsTopAndBottomViews() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // A null parent with attach false inflates the layout on its own.
        ChatCopyBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                R.layout.dialog_collection_pop, null, false);

        assertEquals(R.id.top_img_copy, binding.topImage.getId());
        assertEquals(R.id.bottom_img_copy, binding.bottomImage.getId());
        assertEquals(R.id.tv_chat_copy, binding.copyText.getId());
    }
}
