/*
 * Screen that either changes the nickname or binds a QQ or Wx account, chosen by the "type" extra.
 * initData reads the name and type extras, sets result to 1, 2 or 3, and relabels the title and
 * button to match. onClick routes the button tap by the same type string. Nickname changes go to a
 * ChangeNamePresenter built with this activity. Bindings post straight to the server in change
 * and, on success, return the entered text as the newName extra under the result code.
 */
package com.gardatia.buyer.mvp.views.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.gardatia.buyer.R;
import com.gardatia.buyer.mvp.model.Change;
import com.gardatia.buyer.mvp.precenter.ChangeNamePresenter;
import com.gardatia.buyer.mvp.views.base.BaseActivity;
import com.gardatia.buyer.utils.PageAnim;
import com.gardatia.buyer.utils.SPUtils;
import com.gardatia.buyer.utils.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.io.Serializable;

import okhttp3.Call;
import okhttp3.Response;

public class ChangeNameActivity extends BaseActivity {

    /**
     * 昵称
     */
    private EditText newName;

    private TextView tvTitle;
    private ImageButton ibPre;
    private TextView tvNext;
    /**
     * Set to an empty string in initData when the extra is missing, so the equals checks in
     * onClick and change never see null.
     */
    public String type;
    /**
     * Result code handed to setResult: 1 for nickname, 2 for QQ and 3 for Wx, matching the comment
     * in initData.
     */
    private int result=1;

    /**
     * Gives code that holds this activity, such as the ChangeNamePresenter built in onClick,
     * access to the input field.
     */
    public EditText getNewName() {
        return newName;
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_changename;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        String oldname = (String) intent.getExtras().get("name");
        type = (String) intent.getExtras().get("type");
        if (TextUtils.isEmpty(type)){
            type="";
        }
        if (TextUtils.isEmpty(oldname)){
            oldname="";
        }
        //1 修改昵称 2 绑定qq 3 绑定微信
        if (type.equals("QQ")){
            result=2;
            tvTitle.setText("绑定QQ");
            tvNext.setText("绑  定");
        }else if(type.equals("Wx")){
            result=3;
            tvTitle.setText("绑定微信");
            tvNext.setText("绑  定");
        }else{
            // Any type other than exactly "QQ" or "Wx" falls back to nickname mode; the match is
            // case-sensitive and includes the empty default.
            result=1;
            tvTitle.setText("修改昵称");
            tvNext.setText("修  改");
        }
        // The old name is only a hint, so the field starts empty and the user has to type a new
        // value.
        newName.setHint(oldname);

    }

    @Override
    protected void initListener() {
        ibPre.setOnClickListener(this);
        tvNext.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        newName = (EditText) findViewById(R.id.et_name);
        tvTitle = (TextView) findViewById(R.id.tv_title_view);
        ibPre = (ImageButton) findViewById(R.id.ib_title_view);
        tvNext = (TextView) findViewById(R.id.tv_gathering);
    }

    @Override
    public void getNetDate(Serializable bean) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_gathering:
                if (type.equals("QQ")){
                        change("QQ");
                }else if (type.equals("Wx")){
                        change("Wx");
                }else{
                    // A new presenter is created on each tap for the nickname path, while bindings
                    // skip the presenter and post directly.
                    ChangeNamePresenter changeName = new ChangeNamePresenter(this);
                    changeName.transmitData();
                }

                break;

            case R.id.ib_title_view:
                PageAnim.leftOutAnim(this);
                break;

        }
    }


    //绑定
    public void change(String type){
        // Checks the untrimmed text, so an entry of only spaces passes and is sent.
        if (TextUtils.isEmpty(newName.getText().toString())){
            ToastUtil.show(this,"请输入账号");
            return;
        }
        PostRequest post = OkGo.post("https://www.shop-api.example/userapi/user/changeUser");
        post.params("token", (String) SPUtils.get(this,"token",""));
        // For either type both keys are sent, with the one not being bound left empty. For
        // example, type "QQ" with input 12345 sends qq=12345 and wechat="".
        if (type.equals("QQ")){
            post.params("qq",newName.getText().toString());
            post.params("wechat","");
        }else if(type.equals("Wx")){
            post.params("qq","");
            post.params("wechat",newName.getText().toString());
        }
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    Change changeBean = new Gson().fromJson(s, Change.class);
                    // On code 0 the entered text is returned in the newName extra under the result
                    // code chosen in initData, and the screen then closes.
                    if (changeBean.getState().getCode()==0){
                        Intent i=new Intent();
                        i.putExtra("newName",newName.getText().toString());
                        ToastUtil.show(ChangeNameActivity.this,"修改成功");
                        setResult(result,i);
                        finish();
                    }else{
                        ToastUtil.show(ChangeNameActivity.this,changeBean.getState().getMsg());
                    }

                } catch (Exception e) {

                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Only delegates to the default StringCallback error handling; this class shows
                // nothing itself.
                super.onError(call, response, e);
            }
        });


    }
}
