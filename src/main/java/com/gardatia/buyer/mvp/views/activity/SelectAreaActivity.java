/*
 * Last step of the province, city, area picker. It looks up the areas for the city name passed as
 * "city" in SelectProvinceActivity's static map and lists them. If the city has no areas, it
 * submits the city name itself. Submitting posts the chosen name and the saved token to the
 * server. On a zero result code it stores the choice in shared preferences, closes one activity
 * through ActivityManager, opens HomeActivity when no tracked activities remain, and finishes.
 */
package com.gardatia.buyer.mvp.views.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.gardatia.buyer.R;
import com.gardatia.buyer.mvp.model.CommonReturn;
import com.gardatia.buyer.mvp.views.adapter.CityAdapter;
import com.gardatia.buyer.mvp.views.base.BaseActivity;
import com.gardatia.buyer.utils.ActivityManager;
import com.gardatia.buyer.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SelectAreaActivity extends BaseActivity {

    private TextView mTitleView;
    private ImageButton mIBback;
    private ListView mLvCityList;
    /**
     * Area names shown in the list. This stays null when the city had no areas, and then the list
     * gets no adapter.
     */
    private List<String> list;

    @Override
    protected int initLayout() {
        return R.layout.activity_select_area;
    }

    @Override
    protected void initData() {
        try {
            String data = getIntent().getStringExtra("city");
            // A city name missing from the map gives null, and an empty array gives zero length.
            // In both cases there is no list to show, and the city name is sent straight to
            // setSchool.
            String[] strings = SelectProvinceActivity.mAreaDatasMap.get(data);
            if (strings != null && strings.length != 0){
                list = Arrays.asList(strings);
                mLvCityList.setAdapter(new CityAdapter(SelectAreaActivity.this, list));
            }else {
                setSchool(data);
            }
        }catch (Exception e){
            // Any exception here is only printed, and the screen is left without list contents.
            e.printStackTrace();
        }
    }

    @Override
    protected void initListener() {
        mIBback.setOnClickListener(this);
        mLvCityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes list, the same list the adapter was built from, so the row
                // and the name match.
                setSchool(list.get(position));

            }
        });
    }



    @Override
    protected void initView() {
        mTitleView = (TextView) findViewById(R.id.tv_title_view);
        mIBback = (ImageButton) findViewById(R.id.ib_title_view);
        mLvCityList = (ListView) findViewById(R.id.lv_city);
        mTitleView.setText("选择地区");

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
     * Submits one place name. A null or empty name only shows a prompt and sends no request.
     */
    private void setSchool(String school) {

        if (TextUtils.isEmpty(school)){
            Toast.makeText(this, "请选择地区", Toast.LENGTH_SHORT).show();
        }else{
            // The token falls back to "" when none is saved. Appending "" turns the stored Object
            // into a String. The port and type values are fixed strings.
            OkGo.post("https://www.shop.example/api/api/setschool")
                    .params("city", school)
                    .params("port", "3")
                    .params("type", "1")
                    .params("token",SPUtils.get(SelectAreaActivity.this,"token","")+"")
                    .execute(new StringCallback() {

                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            // The name is stored before the result code is checked, so it is saved
                            // even when the server rejects it.
                            SPUtils.put(SelectAreaActivity.this,"school",school);
                            Gson gson = new Gson();
                            CommonReturn commonReturn = gson.fromJson(s, CommonReturn.class);
                            // Code 0 takes the success path. Any other code shows the server's
                            // message and keeps this screen open.
                            if(commonReturn.getState().getCode() == 0){
                                Toast.makeText(SelectAreaActivity.this, "定位成功", Toast.LENGTH_SHORT).show();
                                // One activity is closed before the size check below, so that
                                // check sees the tracked list after the removal.
                                ActivityManager.finishActivity();
                                SPUtils.put(SelectAreaActivity.this,"school_id",1);
                                // When no tracked activities remain, HomeActivity is started so a
                                // screen is still open after this one finishes.
                                if (ActivityManager.activityList.size() == 0){
                                    SelectAreaActivity.this.startActivity(new Intent(SelectAreaActivity.this,HomeActivity.class));
                                }
                                SelectAreaActivity.this.finish();
                            }else{
                                Toast.makeText(SelectAreaActivity.this, commonReturn.getState().getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

        }

    }
}
