/*
 * Lists claimable vouchers and lets the user claim one. On each onResume it posts the saved token
 * to the voucher-list endpoint, parses the reply with Gson and refills the list the adapter
 * already holds. A tap on a row's child view posts that row's voucher id to the claim endpoint. A
 * state code of "200" opens ReceiveSuccessActivity and reloads the list, and any other code shows
 * the server message in a toast. Both requests use the token and the list and adapter from init,
 * so onCreateView must have run first.
 */
package com.gardatia.buyer.mvp.views.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.gardatia.buyer.R;
import com.gardatia.buyer.mvp.model.base.BuyerApplaction;
import com.gardatia.buyer.mvp.model.bean.PsVoucherBean;
import com.gardatia.buyer.mvp.model.bean.ReceivePsBean;
import com.gardatia.buyer.mvp.views.activity.ReceiveSuccessActivity;
import com.gardatia.buyer.mvp.views.adapter.ReceiveAdapter;
import com.gardatia.buyer.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ReceiveFragment extends Fragment implements BaseQuickAdapter.OnItemChildClickListener {
    RecyclerView mRecyclerView;
    private ReceiveAdapter mAdapter;
    /**
     * The same list object is passed to the adapter in init. It is only cleared and refilled,
     * never replaced, so the adapter keeps showing it.
     */
    private List<PsVoucherBean.DataBean> mList;
    private String  token;
    private int count;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_receive, null);

        mRecyclerView = (RecyclerView) view.findViewById(R.id.rv_receive);

        // Read once per view creation; if nothing is stored, the default empty string is sent as
        // the token.
        token = (String) SPUtils.get(getContext(), "token", "");
        init();
        return view;
    }

    private void init() {
        mList = new ArrayList<>();
        mAdapter = new ReceiveAdapter(getActivity(), R.layout.item_receive, mList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener(this);

    }

    @Override
    public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes mList directly, which matches the adapter's rows because both share the
        // one list.
        receiveVoucher(mList.get(position).getId());
        return false;
    }


    private void getVoucherList() {
        OkGo.post("https://www.shop-api.example/userapi/Voucher/voucherlist")
                .params("token", token)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        PsVoucherBean psVoucherBean = new Gson().fromJson(body, PsVoucherBean.class);
                        // Clearing before addAll replaces the old rows instead of appending to
                        // them; notifyDataSetChanged then redraws every row.
                        mList.clear();
                        mList.addAll(psVoucherBean.getData());
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }


    /**
     * Posts the token, the clicked row's voucher id as vid, and type always set to the string 1.
     */
    private void receiveVoucher(String vid) {
        OkGo.post("https://www.shop-api.example/userapi/Voucher/receivevoucher")
                .params("token", token)
                .params("vid", vid)
                .params("type", "1")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        Log.e("gy", "领取抵用券：" + body);
                        ReceivePsBean receivePsBean = new Gson().fromJson(body, ReceivePsBean.class);
                        // Only the exact string 200 counts as success, and the list is then
                        // fetched again so it matches the server after the claim.
                        if (receivePsBean.getState().getCode().equals("200")) {
                            startActivity(new Intent(getActivity(), ReceiveSuccessActivity.class));
                            getVoucherList();
                        } else {
                            Toast.makeText(BuyerApplaction.getInstance(), receivePsBean.getState().getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the list is also fetched again when the user returns from
        // ReceiveSuccessActivity.
        getVoucherList();
    }
}
