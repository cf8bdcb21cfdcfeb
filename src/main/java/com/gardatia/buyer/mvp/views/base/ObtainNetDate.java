/*
 * Network result callback. BaseActivity does not implement it, so each concrete subclass must.
 */
package com.gardatia.buyer.mvp.views.base;

import java.io.Serializable;

/**
 * 网络回调接口
 */

public interface ObtainNetDate {
    void getNetDate(Serializable object);
}
