/*
 * Receiver of a Serializable payload. BaseChildFragment leaves it abstract for each subclass.
 */
package com.gardatia.buyer.mvp.views.base;

import java.io.Serializable;

/**
 * Fragment接受消息的接口
 */

public interface ObserveAcceptData {
    void notifyFragmentUpdateData(Serializable object);
}
