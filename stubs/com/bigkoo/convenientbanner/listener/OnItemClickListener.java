// Stand-in for ConvenientBanner 2.1 (not served): a tap on a banner page, by its index in the data.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
