/*
 * Lists the buyer's saved delivery addresses. When opened with the type extra "confirm", it lets
 * one be picked and returned to the caller. MyAddressPresenter loads the list on every onResume,
 * so it refreshes after AddAddressActivity closes. getNetDate refills the adapter's list from a
 * MyAddressBean, and a DefaultBean with code 0 triggers another load.
 */
package com.gardatia.buyer.mvp.views.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gardatia.buyer.R;
import com.gardatia.buyer.mvp.model.bean.DefaultBean;
import com.gardatia.buyer.mvp.model.bean.MyAddressBean;
import com.gardatia.buyer.mvp.precenter.MyAddressPresenter;
import com.gardatia.buyer.mvp.views.adapter.MyAddressAdapter;
import com.gardatia.buyer.mvp.views.base.BaseActivity;
import com.gardatia.buyer.utils.PageAnim;
import com.gardatia.buyer.utils.SPUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddressActivity extends BaseActivity {

    private LinearLayout mAddAddress;
    private RecyclerView addressView;
    private ImageView ivPre;
    private TextView tvTitle;
    private MyAddressPresenter presenter;
    private MyAddressAdapter adapter;
    private List<MyAddressBean.DataBean> data;
    /**
     * Set to this in initView and not cleared anywhere in this class.
     */
    public static AddressActivity instance = null;
    /**
     * Taken from the "type" extra. Only "confirm" makes item taps return a result; a null or other
     * value means taps do nothing here.
     */
    private String type;


    @Override
    protected int initLayout() {
        return R.layout.activity_address;
    }

    @Override
    protected void initData() {
        // 设置标题
        tvTitle.setText("我的收货地址");
        // The presenter is only created here; the first load happens in onResume.
        presenter = new MyAddressPresenter(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.transmitData();
    }

    @Override
    protected void initListener() {
        mAddAddress.setOnClickListener(this);
        ivPre.setOnClickListener(this);
        addressView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores taps before the first load has filled the list.
                if (data.size()!=0){
                    if (!TextUtils.isEmpty(type)){
                        if (type.equals("confirm")){
                            String province,city,address,consignee,mobile,area;
                            province = data.get(position).getProvince();
                            city = data.get(position).getCity();
                            address = data.get(position).getAddress();
                            consignee = data.get(position).getConsignee();
                            mobile = data.get(position).getMobile();
                            area=data.get(position).getArea();
                            // The extras carry the tapped entry's province, city, area, street
                            // address, consignee and mobile, plus its id as a string under both
                            // "id" and "rec_id". Result code 10 marks an address pick.
                            Intent intent=new Intent();
                            intent.putExtra("province",province);
                            intent.putExtra("city",city);
                            intent.putExtra("area", area);
                            intent.putExtra("address",address);
                            intent.putExtra("consignee",consignee);
                            intent.putExtra("mobile",mobile);
                            intent.putExtra("id",data.get(position).getId()+"");
                            intent.putExtra("rec_id",data.get(position).getId()+"");
                            setResult(10,intent);
                            // Removes the stored "activity" key before closing.
                            SPUtils.remove(getApplicationContext(),"activity");
                            AddressActivity.this.finish();
                        }
                    }
                }

            }
        });

    }

    @Override
    protected void initView() {
    	instance = this;
        type = getIntent().getStringExtra("type");
        mAddAddress = (LinearLayout) findViewById(R.id.ll_addAddress);

        addressView = (RecyclerView) findViewById(R.id.rv_addressList);
        ivPre = (ImageView) findViewById(R.id.ib_title_view);
        tvTitle = (TextView) findViewById(R.id.tv_title_view);
        // This is the list handed to the adapter; getNetDate changes it in place and then notifies
        // the adapter.
        data = new ArrayList<>();
        addressView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        adapter = new MyAddressAdapter(R.layout.item_myaddress, data);
        addressView.setAdapter(adapter);

    }

    @Override
    public void getNetDate(Serializable t) {
        if (t instanceof MyAddressBean) {
            MyAddressBean m = (MyAddressBean) t;
            // A null list leaves the old entries in place; an empty one clears them, so deleting
            // the last address empties the list.
            if (m.getData() != null) {
                data.clear();
                data.addAll(m.getData());
                adapter.notifyDataSetChanged();
            }

        } else if (t instanceof DefaultBean) {
            // A non-zero code shows the server message and leaves the list as it is.
            DefaultBean defaultBean = (DefaultBean) t;
            int code = defaultBean.getState().getCode();
            String msg = defaultBean.getState().getMsg();
            if (code == 0) {
                presenter.transmitData();
            } else {
                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_addAddress:
                PageAnim.leftInAnim(this,AddAddressActivity.class);
                break;

            case R.id.ib_title_view:
                PageAnim.leftOutAnim(this);

                break;
            default:
                break;
        }
    }
}
