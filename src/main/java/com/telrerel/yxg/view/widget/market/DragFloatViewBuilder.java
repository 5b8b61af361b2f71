/*
 * Builds the floating drag image for DragSortListView. onCreateFloatView snapshots the on-screen
 * row into a bitmap and shows it in one ImageView that is reused across drags. onDestroyFloatView
 * clears that image and recycles the bitmap, so each destroy must follow a successful create.
 */
package com.telrerel.yxg.view.widget.market;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

public class DragFloatViewBuilder implements DragSortListView.FloatViewManager {
	private ListView listView;
	private Bitmap floatBitmap;
	private ImageView floatView;
	protected int backgroundColor = Color.BLACK;

	public DragFloatViewBuilder(ListView listView) {
		this.listView = listView;
	}

	public final void setBackgroundColor(int color) {
		this.backgroundColor = color;
	}

	@Override
	public final View onCreateFloatView(int position) {
		// The adapter position is turned into a child index of the visible rows. For example,
		// position 5 with 1 header and first visible position 3 gives child 3. An off-screen row
		// yields null, and no float view is shown.
		View floatView = listView.getChildAt(position + listView.getHeaderViewsCount() - listView.getFirstVisiblePosition());
		if (floatView == null) {
			return null;
		}
		// The pressed state is cleared first so the snapshot does not capture the touch highlight.
		floatView.setPressed(false);

		// 获得item的图像
		floatView.setDrawingCacheEnabled(true);
		// The cache bitmap is copied because the drawing cache is released when it is disabled on
		// the next line.
		floatBitmap = Bitmap.createBitmap(floatView.getDrawingCache());
		floatView.setDrawingCacheEnabled(false);

		// 构建浮动的图像
		if (this.floatView == null) {
			this.floatView = new ImageView(listView.getContext());
		}
		this.floatView.setBackgroundColor(backgroundColor);
		this.floatView.setPadding(0, 0, 0, 0);
		this.floatView.setImageBitmap(floatBitmap);
		// The float view takes the row's exact width and height so the image is not scaled.
		this.floatView.setLayoutParams(new ViewGroup.LayoutParams(floatView.getWidth(),
				floatView.getHeight()));
		return this.floatView;
	}

	@Override
	public void onDestroyFloatView(View floatView) {
		((ImageView) floatView).setImageDrawable(null);
		// A successful onCreateFloatView must come before this call, because floatBitmap is dereferenced
		// here.
		this.floatBitmap.recycle();
		this.floatBitmap = null;
	}

	@Override
	public void onDragFloatView(Point point) {
	}
}
