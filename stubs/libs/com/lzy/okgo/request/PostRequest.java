// Stand-in for OkGo 2.x com.lzy.okgo.request.PostRequest: a form-encoded POST (multipart when files are
// added) sent with OkHttp 3; the callback runs on the main thread. When the system property
// "buyer.server" is set (e.g. http://127.0.0.1:8080), the request goes to that origin, keeping the
// URL's path and query.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Fields and files are only collected until execute, which builds the body then: a plain form when
 * no file was added, otherwise a multipart form with all fields first and then each file under its
 * key. The request is enqueued on OkGo's shared OkHttpClient. Network failures and non-2xx replies
 * both reach onError on the main thread, the latter with an IOException naming the status code.
 * The body is read off the main thread before the callback is posted.
 */
public class PostRequest {

    private final String url;
    private Object tag;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final List<String> fileKeys = new ArrayList<>();
    private final List<File> files = new ArrayList<>();

    public PostRequest(String url) {
        this.url = url;
    }

    public PostRequest tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public PostRequest params(String key, String value) {
        // As in OkGo, a null value adds no field.
        if (value != null) {
            params.put(key, value);
        }
        return this;
    }

    public PostRequest params(String key, int value) {
        return params(key, String.valueOf(value));
    }

    public PostRequest params(String key, double value) {
        return params(key, String.valueOf(value));
    }

    public PostRequest addFileParams(String key, List<File> fileList) {
        for (File file : fileList) {
            fileKeys.add(key);
            files.add(file);
        }
        return this;
    }

    public void execute(final StringCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        Request.Builder builder = new Request.Builder().url(targetUrl()).post(body());
        if (tag != null) {
            builder.tag(tag);
        }
        OkGo.getInstance().getOkHttpClient().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(call, null, e);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                final String body;
                try {
                    body = response.body().string();
                } catch (final IOException e) {
                    onFailure(call, e);
                    return;
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (response.isSuccessful()) {
                            callback.onSuccess(body, call, response);
                        } else {
                            callback.onError(call, response, new IOException("HTTP " + response.code()));
                        }
                    }
                });
            }
        });
    }

    private HttpUrl targetUrl() {
        HttpUrl original = HttpUrl.get(url);
        String server = System.getProperty("buyer.server");
        if (server == null || server.isEmpty()) {
            return original;
        }
        return HttpUrl.get(server).newBuilder()
                .encodedPath(original.encodedPath())
                .encodedQuery(original.encodedQuery())
                .build();
    }

    private RequestBody body() {
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                form.add(e.getKey(), e.getValue());
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> e : params.entrySet()) {
            multipart.addFormDataPart(e.getKey(), e.getValue());
        }
        for (int i = 0; i < files.size(); i++) {
            File file = files.get(i);
            // Each file part is sent as application/octet-stream whatever its name, whereas OkGo
            // guesses the type from the file name.
            multipart.addFormDataPart(fileKeys.get(i), file.getName(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), file));
        }
        return multipart.build();
    }
}
