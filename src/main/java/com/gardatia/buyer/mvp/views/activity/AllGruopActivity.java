/*
 * Shows a pull-to-refresh list of group-buy items and opens the detail screen for a tapped item.
 * initView builds the adapter over mList and wires the refresh listener. initData fires the first
 * allGroup request, and onRefresh fires the same request again. initListener dereferences
 * mAdapter, so it needs initView to have run first. Each successful response rewrites mList in
 * place, and then the adapter is notified.
 */
package com.gardatia.buyer.mvp.views.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.gardatia.buyer.R;
import com.gardatia.buyer.mvp.model.TopGroupBean;
import com.gardatia.buyer.mvp.views.adapter.AllGroupAdapter;
import com.gardatia.buyer.mvp.views.base.BaseActivity;
import com.gardatia.buyer.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class AllGruopActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener{

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.tv_title_view)
    TextView tvTitleView;
    private AllGroupAdapter mAdapter;
    /**
     * The adapter is built over this same list object, so the response handler must mutate it in
     * place rather than assign a new list, or the adapter would keep showing stale data.
     */
    private List<TopGroupBean.DataBean> mList=new ArrayList<>();
    @Override
    protected int initLayout() {
        return R.layout.activity_all_gruop;
    }

    @Override
    protected void initData() {
        allGroup();
    }

    @Override
    protected void initListener() {
    mAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void initView() {
        tvTitleView.setText("团购商品");
        // mAdapter receives mList itself, which is why list positions in onItemClick line up with
        // adapter positions.
        mAdapter = new AllGroupAdapter(R.layout.item_all_group, mList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(rvDivider(1));
        recyclerView.setAdapter(mAdapter);
        refresh.setOnRefreshListener(this);
    }

    @Override
    public void getNetDate(Serializable serializable) {

    }

    @Override
    public void onClick(View v) {

    }


    @OnClick(R.id.ib_evaluteback)
    public void onViewClicked() {
        finish();
    }
    private void allGroup()
    {
        // The token comes from shared preferences and defaults to an empty string when none has
        // been stored; type "all" asks for the full group-buy list.
        PostRequest stringPostRequest = OkGo.post("https://api.shop.example/userapi/user/group_buy")
                .params("type",       "all")
                .params("token", (String)SPUtils.get(this,"token",""));
        stringPostRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // The spinner stops on any successful HTTP response, before parsing, so a bad body
                // still ends the refresh.
                refresh.setRefreshing(false);
                try
                {
                    Gson gson = new Gson();
                    TopGroupBean topGroupBean = gson.fromJson(s, TopGroupBean.class);
                    // Only state code 0 touches the list; any other code leaves the previous items
                    // on screen.
                    if(topGroupBean.getState().getCode()==0)
                    {
                        // Clearing first makes a refresh replace the items instead of appending
                        // duplicates; a null or empty data array still notifies, so the list is
                        // shown empty.
                        mList.clear();
                        if(topGroupBean.getData()==null||topGroupBean.getData().size()==0)
                        {
                            mAdapter.notifyDataSetChanged();
                        }else
                        {
                            mList.addAll(topGroupBean.getData());
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }catch (Exception e)
                {

                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // On a network error the spinner stops and the list keeps whatever it showed
                // before.
                refresh.setRefreshing(false);
            }
        });

    }

    @Override
    public void onRefresh() {
        allGroup();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(this, GroupDetailActivity.class);
        // The id is passed as a string by concatenation, for example id 12 becomes "12".
        intent.putExtra("id",mList.get(position).getId()+"");
        startActivity(intent);
    }
}
