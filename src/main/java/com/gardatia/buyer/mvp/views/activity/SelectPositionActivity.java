/*
 * 选择位置: the user picks province, city and area from the province.json data and may type a
 * street address; the coordinates are those of the current location fix. Returns resultCode 1
 * with "address" ("省 市 区 详细地址", space-separated), "lat" and "lgt" (doubles).
 */
package com.gardatia.buyer.mvp.views.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.gardatia.buyer.R;
import com.gardatia.buyer.mvp.views.base.BaseActivity;

import java.io.Serializable;

public class SelectPositionActivity extends BaseActivity implements AMapLocationListener {

    private TextView mTitleView;
    private Spinner spProvince;
    private Spinner spCity;
    private Spinner spArea;
    private EditText etDetail;
    private TextView tvLatLng;
    /**
     * Both coordinates stay 0.0 until onLocationChanged runs, so confirming before a fix arrives
     * returns 0.0 for each.
     */
    private double lat;
    private double lgt;
    /**
     * Null until initPosition creates it during initData.
     */
    public AMapLocationClient mLocationClient = null;

    @Override
    protected int initLayout() {
        return R.layout.activity_select_position;
    }

    @Override
    protected void initView() {
        mTitleView = (TextView) findViewById(R.id.tv_title_view);
        spProvince = (Spinner) findViewById(R.id.sp_province);
        spCity = (Spinner) findViewById(R.id.sp_city);
        spArea = (Spinner) findViewById(R.id.sp_area);
        etDetail = (EditText) findViewById(R.id.et_position_detail);
        tvLatLng = (TextView) findViewById(R.id.tv_position_latlng);
        mTitleView.setText("选择位置");
    }

    @Override
    protected void initListener() {
        findViewById(R.id.ib_title_view).setOnClickListener(this);
        findViewById(R.id.bt_position_sure).setOnClickListener(this);
        spProvince.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Setting a new adapter moves the city spinner's selection to its first entry, so
                // the area list is filled from that first city straight away.
                setItems(spCity, SelectProvinceActivity.mCitisDatasMap.get(spProvince.getSelectedItem()));
                setItems(spArea, SelectProvinceActivity.mAreaDatasMap.get(spCity.getSelectedItem()));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only the area list depends on the city; the province spinner is left as it is.
                setItems(spArea, SelectProvinceActivity.mAreaDatasMap.get(spCity.getSelectedItem()));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    protected void initData() {
        // Fills the static tables from the asset file before the spinners read them. If loading
        // fails, the tables keep their earlier contents, which start out empty, and every spinner
        // shows no items.
        SelectProvinceActivity.initProvinceDatas(this);
        setItems(spProvince, SelectProvinceActivity.mProvinceDatas);
        setItems(spCity, SelectProvinceActivity.mCitisDatasMap.get(spProvince.getSelectedItem()));
        setItems(spArea, SelectProvinceActivity.mAreaDatasMap.get(spCity.getSelectedItem()));
        initPosition();
    }

    /**
     * Each call replaces the adapter, which moves the spinner's selection back to its first entry.
     */
    private void setItems(Spinner spinner, String[] items) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item,
                items == null ? new String[0] : items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }

    /**
     * 定位, for the coordinates of the address
     */
    private void initPosition() {
        mLocationClient = new AMapLocationClient(getApplicationContext());
        mLocationClient.setLocationListener(this);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Once mode makes the client deliver a single fix and then stop by itself.
        option.setOnceLocation(true);
        mLocationClient.setLocationOption(option);
        mLocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Each callback overwrites both coordinates and shows them as "lat, lgt", for example
        // "23.1, 113.3".
        lat = aMapLocation.getLatitude();
        lgt = aMapLocation.getLongitude();
        tvLatLng.setText(lat + ", " + lgt);
    }

    @Override
    public void getNetDate(Serializable serializable) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_title_view:
                finish();
                break;
            case R.id.bt_position_sure:
                // An empty spinner returns null here, and string concatenation turns it into the
                // text "null" in the address.
                Object province = spProvince.getSelectedItem();
                Object city = spCity.getSelectedItem();
                // A city without areas stands for its own area, as in SelectAreaActivity.
                Object area = spArea.getSelectedItem() == null ? city : spArea.getSelectedItem();
                // For province A, city B, area C and detail D the result is "A B C D"; with an
                // empty detail it is "A B C" with no trailing space.
                String address = province + " " + city + " " + area;
                String detail = etDetail.getText().toString().trim();
                if (!TextUtils.isEmpty(detail)) {
                    address = address + " " + detail;
                }
                Intent intent = new Intent();
                intent.putExtra("address", address);
                // Both are stored as doubles, so the caller must read them with getDoubleExtra.
                intent.putExtra("lat", lat);
                intent.putExtra("lgt", lgt);
                setResult(1, intent);
                finish();
                break;
        }
    }
}
