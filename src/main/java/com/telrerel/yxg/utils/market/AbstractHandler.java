/*
 * Builds and tracks a column of section views inside one container given at construction.
 * Subclasses create each SectionLayout and fill it from a SparseArray of item lists. This base
 * class clears the container, adds one section per SectionInfo with a bottom gap, and wires the
 * shared more and expand listeners into each one. Lookups walk the container's children, so the
 * container must hold only views added by inflateSectionView.
 */
package com.telrerel.yxg.utils.market;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.telrerel.lib_common.app.AppContext;
import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.ItemClickCallback;
import com.telrerel.yxg.view.widget.market.SectionLayout;

import java.util.List;

public abstract class AbstractHandler<T> {

	protected View.OnClickListener mOnMoreClickListener;

	public ItemClickCallback<T> mOnItemSelectedListener;

	private SectionLayout.OnExpandInterceptor mOnExpandClickListener;

	/**
	 * Bottom gap between sections, in pixels. It starts at 1dp and is replaced by setSpaceHeight.
	 */
	protected int mSpaceHeight = BUtils.dp2px(1);

	private ViewGroup mContainer;

	public void setOnItemSelectedListener2(ItemClickCallback<T> callback) {
		mOnItemSelectedListener = callback;
	}

	public void setOnMoreClickListener(View.OnClickListener listener) {
		mOnMoreClickListener = listener;
	}

	public void setOnExpandClickListener(SectionLayout.OnExpandInterceptor listener) {
		mOnExpandClickListener = listener;
	}

	protected abstract SectionLayout createSectionLayout(Context context);

	public abstract void updateContentView(SparseArray<List<T>> data);

	/**
	 * 填充分区布局
	 *
	 * @param data 分区数据, 该分区视图填充到container中, 一切操作都会导致分区容器container中子视图销毁重建
	 */
	public final void inflateSectionView(Context context, List<SectionLayout.SectionInfo> data) {
		if (mContainer == null || data == null) {
			return;
		}
		// Every call discards all earlier sections, so a list of two infos always leaves exactly
		// two children.
		mContainer.removeAllViews();
		for (SectionLayout.SectionInfo item : data) {
			SectionLayout sectionLayout = createSectionLayout(context);
			sectionLayout.setSection(item);
			// The listeners are copied into each section when it is created. Set them before this
			// call; setting them later leaves existing sections with the old ones.
			sectionLayout.setOnMoreClickListener(mOnMoreClickListener);
			sectionLayout.setOnExpandClickListener(mOnExpandClickListener);

			// Each section spans the container's width, takes its own height, and keeps
			// mSpaceHeight of space below it.
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			lp.bottomMargin = mSpaceHeight;
			mContainer.addView(sectionLayout, lp);
		}
	}

	public static SectionLayout.SectionInfo getSection(Context context, int titleId, int sectionId) {
		SectionLayout.SectionInfo section = new SectionLayout.SectionInfo(sectionId);
		// The title and subtitle come from the application context. The subtitle is always the
		// shared "more" label.
		section.title = UIUtils.getString(AppContext.getContext(), titleId);
		section.subTitle = UIUtils.getString(AppContext.getContext(), R.string.str_more);
		return section;
	}

	public void setSpaceHeight(int spaceHeight) {
		// Takes dp, not pixels. For example, 8 becomes 8dp in pixels and applies from the next
		// inflateSectionView onward.
		mSpaceHeight = BUtils.dp2px(spaceHeight);
	}

	public AbstractHandler(ViewGroup container) {
		mContainer = container;
		if (mContainer != null) {
			// Any views already in the container are cleared at construction.
			mContainer.removeAllViews();
		}
	}

	public SectionLayout findSectionLayoutByType(int type) {
		if (!hasSectionLayout()) {
			return null;
		}
		for (int i = 0, len = mContainer.getChildCount(); i < len; i++) {
			// Every child is cast, so a non-SectionLayout child would throw ClassCastException.
			// Children whose tag is null are skipped, and the first match is returned.
			SectionLayout view = (SectionLayout) mContainer.getChildAt(i);
			SectionLayout.SectionInfo section = (SectionLayout.SectionInfo) view.getTag();
			if (section != null && type == section.getType()) {
				return view;
			}
		}
		return null;
	}

	public boolean hasSectionLayout() {
		return mContainer != null && mContainer.getChildCount() > 0;
	}

	public ViewGroup getContainer() {
		return mContainer;
	}

	public final int[] keys(final SparseArray sparseArray) {
		return BUtils.keys(sparseArray);
	}
}
