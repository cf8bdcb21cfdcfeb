/*
 * Search screen with a saved history. Past queries are loaded into a list through ShareToListUtil
 * under "sarchList", and tapping one copies it into the input box. Submitting a non-empty query
 * appends it to the history, saves it, and starts SearchShopPresenter. Its reply arrives in
 * getNetDate, where a zero code hides the history views and shows matching shops, each opening
 * BuyerShopActivity. The clear row empties the "sarchList" preferences and rebuilds the history
 * list.
 */
package com.gardatia.buyer.mvp.views.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gardatia.buyer.R;
import com.gardatia.buyer.mvp.model.bean.SearchShopBean;
import com.gardatia.buyer.mvp.precenter.SearchShopPresenter;
import com.gardatia.buyer.mvp.views.adapter.SearchShopAdapter;
import com.gardatia.buyer.mvp.views.base.BaseActivity;
import com.gardatia.buyer.utils.ShareToListUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SerachHistoryActivity extends BaseActivity {

    private ImageButton back;
    private Button btsearch;
    private EditText content;
    private LinearLayout title;
    private RecyclerView history;
    /**
     * History held in memory. Each setHistoryAdapter call replaces it with a fresh list, and the
     * search button appends to whichever list is current.
     */
    private List<String> list;
    private RelativeLayout clear;
    private RecyclerView searchview;

    @Override
    protected int initLayout() {
        return R.layout.activity_serach;
    }

    @Override
    protected void initData() {
        list = new ArrayList<>();
        setHistoryAdapter();
    }

    /**
     * Reloads the history from storage and rebuilds its adapter. It runs at start and again after
     * clearing.
     */
    private void setHistoryAdapter() {
        list = new ArrayList<>();
        ShareToListUtil.loadArray(list,"sarchList");
        // An empty history hides the header and the clear row.
        if (list.size() == 0){
            clear.setVisibility(View.GONE);
            title.setVisibility(View.GONE);
        }
        history.setLayoutManager(new LinearLayoutManager(this));
        // Reuses the item_birth_year row layout, writing each query into its tempValue text view.
        BaseQuickAdapter<String,BaseViewHolder> adapter  = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_birth_year, list) {
            @Override
            protected void convert(BaseViewHolder helper,String item) {
                helper.setText(R.id.tempValue,item);
            }
        };
        history.setAdapter(adapter);
        history.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap only fills the input box; the search still needs the button.
                content.setText(list.get(position));
            }
        });
    }

    @Override
    protected void initListener() {
        back.setOnClickListener(this);
        btsearch.setOnClickListener(this);
        clear.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        back = (ImageButton) findViewById(R.id.ib_back);
        btsearch = (Button) findViewById(R.id.bt_serach);
        content = (EditText) findViewById(R.id.et_content);
        title = (LinearLayout) findViewById(R.id.ll_text);
        history = (RecyclerView) findViewById(R.id.rv_serachhistory);
        clear = (RelativeLayout) findViewById(R.id.rl_deletehistory);
        searchview = (RecyclerView) findViewById(R.id.searchlist);
    }

    @Override
    public void getNetDate(Serializable serializable) {
        // The cast assumes every result delivered here is a SearchShopBean.
        SearchShopBean bean = (SearchShopBean) serializable;
        int code = bean.getState().getCode();
        // A nonzero code leaves the screen unchanged.
        if (code == 0){
            // A successful reply can still carry a message, which is shown as a toast.
            if (!TextUtils.isEmpty(bean.getState().getMsg())){
                Toast.makeText(this, bean.getState().getMsg(), Toast.LENGTH_SHORT).show();
            }
            title.setVisibility(View.GONE);
            history.setVisibility(View.GONE);
            clear.setVisibility(View.GONE);
            searchview.setVisibility(View.VISIBLE);
            final List<SearchShopBean.DataBean> data = bean.getData();
            searchview.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            SearchShopAdapter adapter = new SearchShopAdapter(R.layout.item_classifyproduct,data);
            searchview.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(getApplicationContext(),BuyerShopActivity.class);
                    // The shop id is passed under the key "bussnessId".
                    intent.putExtra("bussnessId",data.get(position).getId());
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ib_back:
                finish();
                break;
            case R.id.bt_serach:
                String contentText = content.getText().toString();
                if (!contentText.isEmpty()&&contentText!=null) {
                    // Duplicates are kept, so searching the same text twice stores it twice.
                    list.add(contentText);
                    ShareToListUtil.saveArray(list, "sarchList");
                    // A new presenter is created for each search and bound to this activity, so
                    // its reply comes back through getNetDate.
                    SearchShopPresenter presenter = new SearchShopPresenter(this, contentText);
                    presenter.transmitData();
                }else {
                    Toast.makeText(this, "您还没有输入搜索内容", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.rl_deletehistory:
                // The "sarchList" preferences are cleared before the list is rebuilt. commit
                // writes synchronously, so setHistoryAdapter then reads the emptied store.
                SharedPreferences sp = getApplicationContext().getSharedPreferences("sarchList", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.clear();
                editor.commit();
                setHistoryAdapter();
                break;
        }
    }

}
