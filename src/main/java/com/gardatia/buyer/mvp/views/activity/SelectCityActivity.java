/*
 * Middle step of the picker. It lists the cities for the province name passed as "data", looked up
 * in SelectProvinceActivity's static map. Tapping a city stores it in a static field and opens
 * SelectAreaActivity with that name as "city". This screen is not finished, so it stays beneath
 * the area screen.
 */
package com.gardatia.buyer.mvp.views.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.gardatia.buyer.R;
import com.gardatia.buyer.mvp.views.adapter.CityAdapter;
import com.gardatia.buyer.mvp.views.base.BaseActivity;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class SelectCityActivity extends BaseActivity {

    private TextView mTitleView;
    private ImageButton mIBback;
    private ListView mLvCityList;
    /**
     * Static, so the last picked city can be read without an instance. It is set only on a row
     * tap.
     */
    public static String city;
    private List<String> list;

    @Override
    protected int initLayout() {
        return R.layout.activity_select_city;
    }

    @Override
    protected void initData() {
        String data = getIntent().getStringExtra("data");
        // Requires an entry for the province name in the map, because Arrays.asList is given the
        // looked-up array directly.
        String[] strings = SelectProvinceActivity.mCitisDatasMap.get(data);
        list = Arrays.asList(strings);
        mLvCityList.setAdapter(new CityAdapter(SelectCityActivity.this, list));
    }

    @Override
    protected void initListener() {
        mIBback.setOnClickListener(this);
        mLvCityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stored before launching, so the field already holds this city when the area
                // screen runs.
                city = list.get(position);
                startActivity(new Intent(SelectCityActivity.this, SelectAreaActivity.class)
                .putExtra("city", city)
                );
            }
        });
    }



    @Override
    protected void initView() {
        mTitleView = (TextView) findViewById(R.id.tv_title_view);
        mIBback = (ImageButton) findViewById(R.id.ib_title_view);
        mLvCityList = (ListView) findViewById(R.id.lv_city);
        mTitleView.setText("选择城市");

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
        }
    }
}
