/*
 * Callback through which an activity notifies its fragments, carrying no data.
 */
package com.gardatia.buyer.mvp.views.base;

/**
 * 由于一个Activity 对应多个Fragment，当需要activity通过多个Fragment时，可以采用这种方法去每个Fragment通知
 */

public interface FragmentTrasmitDate {
    void getDateFromFragment();

}
