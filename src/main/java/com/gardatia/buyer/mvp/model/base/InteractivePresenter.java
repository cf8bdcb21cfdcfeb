/*
 * Base presenter: transmitData starts a request and the parsed result comes back through
 * parseNetDate.
 */
package com.gardatia.buyer.mvp.model.base;

import com.gardatia.buyer.mvp.views.base.BaseActivity;

import java.io.Serializable;

/**
 * Presenter基类：构造时取得协议类 baseNet；activity 可以为 null
 */
public abstract class InteractivePresenter {
    protected BaseActivity activity;
    protected BaseNet baseNet;

    public InteractivePresenter(BaseActivity activity) {
        this.activity = activity;
        // getBaseNet runs from this constructor before subclass fields are initialised, so it must
        // not rely on them.
        this.baseNet = getBaseNet();
    }

    /** 返回本presenter使用的协议类 */
    protected abstract BaseNet getBaseNet();

    /** 协议类解析后的数据 */
    public abstract void parseNetDate(Serializable entity);

    /** 发起请求 */
    public abstract void transmitData();
}
