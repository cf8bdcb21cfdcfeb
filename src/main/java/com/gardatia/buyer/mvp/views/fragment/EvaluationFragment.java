/*
 * Shows one shop's ratings and reviews. initData starts three presenters for the fixed shopid, and
 * each one answers through one of the three send…Bean callbacks. The score callback fills the text
 * views and rating bars. The count callback builds the grid of review categories. The comment
 * callback replaces the review list. Later grid and checkbox clicks only re-request comments: the
 * checkbox's state becomes status "1" when checked and null otherwise. A grid click sends typeid
 * equal to the clicked position plus one.
 */
package com.gardatia.buyer.mvp.views.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.RatingBar;
import android.widget.TextView;

import com.gardatia.buyer.R;
import com.gardatia.buyer.mvp.model.bean.ShopCommentBean;
import com.gardatia.buyer.mvp.model.bean.ShopCountBean;
import com.gardatia.buyer.mvp.model.bean.ShopScoreBean;
import com.gardatia.buyer.mvp.precenter.IShopCommentPresenter;
import com.gardatia.buyer.mvp.precenter.IShopCountPresenter;
import com.gardatia.buyer.mvp.precenter.IShopScorePresenter;
import com.gardatia.buyer.mvp.precenter.ShopCommentPresenter;
import com.gardatia.buyer.mvp.precenter.ShopCountPresenter;
import com.gardatia.buyer.mvp.precenter.ShopScorePresenter;
import com.gardatia.buyer.mvp.views.adapter.EvaluationGridAdapter;
import com.gardatia.buyer.mvp.views.adapter.EvaluationListAdapter;
import com.gardatia.buyer.mvp.views.base.BaseFragment;
import com.gardatia.buyer.mvp.views.view.GridviewForRecycleview;

import java.util.List;

/*
 * 店铺评价
 *
 * */
@SuppressLint("ValidFragment")
public class EvaluationFragment extends BaseFragment implements IShopScorePresenter, IShopCountPresenter, IShopCommentPresenter {
    /**
     * Shop whose data every presenter request uses; it is set once, in the constructor.
     */
    private int shopid;
    private RecyclerView recyclerView;
    private GridviewForRecycleview gridView;
    private TextView score, tv_psscore, tv_sjscore, goodScore;
    private CheckBox check;
    private RatingBar rb_psscore, rb_sjscore;
    /**
     * Grid adapter, assigned only when the count response arrives; grid clicks use it to mark the
     * selected category.
     */
    private EvaluationGridAdapter adapter;

    public EvaluationFragment(Activity activity, int shopid) {
        super(activity);
        this.shopid = shopid;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragemnt_evaluation;
    }

    @Override
    protected void initListener() {
        // check and gridView must already have been found by initView, or these calls dereference
        // null.
        check.setOnClickListener(this);
        //设置gridview的点击事件
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //选择不同的item，改变选中状态。刷新适配器
                if (check.isChecked()){
                    // Grid positions are zero-based and type ids start at 1, so tapping the first
                    // cell (position 0) requests typeid 1 with status "1".
                    getShopCommentData(position+1,"1");
                }else {
                    getShopCommentData(position+1,null);
                }

                // The selection is highlighted right away, while the matching comments arrive
                // later through sendShopCommentBean.
                adapter.setSelect(position);
                adapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public void initView() {
        recyclerView = (RecyclerView) view.findViewById(R.id.lv_ecluationList);

        gridView = (GridviewForRecycleview) view.findViewById(R.id.gv_evalutinList);

        score = (TextView) view.findViewById(R.id.tv_shopScore);
        rb_psscore = (RatingBar) view.findViewById(R.id.rb_psScore);
        tv_psscore = (TextView) view.findViewById(R.id.tv_psScore);
        rb_sjscore = (RatingBar) view.findViewById(R.id.rb_sjScore);
        tv_sjscore = (TextView) view.findViewById(R.id.tv_sjScore);
        goodScore = (TextView) view.findViewById(R.id.tv_haopinglv);
        check = (CheckBox) view.findViewById(R.id.checkBox);


    }

    @Override
    public void initData() {
        // The three requests are started without waiting for each other, so their callbacks may
        // come back in any order; each one updates only its own views.
        new ShopScorePresenter(null, this, shopid).transmitData();
        new ShopCountPresenter(null, this, shopid).transmitData();
        // The first comment load uses typeid 10 with no status filter, the same request as an
        // unchecked checkbox.
        getShopCommentData(10, null);
    }


    /**
     * A new presenter is built for each request; its response comes back through
     * sendShopCommentBean.
     */
    private void getShopCommentData(int typeid, String status) {
        new ShopCommentPresenter(null, this, shopid, typeid, status).transmitData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.checkBox:
                // Toggling the checkbox always requests typeid 10, not the type selected in the
                // grid; the grid highlight stays where it was.
                if (check.isChecked()) {
                    getShopCommentData(10, "1");
                } else {
                    getShopCommentData(10, null);
                }
                break;

        }
    }

    @Override
    public void sendShopScoreBean(ShopScoreBean bean) {
        ShopScoreBean.DataBean mData = bean.getData();

        score.setText(mData.getScore());

        // The same value drives both the star bar and its text, so the bar and label show the same
        // score.
        rb_psscore.setRating(Float.valueOf(mData.getPs_score()));
        tv_psscore.setText(mData.getPs_score());
        rb_sjscore.setRating(Float.valueOf(mData.getShop_score()));
        tv_sjscore.setText(mData.getShop_score());
        // The label joins fixed text, the good-review value and a percent sign, so a value of 98
        // shows "商家好评率98%".
        goodScore.setText("商家好评率" + mData.getGood_comment() + "%");
    }

    @Override
    public void sendShopCountBean(ShopCountBean bean) {
        // A fresh adapter replaces any earlier grid, and grid clicks then use it.
        adapter = new EvaluationGridAdapter(activity, bean);
        gridView.setAdapter(adapter);
        gridView.setGravity(Gravity.CENTER);
    }

    @Override
    public void sendShopCommentBean(ShopCommentBean bean) {
        List<ShopCommentBean.DataBean> data = bean.getData();
        // Each response gets a new layout manager and adapter, so the list is fully replaced
        // rather than appended to.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        EvaluationListAdapter adapter = new EvaluationListAdapter(R.layout.item_evaluationlist, data);
        recyclerView.setAdapter(adapter);
    }

}
