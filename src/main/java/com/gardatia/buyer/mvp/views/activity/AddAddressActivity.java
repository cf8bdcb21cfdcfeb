/*
 * Collects a new delivery address and submits it. The region and coordinates come from
 * SelectPositionActivity through onActivityResult, which splits the picked text into province,
 * city and area. The name, sex, phone and street detail come from the form when the add button is
 * tapped. onClick checks the fields in order, builds the request map with getAddressMap and hands
 * it to AddAddressPresenter, whose AddAddressBean reply returns through getNetDate.
 */
package com.gardatia.buyer.mvp.views.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.gardatia.buyer.R;
import com.gardatia.buyer.mvp.model.bean.AddAddressBean;
import com.gardatia.buyer.mvp.precenter.AddAddressPresenter;
import com.gardatia.buyer.mvp.views.base.BaseActivity;
import com.gardatia.buyer.mvp.views.view.ChangeAddressPopwindow;
import com.gardatia.buyer.utils.PageAnim;

import java.io.Serializable;
import java.util.HashMap;

public class AddAddressActivity extends BaseActivity {


    private TextView mAddress;
    private EditText consignee;
    private EditText phone;
    private EditText addressproduct;
    private RadioButton nan, nv;
    private ImageView ibPre;
    private TextView tvAdd;
    private TextView tvTitle;
    /**
     * Longitude and latitude from the last pick. Both stay 0 until a pick returns, and a pick
     * without those extras also sets 0.
     */
    private double lgt;
    private double lat;
    /**
     * The consignee fields are filled by onClick just before submitting; pickedAddress holds the
     * raw text returned by the picker.
     */
    private String consigneeName, consigneeSex, consigneePhone, pickedAddress;
    private String province;
    private String city;
    private String area;
    private String address;

    @Override
    protected int initLayout() {
        return R.layout.activity_addaddress;
    }

    @Override
    protected void initData() {
        // 设置标题
        tvTitle.setText("添加收货地址");
        tvAdd.setText("添加");
    }

    @Override
    protected void initListener() {
        mAddress.setOnClickListener(this);
        ibPre.setOnClickListener(this);
        nan.setOnClickListener(this);
        nv.setOnClickListener(this);
        tvAdd.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        mAddress = (TextView) findViewById(R.id.select_address_tv);
        consignee = (EditText) findViewById(R.id.et_Consigneename);
        phone = (EditText) findViewById(R.id.rt_phone);
        addressproduct = (EditText) findViewById(R.id.et_address);
        nan = (RadioButton) findViewById(R.id.rb_nan);
        nv = (RadioButton) findViewById(R.id.rn_nv);
        tvAdd = (TextView) findViewById(R.id.tv_gathering);
        ibPre = (ImageView) findViewById(R.id.ib_title_view);
        tvTitle = (TextView) findViewById(R.id.tv_title_view);
    }

    /**
     * Every reply is cast to AddAddressBean. A non-zero code shows the server's message and keeps
     * the form open; code 0 closes the page.
     */
    @Override
    public void getNetDate(Serializable t) {
        AddAddressBean addAddressBean = (AddAddressBean) t;
        int code = addAddressBean.getState().getCode();
        String msg = addAddressBean.getState().getMsg();
        if (code != 0) {
            Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        } else {
            if (code == 0) {
                finish();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.select_address_tv:
                new ChangeAddressPopwindow(this);
                // Request code 1; onActivityResult accepts the answer only when the result code is
                // also 1.
                Intent intent = new Intent(this, SelectPositionActivity.class);
                startActivityForResult(intent, 1);
                break;

            case R.id.ib_title_view:

                PageAnim.leftOutAnim(this);

                break;
            case R.id.tv_gathering:
                // Checks run in a fixed order and stop at the first failure with its own toast:
                // name, sex, phone, a picked address, then the street detail. The request is sent
                // only when all of them pass.
                if (consignee.getText().toString().isEmpty()) {
                    Toast.makeText(getApplicationContext(), "请输入收货人姓名", Toast.LENGTH_SHORT).show();
                } else {
                    consigneeName = consignee.getText().toString();
                    if (nan.isChecked() || nv.isChecked()) {

                        // Sex is sent as "1" for rb_nan and "0" for rn_nv.
                        if (nan.isChecked()) {
                            consigneeSex = "1";
                        } else if (nv.isChecked()) {
                            consigneeSex = "0";
                        } else {
                            consigneeSex = null;
                        }
                        if (phone.getText().toString().isEmpty()) {
                            Toast.makeText(getApplicationContext(), "请输入手机号", Toast.LENGTH_SHORT).show();
                        } else {
                            consigneePhone = phone.getText().toString();
                            // If the address label still reads "选择地址", no pick has returned yet.
                            if (!mAddress.getText().toString().equals("选择地址")) {
                                if (!TextUtils.isEmpty(addressproduct.getText().toString())) {
                                    address = addressproduct.getText().toString();
                                    Log.e("gy", "性别：" + consigneeSex);

                                    AddAddressPresenter p = new AddAddressPresenter(this, getAddressMap());
                                    p.transmitData();
                                } else {
                                    Toast.makeText(getApplicationContext(), "请填写具体收货地址", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(getApplicationContext(), "请选择收货地址", Toast.LENGTH_SHORT).show();

                            }
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "请选择性别", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    /**
     * All values go out as strings. The coordinates are joined with "", so lat 30.5 becomes "30.5"
     * and an unset 0 becomes "0.0". Province, city and area come from the last pick, so area may
     * be null.
     */
    public HashMap<String, String> getAddressMap() {
        HashMap<String, String> params = new HashMap<>();
        params.put("consignee", consigneeName);
        params.put("sex", consigneeSex);
        params.put("mobile", consigneePhone);
        params.put("province", province);
        params.put("city", city);
        params.put("area", area);
        params.put("address", address);
        params.put("lng", lgt + "");
        params.put("lat", lat + "");
        return params;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 1) {
            pickedAddress = data.getStringExtra("address");
            // The picked address is split on spaces into province, city and area, for example "A B
            // C" gives A, B and C. Shorter strings stop at the first missing part, so the later
            // fields stay empty, as on the first pick.
            String[] add = pickedAddress.split(" ");
            // Clears city and area first, so a shorter pick does not keep parts of an earlier one.
            city = area = null;
            // An out-of-range index ends the try at the first missing part, and the exception is
            // swallowed.
            try {
                province = add[0];
                city = add[1];
                area = add[2];
            } catch (Exception e) {
                e.toString();
            }
            lat = data.getDoubleExtra("lat", 0);
            lgt = data.getDoubleExtra("lgt", 0);
            // With only one part, for example "X", city copies province, giving province X, city X
            // and area null.
            if (TextUtils.isEmpty(city)){
                city=province;
            }
            Log.e("gy", "address：" + pickedAddress);
            Log.e("gy", "lgt：" + lgt);
            Log.e("gy", "lat：" + lat);
            // Showing the pick replaces the placeholder label, which is what lets the address
            // check in onClick pass.
            mAddress.setText(pickedAddress);
        }
    }
}
