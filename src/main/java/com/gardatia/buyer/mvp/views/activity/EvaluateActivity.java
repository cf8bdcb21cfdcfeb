/*
 * Lets a buyer rate a finished order, with four star scores for delivery and for the shop plus two
 * text comments, and posts them to the comment endpoint. initData and initListener use fields that
 * initView assigns, so they rely on initView having run first. Each rating bar reports through
 * onRatingChanged into its own float field. Tapping the right-hand title text runs comment(),
 * which reads those fields and both text boxes. A reply with code 0 sets result 1111 and closes
 * the page. Images picked through ImagePicker are kept in images and handed to UpLoadPresenter,
 * whose reply lands in getNetDate.
 */
package com.gardatia.buyer.mvp.views.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.gardatia.buyer.R;
import com.gardatia.buyer.mvp.model.bean.CommentBean;
import com.gardatia.buyer.mvp.model.bean.UpLoadBean;
import com.gardatia.buyer.mvp.precenter.CommentPresenter;
import com.gardatia.buyer.mvp.precenter.UpLoadPresenter;
import com.gardatia.buyer.mvp.views.base.BaseActivity;
import com.gardatia.buyer.utils.GlideImageLoader;
import com.gardatia.buyer.utils.PageAnim;
import com.gardatia.buyer.utils.SPUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.io.Serializable;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 类描述：评论页面
 */
public class EvaluateActivity extends BaseActivity implements RatingBar.OnRatingBarChangeListener {

    private ImageButton ibPre;
    private RatingBar rbPsDis;
    private RatingBar rbPsServe;
    private RatingBar rbShopDis;
    private RatingBar rbShopServe;
    public EditText etPsDis;
    public EditText etShopDis;
    private ImageView ivHead;
    private TextView tvTitle;
    /**
     * These defaults are what comment() sends for any bar the user never touches, so an untouched
     * bar submits 5.0. Only onRatingChanged changes them.
     */
    public float psDis = 5.0f;          //配送描述
    public float psServe = 5.0f;        //配送服务
    public float shopDis = 5.0f;        //商家描述
    public float shopServe = 5.0f;      //商家服务

    public String shopId;
    public String orderId;

    private CommentPresenter commentPresenter;
    private ImagePicker imagePicker;
    private TextView tvRightTitle;
    private UpLoadPresenter upLoadPresenter;
    /**
     * Filled only by onActivityResult from the picker's result extra; it stays null until a pick
     * succeeds.
     */
    public ArrayList<ImageItem> images;

    @Override
    protected int initLayout() {
        return R.layout.activity_evaluate;
    }

