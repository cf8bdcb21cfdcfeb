/*
 * Collects a new password and its repetition from ChangePassActivity and checks both, then posts
 * them with the stored uid and token under the "change" key. setListener attaches two TextWatchers
 * that recompute the Bpassword and Brepassword flags on every edit. transmitData only builds a
 * request when both flags are true and the two texts are equal. parseNetDate casts the reply to
 * ChangeBean and toasts the server message in every case; on code 0 it also hands the bean to the
 * activity and closes it.
 */
package com.gardatia.buyer.mvp.precenter;

import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

import com.gardatia.buyer.mvp.model.base.BaseNet;
import com.gardatia.buyer.mvp.model.base.BuyerApplaction;
import com.gardatia.buyer.mvp.model.base.InteractivePresenter;
import com.gardatia.buyer.mvp.model.bean.ChangeBean;
import com.gardatia.buyer.mvp.model.protocol.ChangePassProtocol;
import com.gardatia.buyer.mvp.views.activity.ChangePassActivity;
import com.gardatia.buyer.mvp.views.base.BaseTextWatcher;
import com.gardatia.buyer.utils.LogUtils;
import com.gardatia.buyer.utils.RegularUtil;
import com.gardatia.buyer.utils.SPUtils;
import com.lzy.imagepicker.Utils;

import java.io.Serializable;
import java.util.HashMap;

public class ChangePassPresenter extends InteractivePresenter {


    // 密码
    private final EditText passWord;
    /**
     * Stays false until passwordListener runs, so if setListener was never called transmitData
     * always takes the warning branch.
     */
    private boolean Bpassword = false;    // 判断密码是否基本合格
    // 重复密码
    private final EditText rePassWord;

    private ChangePassActivity activity;
    private boolean Brepassword = false;    // 判断重复密码是否基本合格

    public ChangePassPresenter(ChangePassActivity activity) {
        super(activity);
        this.activity = activity;
        // Both EditText references are read once from the activity's public fields, so the
        // activity must have set them before it builds this presenter.
        passWord = activity.passWord;
        rePassWord = activity.rePassWord;
    }

    @Override
    protected BaseNet getBaseNet() {
        return new ChangePassProtocol(this);
    }

    // 设置监听
    public void setListener() {
        passWord.addTextChangedListener(passwordListener);
        rePassWord.addTextChangedListener(rePassWordListener);
    }

    // 密码的文本框监听
    private TextWatcher passwordListener = new BaseTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            super.onTextChanged(s, start, before, count);
            // Recomputed from the whole current text on every change, so the flag follows the
            // latest content rather than the single edit.
            Bpassword = RegularUtil.MatchesNum(s.toString(), 5, 20);
        }
    };

    /**
     * 重复密码的文本框监听
     */
    TextWatcher rePassWordListener = new BaseTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            super.onTextChanged(s, start, before, count);
            // Same check as the password field, kept in a separate flag; whether the two texts are
            // equal is only tested later in transmitData.
            Brepassword = RegularUtil.MatchesNum(s.toString(), 5, 20);
        }
    };


    @Override
    public void parseNetDate(Serializable info) {

        ChangeBean changeBean = (ChangeBean) info;
        int code = changeBean.getState().getCode();
        String msg = changeBean.getState().getMsg();
        if (code == 0) {
            Toast.makeText(BuyerApplaction.getInstance(), msg, Toast.LENGTH_SHORT).show();
            // The activity receives the bean before finish runs; the toasts use the application
            // instance as context, so they do not depend on the activity that is closing.
            activity.getNetDate(info);
            activity.finish();
        } else {
            Toast.makeText(BuyerApplaction.getInstance(), msg, Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void transmitData() {
        // 获取Sp的值
        int uid = (int) SPUtils.get(activity, "uid", 0);
        String token = (String) SPUtils.get(activity, "token", "");

        // If either flag is false, no request is sent and only the toast in the else branch
        // appears.
        if (Bpassword && Brepassword) {
            String Spassword = passWord.getText().toString();
            String Srepassword = rePassWord.getText().toString();
            LogUtils.i("changepass-----" + passWord + ":::" + rePassWord);

            if (Spassword.equals(Srepassword)) {
                HashMap<String, String> changePassMap = new HashMap<String, String>();
                changePassMap.put("uid", uid + "");
                changePassMap.put("token", token);
                // Both texts pass through Utils.toMD5 before they go into the map; since they are
                // already equal here, the two digests match.
                changePassMap.put("password", Utils.toMD5(Spassword));
                changePassMap.put("repassword", Utils.toMD5(Srepassword));

                baseNet.postNet("change", changePassMap);
            } else {
                Toast.makeText(BuyerApplaction.getInstance(), "两次输入不一致", Toast.LENGTH_SHORT).show();
                // Setting the text fires both TextWatchers, so both flags are recomputed from the
                // emptied fields.
                passWord.setText("");
                rePassWord.setText("");
            }

        } else {
            Toast.makeText(BuyerApplaction.getInstance(), "密码中不能含有特殊字符", Toast.LENGTH_SHORT).show();
        }
    }
}
