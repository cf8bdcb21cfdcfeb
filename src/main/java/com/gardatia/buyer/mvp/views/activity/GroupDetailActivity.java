/*
 * Shows one group-buy product and its open group entries. The product id comes from the launching
 * intent and is posted as "gid" on every resume. A success response is parsed into dataBean, which
 * fills the header views and refills the shared list behind the adapter; any other outcome shows a
 * toast and closes the screen. The click handlers later read dataBean and mList, so their extras
 * come from the latest response. The join button starts ConfirmGroupOrderActivity with pin_type
 * "1". A row's child view joins that entry with pin_type "2" and its pin_id, and tapping a row
 * opens GroupMemActivity.
 */
package com.gardatia.buyer.mvp.views.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.gardatia.buyer.R;
import com.gardatia.buyer.mvp.model.GroupDetailBean;
import com.gardatia.buyer.mvp.views.adapter.GroupDetailAdapter;
import com.gardatia.buyer.mvp.views.base.BaseActivity;
import com.gardatia.buyer.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class GroupDetailActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {


    @BindView(R.id.tv_title_view)
    TextView tvTitleView;
    @BindView(R.id.img_group)
    ImageView imgGroup;
    @BindView(R.id.tv_group_price)
    TextView tvGroupPrice;
    @BindView(R.id.tv_group_old_price)
    TextView tvGroupOldPrice;
    @BindView(R.id.tv_group_num)
    TextView tvGroupNum;
    @BindView(R.id.tv_group_title)
    TextView tvGroupTitle;
    @BindView(R.id.tv_group_des)
    TextView tvGroupDes;
    @BindView(R.id.tv_group_time)
    TextView tvGroupTime;
    @BindView(R.id.img_shop)
    ImageView imgShop;
    @BindView(R.id.tv_shop_title)
    TextView tvShopTitle;
    @BindView(R.id.ll_shop)
    LinearLayout llShop;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_group_detail_join)
    TextView tvGroupDetailJoin;

    /**
     * Product id from the "id" extra; null if the extra is absent. It is sent as "gid" and
     * forwarded as "id" to every screen started here.
     */
    private String id;
    /**
     * Null until the first successful response and replaced on each later one; onViewClicked
     * guards against null, the row handlers do not.
     */
    private GroupDetailBean.DataBean dataBean;

    /**
     * The same list instance the adapter holds, so it is changed in place and then notified rather
     * than reassigned.
     */
    private List<GroupDetailBean.DataBean.PindanListBean> mList = new ArrayList<>();
    private GroupDetailAdapter mAdapter;

    /**
     * Set to the newest instance in initView and never cleared in this class.
     */
    public static GroupDetailActivity activity;

    @Override
    protected int initLayout() {
        return R.layout.activity_group_detail;
    }

    @Override
    protected void initData() {
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected void initListener() {
        // mAdapter is created in initView, so this needs initView to have run first or it throws a
        // NullPointerException.
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void initView() {
        activity = this;
        tvTitleView.setText("商品详情");
        mAdapter = new GroupDetailAdapter(R.layout.item_group_numbers, mList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(rvDivider(1));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void getNetDate(Serializable serializable) {

    }

    @Override
    public void onClick(View v) {

    }

    @OnClick({R.id.ib_title_view, R.id.ll_shop, R.id.tv_group_detail_join})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_title_view:
                finish();
                break;
            case R.id.ll_shop:
                // Before any detail has loaded, a tap on the shop row does nothing.
                if (dataBean == null) break;
                startActivity(new Intent(this, BuyerShopActivity.class)
                        .putExtra("bussnessId", dataBean.getShop_id()));
                break;
            case R.id.tv_group_detail_join:
                Intent intent = new Intent(this, ConfirmGroupOrderActivity.class);
                intent.putExtra("id", id);
                // Sent without a pin_id, unlike the row path, which sends "2" plus the chosen
                // entry's pin_id.
                intent.putExtra("pin_type", "1");
                // Falls back to -1 when no detail has loaded yet, the same default
                // GroupMemActivity uses when reading "shop_id".
                intent.putExtra("shop_id", dataBean == null ? -1 : dataBean.getShop_id());
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from screens started here, so counts and
        // entries are re-read from the server each time.
        getDetail();
    }

    private void getDetail() {
        OkGo.post("https://www.buyer-api.example/userapi/user/group_details")
                .params("gid", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        try {
                            // A malformed body, a null state or any exception thrown later in
                            // setData lands in the catch below.
                            GroupDetailBean bean = new Gson().fromJson(body, GroupDetailBean.class);
                            // Only code 0 is treated as success; any other code shows the server's
                            // message and closes the screen.
                            if (bean.getState().getCode() == 0) {
                                dataBean = bean.getData();
                                setData();
                            } else {
                                Toast.makeText(GroupDetailActivity.this, bean.getState().getMsg(), Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        } catch (Exception e) {
                            // Any failure while parsing or filling views shows a generic toast and
                            // closes the screen.
                            Toast.makeText(GroupDetailActivity.this, "错误", Toast.LENGTH_SHORT).show();
                            finish();
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // A network failure only reaches the superclass, so the screen stays open
                        // with whatever it showed before.
                        super.onError(call, response, e);

                    }
                });
    }

    private void setData() {
        Glide.with(this).load(dataBean.getHeadsmall()).error(R.mipmap.default_image).into(imgGroup);
        tvGroupPrice.setText("团购价：¥ " + dataBean.getTuan_price());
        // Strikes through the original price so it reads as crossed out next to the group price.
        tvGroupOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvGroupOldPrice.setText("原价：¥ " + dataBean.getOrg_price());
        tvGroupNum.setText("已团购" + dataBean.getGroup_nums() + "件");
        tvGroupTitle.setText(dataBean.getTitle());
        tvGroupDes.setText(dataBean.getDetails());
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.redbg));
        SpannableString spannableString = new SpannableString("截止时间：" + dataBean.getTuan_time());
        // The fixed prefix is 5 characters long, so the span covers only the appended time; for a
        // time of "18:00" the string has length 10 and indices 5 to 10 are coloured.
        spannableString.setSpan(foregroundColorSpan, 5, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvGroupTime.setText(spannableString);
        Glide.with(this).load(dataBean.getShop().getHeadsmall()).error(R.mipmap.default_image).into(imgShop);
        tvShopTitle.setText(dataBean.getShop().getTitle());

        // Cleared first so repeated resumes do not append duplicates; both branches notify, so an
        // empty or null list empties the view.
        mList.clear();
        if (dataBean.getPindan_list() != null && dataBean.getPindan_list().size() != 0) {
            mList.addAll(dataBean.getPindan_list());
            mAdapter.notifyDataSetChanged();
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        // Reads the current user's id from shared preferences, defaulting to 0; the stored value
        // must be an Integer or the cast throws.
        int uid = (int) SPUtils.get(this, "uid", 0);
        Log.e("gy", "uid1：" + uid);
        Log.e("gy", "uid2：" + mList.get(position).getUid());
        // An entry whose uid equals the current user's was started by that user, so joining it is
        // refused.
        if (mList.get(position).getUid() == uid) {
            Toast.makeText(this, "不能参与自己发起的拼团", Toast.LENGTH_SHORT).show();
            return true;
        } else {
            Intent intent = new Intent(this, ConfirmGroupOrderActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("pin_type", "2");
            // Made a String because GroupMemActivity reads "pin_id" with getStringExtra.
            intent.putExtra("pin_id", mList.get(position).getId()+"");
            intent.putExtra("shop_id", dataBean.getShop_id());
            startActivity(intent);
        }

        // Returns true on both branches.
        return true;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(this, GroupMemActivity.class);
        intent.putExtra("id", id + "");
        intent.putExtra("pin_type", "2");
        intent.putExtra("pin_id", mList.get(position).getId() + "");
        intent.putExtra("shop_id", dataBean.getShop_id());
        // Lets GroupMemActivity refuse the join when the viewer started this entry.
        intent.putExtra("uid", mList.get(position).getUid());
        startActivity(intent);
    }
}