    @Override
    protected void initData() {
        // getStringExtra returns null when the caller did not supply a key, and that null is then
        // passed as the order_id or shop_id parameter.
        orderId = getIntent().getStringExtra("orderId");
        shopId = getIntent().getStringExtra("shop_id");
        tvTitle.setText("评论");
        tvRightTitle.setText("发表");
        tvRightTitle.setVisibility(View.VISIBLE);
        commentPresenter = new CommentPresenter(this);
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());          //设置图片加载器
        upLoadPresenter = new UpLoadPresenter(this);
    }

    @Override
    protected void initListener() {
        ibPre.setOnClickListener(this);
        rbPsDis.setOnRatingBarChangeListener(this);
        rbPsServe.setOnRatingBarChangeListener(this);
        rbShopDis.setOnRatingBarChangeListener(this);
        rbShopServe.setOnRatingBarChangeListener(this);
        rbShopServe.setOnClickListener(this);
    }

    /**
     * The head image click listener is attached only when the activity comes back from being
     * stopped, and only if ivHead has been set.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (ivHead != null) {
            ivHead.setOnClickListener(this);
        }
    }

    @Override
    protected void initView() {
        ibPre = (ImageButton) findViewById(R.id.ib_title_view);
        tvTitle = (TextView) findViewById(R.id.tv_title_view);
        rbPsDis = (RatingBar) findViewById(R.id.rb_evaluate_discribe);
        rbPsServe = (RatingBar) findViewById(R.id.rb_evaluate_serve);
        rbShopDis = (RatingBar) findViewById(R.id.rb_evaluate_discribeshop);
        rbShopServe = (RatingBar) findViewById(R.id.rb_evaluate_serveshop);
        etPsDis = (EditText) findViewById(R.id.et_evaluate_people);
        etShopDis = (EditText) findViewById(R.id.et_evaluate_shop);
        tvRightTitle = (TextView) findViewById(R.id.tv_title);
        tvRightTitle.setOnClickListener(this);

        rbPsDis.setOnRatingBarChangeListener(this);
        rbPsServe.setOnRatingBarChangeListener(this);
        rbShopDis.setOnRatingBarChangeListener(this);
        rbShopServe.setOnRatingBarChangeListener(this);
    }

    /**
     * Only an UpLoadBean reply is handled, and its small head image address is loaded into ivHead.
     * Any other reply type is ignored.
     */
    @Override
    public void getNetDate(Serializable serializable) {
        if (serializable instanceof UpLoadBean) {
            UpLoadBean loadData = (UpLoadBean) serializable;
            Glide.with(this)
                    .load(loadData.getData().getHeadsmall())
                    .into(ivHead);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_title_view:
                PageAnim.leftOutAnim(this);
                break;
            case R.id.tv_title:
                comment();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        switch (ratingBar.getId()) {
            case R.id.rb_evaluate_discribe:
                rbPsDis.setRating(rating);
                psDis = rating;
                break;
            case R.id.rb_evaluate_serve:
                rbPsServe.setRating(rating);
                psServe = rating;
                break;
            case R.id.rb_evaluate_discribeshop:
                rbShopDis.setRating(rating);
                shopDis = rating;
                break;
            case R.id.rb_evaluate_serveshop:
                rbShopServe.setRating(rating);
                shopServe = rating;
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results carrying the picker's item result code are handled. Within those, only
        // request code 100 with non-null data is accepted. Anything else shows a "no data" toast.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == 100) {
                // This is an unchecked cast of the serialized extra. The upload is started right
                // after, so the presenter can see the new list.
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                upLoadPresenter.transmitData();
            } else {
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 评论
     */
    private void comment() {
        Log.e("gy", "psDis：" + psDis);
        Log.e("gy", "psServe：" + psServe);
        Log.e("gy", "shopDis：" + shopDis);
        Log.e("gy", "shopServe：" + shopServe);
        String content = etShopDis.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
        }
        String token = (String) SPUtils.get(this, "token", "");
        int uid = (int) SPUtils.get(this, "uid", 0);
        // Scores are sent as strings built by float concatenation, so 4.5f becomes "4.5" and the
        // default 5.0f becomes "5.0". The shop text is trimmed and the delivery text is sent as
        // typed.
        OkGo.post("https://www.shop.example/userapi/user/comment")
                .params("token", token)
                .params("shop_score", shopDis + "")
                .params("ps_score", psDis + "")
                .params("ps_server", psServe + "")
                .params("shop_server", shopServe + "")
                .params("shop_id", shopId)
                .params("order_id", orderId)
                .params("shop_content", etShopDis.getText().toString().trim())
                .params("ps_content", etPsDis.getText().toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The reply body is parsed with Gson. A state code of 0 means success, and
                        // any other code shows the server's message and keeps the page open.
                        CommentBean bean = new Gson().fromJson(s, CommentBean.class);
                        if (bean.getState().getCode() == 0) {
                            Toast.makeText(EvaluateActivity.this, "评论成功", Toast.LENGTH_SHORT).show();
                            // The caller receives result code 1111, which it can use to tell that
                            // a comment was posted.
                            setResult(1111);
                            finish();
                        } else {
                            Toast.makeText(EvaluateActivity.this, bean.getState().getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
