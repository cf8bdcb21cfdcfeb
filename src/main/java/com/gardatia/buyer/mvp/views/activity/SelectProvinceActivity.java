/*
 * Province picker and shared loader for the province, city and area tables. initProvinceDatas
 * reads the JSON asset into three static tables, initData calls it and lists the province names,
 * and tapping a row opens SelectCityActivity with that name as the "data" extra. The tables are
 * swapped in only after the whole file has parsed.
 */
package com.gardatia.buyer.mvp.views.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.gardatia.buyer.R;
import com.gardatia.buyer.mvp.views.adapter.CityAdapter;
import com.gardatia.buyer.mvp.views.base.BaseActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择省份: lists the provinces of assets/province.json and fills the province -> cities and
 * city -> areas maps that SelectCityActivity and SelectAreaActivity read.
 */
public class SelectProvinceActivity extends BaseActivity {

    /**
     * 所有省
     */
    public static String[] mProvinceDatas = new String[0];
    /**
     * key - 省 value - 市
     */
    public static Map<String, String[]> mCitisDatasMap = new HashMap<>();
    /**
     * key - 市 value - 区
     */
    public static Map<String, String[]> mAreaDatasMap = new HashMap<>();

    private TextView mTitleView;
    private ImageButton mIBback;
    private ListView mLvProvinceList;
    /**
     * Fixed-size view over mProvinceDatas as it was at load time; the click handler looks up the
     * tapped name in it by position.
     */
    private List<String> list;

    @Override
    protected int initLayout() {
        return R.layout.activity_select_province;
    }

    @Override
    protected void initData() {
        // The asset is parsed again each time this screen opens.
        initProvinceDatas(this);
        list = Arrays.asList(mProvinceDatas);
        mLvProvinceList.setAdapter(new CityAdapter(SelectProvinceActivity.this, list));
    }

    @Override
    protected void initListener() {
        mIBback.setOnClickListener(this);
        mLvProvinceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(SelectProvinceActivity.this, SelectCityActivity.class)
                        .putExtra("data", list.get(position))
                );
            }
        });
    }

    @Override
    protected void initView() {
        mTitleView = (TextView) findViewById(R.id.tv_title_view);
        mIBback = (ImageButton) findViewById(R.id.ib_title_view);
        mLvProvinceList = (ListView) findViewById(R.id.lv_province);
        mTitleView.setText("选择省份");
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

    /**
     * 解析省市区数据: assets/province.json is
     * [{"name":省,"city":[{"name":市,"area":[区,...]},...]},...]
     */
    public static void initProvinceDatas(Context context) {
        try {
            InputStream input = context.getAssets().open("province.json");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            // read returns -1 at the end of the stream, and only the first len bytes of each chunk
            // are copied.
            while ((len = input.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            input.close();
            // Decoding happens only after all bytes are collected, so multi-byte characters split
            // across 4096-byte chunks stay intact.
            JSONArray provinces = new JSONArray(out.toString("UTF-8"));
            String[] provinceDatas = new String[provinces.length()];
            Map<String, String[]> citisDatasMap = new HashMap<>();
            Map<String, String[]> areaDatasMap = new HashMap<>();
            for (int i = 0; i < provinces.length(); i++) {
                JSONObject province = provinces.getJSONObject(i);
                provinceDatas[i] = province.getString("name");
                JSONArray cities = province.getJSONArray("city");
                String[] cityNames = new String[cities.length()];
                for (int j = 0; j < cities.length(); j++) {
                    JSONObject city = cities.getJSONObject(j);
                    cityNames[j] = city.getString("name");
                    JSONArray areas = city.getJSONArray("area");
                    String[] areaNames = new String[areas.length()];
                    for (int k = 0; k < areas.length(); k++) {
                        areaNames[k] = areas.getString(k);
                    }
                    // Areas are keyed by city name alone, so when a city name appears in two
                    // provinces only the later one's areas are kept.
                    areaDatasMap.put(cityNames[j], areaNames);
                }
                citisDatasMap.put(provinceDatas[i], cityNames);
            }
            // The static tables are assigned only after every entry has parsed, so a malformed
            // file leaves the previous tables in place.
            mProvinceDatas = provinceDatas;
            mCitisDatasMap = citisDatasMap;
            mAreaDatasMap = areaDatasMap;
        } catch (Exception e) {
            // A missing asset or bad JSON is only logged; callers get no signal and read whatever
            // tables were there before, which are empty on first use.
            e.printStackTrace();
        }
    }
}
