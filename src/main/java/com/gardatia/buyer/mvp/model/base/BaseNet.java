/*
 * Each request builds a fresh OkGo POST and ends with its own ParseCallback, which routes the
 * reply back into the subclass's childParse through parse. Reply handling therefore runs inside
 * the callback, not in the caller of postNet, which returns as soon as the request is handed to
 * OkGo. presenter is only stored here, for subclasses to pass parsed results on to.
 */
package com.gardatia.buyer.mvp.model.base;

import com.gardatia.buyer.utils.Constants;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 网络请求基类：向 getChildUrl() 发 POST，把返回的内容交给 childParse 解析。
 * key 只作为请求的 tag；值为 null 的参数不提交；请求失败时解析 Constants.ERROR。
 */
public abstract class BaseNet<T> {
    /**
     * Set once by the constructor.
     */
    protected InteractivePresenter presenter;

    public BaseNet(InteractivePresenter presenter) {
        this.presenter = presenter;
    }

    /** 请求地址 */
    public abstract String getChildUrl();

    /** 解析返回的json并交给presenter */
    public abstract void childParse(String json);

    /**
     * Sends no parameters of its own.
     */
    public void postNet(String key) {
        OkGo.post(getChildUrl()).tag(key).execute(new ParseCallback());
    }

    /**
     * params must not be null: addParams iterates it directly, so a null map throws
     * NullPointerException before the request runs.
     */
    public void postNet(String key, Map<String, String> params) {
        PostRequest request = OkGo.post(getChildUrl()).tag(key);
        addParams(request, params);
        request.execute(new ParseCallback());
    }

    /**
     * When value is null the request still goes out, just without the name field.
     */
    public void postNet(String key, String name, String value) {
        PostRequest request = OkGo.post(getChildUrl()).tag(key);
        if (value != null) {
            request.params(name, value);
        }
        request.execute(new ParseCallback());
    }

    /**
     * 上传文件：fileKey 为文件的表单字段名
     */
    public void postNetUP(String fileKey, List<File> files, Map<String, String> params) {
        // Unlike the postNet forms, this request gets no tag.
        PostRequest request = OkGo.post(getChildUrl());
        // Text fields are added before the files; params must be non-null here for the same reason
        // as in postNet.
        addParams(request, params);
        request.addFileParams(fileKey, files);
        request.execute(new ParseCallback());
    }

    private void addParams(PostRequest request, Map<String, String> params) {
        // Entries with null values are skipped, so a map {a=1, b=null} sends only a=1.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                request.params(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * 解析出错只打印，不让回调崩溃
     */
    private void parse(String json) {
        try {
            childParse(json);
        } catch (Exception e) {
            // parse returns normally after printing, so nothing above it sees the failure.
            e.printStackTrace();
        }
    }

    private class ParseCallback extends StringCallback {
        @Override
        public void onSuccess(String s, Call call, Response response) {
            // The reply body goes to childParse unchanged, whatever its content.
            parse(s);
        }

        @Override
        public void onError(Call call, Response response, Exception e) {
            // The superclass handler runs first; then Constants.ERROR is parsed in place of a
            // body, so childParse is the one entry point for failures too and must recognise that
            // value.
            super.onError(call, response, e);
            parse(Constants.ERROR);
        }
    }
}
