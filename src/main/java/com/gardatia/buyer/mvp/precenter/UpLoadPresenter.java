/*
 * Uploads the first image picked on AccountActivity or EvaluateActivity as a "file" multipart
 * post, together with the stored token, and reports the reply to the activity. parseNetDate shows
 * a toast on every reply before it reads the state. Codes 0 and 402 are both passed on to
 * getNetDate; any other code shows the server message.
 */
package com.gardatia.buyer.mvp.precenter;

import android.widget.Toast;

import com.gardatia.buyer.mvp.model.base.BaseNet;
import com.gardatia.buyer.mvp.model.base.InteractivePresenter;
import com.gardatia.buyer.mvp.model.bean.UpLoadBean;
import com.gardatia.buyer.mvp.model.protocol.UpLoadProtocol;
import com.gardatia.buyer.mvp.views.activity.AccountActivity;
import com.gardatia.buyer.mvp.views.activity.EvaluateActivity;
import com.gardatia.buyer.mvp.views.base.BaseActivity;
import com.gardatia.buyer.utils.SPUtils;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UpLoadPresenter extends InteractivePresenter {

    public UpLoadPresenter(BaseActivity activity) {
        super(activity);
    }

    @Override
    protected BaseNet getBaseNet() {
        return new UpLoadProtocol(this);
    }

    @Override
    public void parseNetDate(Serializable serializable) {
        Toast.makeText(activity, "进入.upload", Toast.LENGTH_SHORT).show();
        UpLoadBean bean = (UpLoadBean) serializable;
        // Code 402 is treated like success here, so the activity's getNetDate must itself handle
        // both codes.
        if (bean.getState().getCode() != 0&&bean.getState().getCode() != 402) {

                Toast.makeText(activity, bean.getState().getMsg(), Toast.LENGTH_SHORT).show();

        } else {
            activity.getNetDate(serializable);
        }
    }

    @Override
    public void transmitData() {
        // The token is read from SPUtils with an empty default, so an absent token is sent as "".
        String token = (String) SPUtils.get(activity, "token", "");
        ImageItem imageItem = null;

        // The image comes from the images list of whichever screen owns this presenter. Only index
        // 0 is used, so that list must hold at least one item or get(0) throws.
        if (activity instanceof AccountActivity) {
            Toast.makeText(activity, "正在上传请稍候...", Toast.LENGTH_SHORT).show();
            AccountActivity accountActivity = (AccountActivity) activity;
            imageItem = accountActivity.images.get(0);
        }
        else if(activity instanceof EvaluateActivity){
            Toast.makeText(activity, "正在上传请稍候...", Toast.LENGTH_SHORT).show();
            EvaluateActivity evaluateActivity = (EvaluateActivity) activity;
            imageItem = evaluateActivity.images.get(0);
        }
        HashMap<String, String> uploadMap = new HashMap<>();
        String path = imageItem.path;
        uploadMap.put("token",token);
        // Exactly one File, built from the picked image's path, is wrapped in a list to match the
        // postNetUP signature.
        List<File> listFile=new ArrayList<>();
        listFile.add(new File(path));
        baseNet.postNetUP("file", listFile, uploadMap);
    }
}
