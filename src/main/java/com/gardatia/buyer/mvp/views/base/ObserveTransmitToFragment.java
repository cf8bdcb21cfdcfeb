/*
 * Subject side of the observer pattern: it registers fragments by index, removes them and pushes
 * payloads to them.
 */
package com.gardatia.buyer.mvp.views.base;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 观察者模式，当需要传递信息的时候可以实现该接口
 */

public interface ObserveTransmitToFragment {
    /**
     * Interface fields are implicitly static and final, so every implementer shares this one map.
     */
    Map<Integer, BaseChildFragment> fragmentList = new HashMap<>();

    //添加Fragment
    void addFragment(BaseChildFragment fragment, int index);

    //移除Fragment
    void removeFragment(BaseChildFragment fragment);

    void notifyFragment(Serializable object);
}
