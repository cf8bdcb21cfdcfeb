/*
 * Lists the members of one group entry and lets the viewer join it. The product id, shop id, pin
 * type, pin id and initiator uid come from the launching intent. The list is fetched by posting
 * pin_id with the stored token, both on every resume and on each pull-to-refresh, and every
 * success with code 0 replaces the whole list. The title-bar button joins through
 * ConfirmGroupOrderActivity with pin_type "2" unless the viewer is the initiator.
 */
package com.gardatia.buyer.mvp.views.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gardatia.buyer.R;
import com.gardatia.buyer.mvp.model.GroupMemBean;
import com.gardatia.buyer.mvp.views.adapter.GroupMemAdapter;
import com.gardatia.buyer.mvp.views.base.BaseActivity;
import com.gardatia.buyer.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class GroupMemActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.tv_title_view)
    TextView tvTitleView;

    private String id;
    /**
     * Read with getIntExtra, so the caller must put an int; -1 when absent.
     */
    private int shop_id;
    private String pin_type;
    private String pin_id;
    /**
     * The entry's initiator. If neither this extra nor the stored uid exists, both are 0 and the
     * join is refused.
     */
    private int uid;
    private GroupMemAdapter mAdapter;
    private List<GroupMemBean.DataBean> mList = new ArrayList<>();

    @Override
    protected int initLayout() {
        return R.layout.activity_group_mem;
    }

    @Override
    protected void initData() {
        id = getIntent().getStringExtra("id");
        shop_id = getIntent().getIntExtra("shop_id", -1);
        pin_type = getIntent().getStringExtra("pin_type");
        pin_id = getIntent().getStringExtra("pin_id");
        uid = getIntent().getIntExtra("uid",0);
    }

    @Override
    protected void initListener() {
        // Pull-to-refresh calls onRefresh, which re-runs the same request as onResume.
        refresh.setOnRefreshListener(this);
        tvTitle.setText("参团");
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored uid must be an Integer for this cast; a missing value reads as 0.
                int myUid=(int) SPUtils.get(GroupMemActivity.this,"uid",0);
                if (uid==myUid){
                    Toast.makeText(GroupMemActivity.this, "不能参与自己发起的拼团", Toast.LENGTH_SHORT).show();
                }else{
                    Intent i = new Intent(GroupMemActivity.this, ConfirmGroupOrderActivity.class);
                    i.putExtra("id", id);
                    i.putExtra("pin_type", "2");
                    i.putExtra("pin_id", pin_id + "");
                    i.putExtra("shop_id", shop_id);
                    startActivity(i);
                }
            }
        });
    }

    @Override
    protected void initView() {
        tvTitleView.setText("参团人员");

        // Reuses the row layout that GroupDetailActivity uses for its entries.
        mAdapter = new GroupMemAdapter(R.layout.item_group_numbers, mList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(rvDivider(1));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void getNetDate(Serializable data) {

    }

    @Override
    public void onClick(View v) {

    }

    @OnClick(R.id.ib_title_view)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onRefresh() {

        getDetail();

    }

    private void getDetail() {
        OkGo.post("https://www.buyer-api.example/userapi/user/pindan_num")
                .params("pindan_id", pin_id)
                .params("token", (String) SPUtils.get(this, "token", ""))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        // The spinner is stopped before parsing, so it stops even when parsing
                        // throws; a fetch started from onResume calls this too, which does nothing
                        // when no refresh is showing.
                        refresh.setRefreshing(false);
                        try {
                            GroupMemBean bean = new Gson().fromJson(body, GroupMemBean.class);
                            // A non-zero code leaves the current list unchanged and shows nothing.
                            if (bean.getState().getCode() == 0) {
                                // Cleared on every success, and both branches notify, so an empty
                                // or null result empties the list.
                                mList.clear();
                                if (bean.getData() != null && bean.getData().size() != 0) {
                                    mList.addAll(bean.getData());
                                    mAdapter.notifyDataSetChanged();
                                } else {
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        } catch (Exception e) {
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // On a network failure the spinner stops but the previous list stays.
                        refresh.setRefreshing(false);
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first load happens here rather than in initData, so the list is filled without the
        // user having to pull.
        getDetail();
    }
}
