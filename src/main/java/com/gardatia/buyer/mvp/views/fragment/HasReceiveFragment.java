/*
 * Shows the vouchers the user has received. onCreateView reads the stored token, builds the
 * adapter over mList and posts to getReceived. A "200" code replaces the list contents, and any
 * other code shows the server's message as a toast. setUserVisibleHint fetches again each time the
 * fragment becomes visible after the adapter exists, and only increments count before that.
 */
package com.gardatia.buyer.mvp.views.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.Gson;
import com.gardatia.buyer.R;
import com.gardatia.buyer.mvp.model.base.BuyerApplaction;
import com.gardatia.buyer.mvp.model.bean.HasReceiveBean;
import com.gardatia.buyer.mvp.views.adapter.HasReceiveAdapter;
import com.gardatia.buyer.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class HasReceiveFragment extends Fragment {


    RecyclerView mRecyclerView;
    private HasReceiveAdapter mAdapter;
    private List<HasReceiveBean.DataBean> mList;
    private String token;
    private int count;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_has_receive, null);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rv_has_receive);
        // The token is read once, when the view is created, and later visibility reloads reuse it.
        token = (String) SPUtils.get(getContext(), "token", "");

        init();
        return view;
    }


    private void init() {
        // The adapter holds this same list, so hasReceive refreshes it in place with clear and
        // addAll.
        mList = new ArrayList<>();
        mAdapter = new HasReceiveAdapter(R.layout.item_has_receive, mList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        hasReceive();
    }

    private void hasReceive() {
        OkGo.post("https://www.buyer-api.example/userapi/Voucher/getReceived")
                .params("token",token)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        HasReceiveBean hasReceiveBean = new Gson().fromJson(s, HasReceiveBean.class);
                        // The code is compared as the string "200", so another value or form shows
                        // the message toast instead.
                        if (hasReceiveBean.getState().getCode().equals("200")){
                            mList.clear();
                            // Clearing before adding keeps repeated reloads from duplicating
                            // vouchers.
                            mList.addAll(hasReceiveBean.getData());
                            mAdapter.notifyDataSetChanged();
                        }else {
                            // The toast uses the application instance, not the fragment's context.
                            Toast.makeText(BuyerApplaction.getInstance(), hasReceiveBean.getState().getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // a visibility before the view exists is skipped because onCreateView loads the data then
        if (isVisibleToUser) {
            if (mAdapter == null){
                count++;
            }else {
                // With the adapter in place, each switch to visible fetches the voucher list
                // again.
                hasReceive();
            }

        }
    }
}
