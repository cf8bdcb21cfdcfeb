/*
 * Lists the delivery vouchers the user has received and returns the chosen one to the caller.
 * onCreate binds an empty list to MyPsAdapter and starts hasReceive. That method posts the stored
 * token with OkGo, parses the reply with Gson and refills the same list. Tapping a child view
 * inside a row passes that voucher's id and money back with result code 110 and closes the screen.
 */
package com.gardatia.buyer.mvp.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.gardatia.buyer.R;
import com.gardatia.buyer.mvp.model.bean.HasReceiveBean;
import com.gardatia.buyer.mvp.views.adapter.MyPsAdapter;
import com.gardatia.buyer.utils.SPUtils;
import com.gardatia.buyer.utils.TitleBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MyPsActivity extends AppCompatActivity implements BaseQuickAdapter.OnItemChildClickListener {
    RecyclerView mRecyclerView;
    /**
     * This is the same list object the adapter holds, so it is changed in place and never
     * reassigned.
     */
    private List<HasReceiveBean.DataBean> mList;
    private MyPsAdapter myPsAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_ps);
        mRecyclerView=(RecyclerView)findViewById(R.id.rv_myps);
        TitleBar titleBar=new TitleBar(this);
        titleBar.setTitle("我的配送抵用券");
        mList=new ArrayList<>();
        myPsAdapter=new MyPsAdapter(R.layout.item_my_ps,mList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(myPsAdapter);
        hasReceive();
        myPsAdapter.setOnItemChildClickListener(this);
    }
    //已领取的配送抵用券
    private void hasReceive(){
        // Reads the token saved at login; if none is stored, "" is used.
        String token=(String) SPUtils.get(this, "token","");
        OkGo.post("https://www.shop.example/userapi/Voucher/getReceived").params("token",token).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                HasReceiveBean hasReceiveBean=new Gson().fromJson(s,HasReceiveBean.class);
                // Only the code "200" replaces the list. Any other code shows the server's message
                // and keeps the current rows. The clear plus addAll keeps the list the adapter
                // references.
                if (hasReceiveBean.getState().getCode().equals("200")){
                    mList.clear();
                    mList.addAll(hasReceiveBean.getData());
                    myPsAdapter.notifyDataSetChanged();
                }else {
                    Toast.makeText(MyPsActivity.this, hasReceiveBean.getState().getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    @Override
    public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent=new Intent();
        // position indexes mList directly, which lines up with the adapter because both share that
        // list.
        intent.putExtra("psid",mList.get(position).getId());
        intent.putExtra("money",mList.get(position).getMoney());
        // The caller receives "psid" and "money" under result code 110 in its onActivityResult.
        setResult(110,intent);
        finish();
        return false;
    }
}
