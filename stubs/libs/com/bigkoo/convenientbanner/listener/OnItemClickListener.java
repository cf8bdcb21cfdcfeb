// Stand-in for ConvenientBanner 2.0.5 com.bigkoo.convenientbanner.listener.OnItemClickListener: a click
// on the banner page at a position of the data list.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {

    void onItemClick(int position);
}
