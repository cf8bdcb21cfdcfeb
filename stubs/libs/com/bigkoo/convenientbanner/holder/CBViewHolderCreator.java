// Stand-in for ConvenientBanner 2.0.5 com.bigkoo.convenientbanner.holder.CBViewHolderCreator: makes one
// Holder per banner page.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<H extends Holder> {

    H createHolder();
}
