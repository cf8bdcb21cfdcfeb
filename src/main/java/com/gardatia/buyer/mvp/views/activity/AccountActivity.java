/*
 * Shows the signed-in buyer's account page with nickname, phone, avatar, QQ and WeChat fields,
 * plus entries to edit them, change the password, log out or pick a new avatar. initView binds the
 * widgets, and initData reads the stored token and starts AccountPresenter. Each AccountBean that
 * comes back through getNetDate refills the name, phone and avatar. Edits go out through
 * startActivityForResult and come back in onActivityResult, keyed by result code; a picked image
 * starts UpLoadPresenter, and its UpLoadBean reply triggers another profile load. While the token
 * is empty, a click opens a switch dialog instead of acting.
 */
package com.gardatia.buyer.mvp.views.activity;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.gardatia.buyer.R;
import com.gardatia.buyer.mvp.model.bean.AccountBean;
import com.gardatia.buyer.mvp.model.bean.UpLoadBean;
import com.gardatia.buyer.mvp.precenter.AccountPresenter;
import com.gardatia.buyer.mvp.precenter.UpLoadPresenter;
import com.gardatia.buyer.mvp.views.base.BaseActivity;
import com.gardatia.buyer.utils.GlideImageLoader;
import com.gardatia.buyer.utils.OpenDialogSwitchUtil;
import com.gardatia.buyer.utils.PageAnim;
import com.gardatia.buyer.utils.SPUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.Serializable;
import java.util.ArrayList;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * 我的账户页面
 */
public class AccountActivity extends BaseActivity {
    private RelativeLayout change, changePass;
    private TextView clear;
    private TextView accountName;
    private TextView accountphone,tvQQ,tvWx;
    /**
     * Read once in initData, where an empty string means not signed in; onClick checks it before
     * any action. It is not read again, so signing in elsewhere leaves it unchanged until initData
     * runs again.
     */
    private String token;
    private ImageButton ibPre;
    private TextView tvTitle;
    private ImageView accountImage;
    private AccountPresenter accountPresenter;
    private SwipeRefreshLayout refresh;
	private ImagePicker imagePicker;
	/**
	 * Public list of the images returned by the picker, set in onActivityResult just before the
	 * upload presenter starts.
	 */
	public ArrayList<ImageItem> images;
    private RelativeLayout rlQQ;
    private RelativeLayout rlWx;

    @Override
    protected int initLayout() {
        return R.layout.activity_account;
    }

    /**
     * Uses the views found in initView, so initView must run first. Loads the profile once here,
     * and again on every pull-to-refresh.
     */
    @Override
    protected void initData() {
        // 设置标题
        tvTitle.setText("我的账户");
        //读取存储的token
        token = (String) SPUtils.get(this, "token", "");
		//图片选择器
		imagePicker = ImagePicker.getInstance();
		imagePicker.setImageLoader(new GlideImageLoader());
		accountPresenter = new AccountPresenter(this);
		accountPresenter.transmitData();
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                accountPresenter.transmitData();
                // The spinner is cleared after 5000 ms whether or not a reply came; a reply that
                // arrives sooner clears it earlier in getNetDate.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refresh.setRefreshing(false);
                    }
                }, 5000);
            }
        });
    }

    @Override
    protected void initListener() {
        change.setOnClickListener(this);
        changePass.setOnClickListener(this);
        clear.setOnClickListener(this);
        ibPre.setOnClickListener(this);
        accountImage.setOnClickListener(this);
        rlQQ.setOnClickListener(this);
        rlWx.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        accountName = (TextView) findViewById(R.id.tv_accountName);
        change = (RelativeLayout) findViewById(R.id.rl_change);
        accountphone = (TextView) findViewById(R.id.accountNum);
        accountImage = (ImageView) findViewById(R.id.iv_accountImage);
        changePass = (RelativeLayout) findViewById(R.id.rl_changePass);
        clear = (TextView) findViewById(R.id.tv_backAccount);
        ibPre = (ImageButton) findViewById(R.id.ib_title_view);
        tvTitle = (TextView) findViewById(R.id.tv_title_view);
        refresh = (SwipeRefreshLayout) findViewById(R.id.swf_ref);
        tvQQ = (TextView) findViewById(R.id.tvQQ);
        tvWx = (TextView) findViewById(R.id.tvWx);
        rlQQ= (RelativeLayout) findViewById(R.id.rlQq);
        rlWx= (RelativeLayout) findViewById(R.id.rlWx);
    }

    /**
     * Replies from both presenters arrive here and are told apart by type. An AccountBean stops
     * the spinner and fills name, phone and avatar. An UpLoadBean with code 0 reports success and
     * reloads the profile so the new avatar shows; any other code only shows a failure toast.
     */
    @Override
    public void getNetDate(Serializable t) {
        if (t instanceof AccountBean) {
        	if (!t.equals(null)) {
                refresh.setRefreshing(false);
                AccountBean accountBean=(AccountBean)t;
                String mNickname=accountBean.getData().getNickname();
                String headsmall=accountBean.getData().getHeadsmall();
                String phone=accountBean.getData().getPhone();
                accountName.setText(mNickname);
                accountphone.setText(phone);
                // The avatar loads from the small head image URL, shows the qq mipmap until it
                // arrives, and is cropped to a circle.
                Glide.with(this).load(headsmall).placeholder(R.mipmap.qq).bitmapTransform(new CropCircleTransformation(this)).into(accountImage);
                
			} else {
				accountPresenter.transmitData();
			}

        } else if (t instanceof UpLoadBean) {
            UpLoadBean bean=(UpLoadBean)t;
            int code=bean.getState().getCode();
            if (code==0){
                Toast.makeText(getApplicationContext(),"上传成功",Toast.LENGTH_SHORT).show();
                accountPresenter.transmitData();
            }else {
                Toast.makeText(getApplicationContext(),"上传失败，请检查网络",Toast.LENGTH_SHORT).show();

            }

        }
    }

    @Override
    public void onClick(View v) {

        // Writing "".equals(token) also works when token is null. While signed out, any click, the
        // back button included, opens the switch dialog.
        if ("".equals(token)){
            OpenDialogSwitchUtil.openDialog(R.layout.dialog_switch,this);
        }else {
            switch (v.getId()) {
                case R.id.rl_change:
                    // Request code 1; ChangeNameActivity gets the current name under "name", and
                    // its answer returns through onActivityResult.
                    Intent namechange = new Intent(getApplicationContext(), ChangeNameActivity.class);
                    namechange.putExtra("name",accountName.getText().toString());
                    startActivityForResult(namechange,1);
                    overridePendingTransition(R.anim.leftin, R.anim.activity_open_exit);
                    break;

                case R.id.rl_changePass:
                    PageAnim.leftInAnim(this,ChangePassActivity.class);
                    break;

                case R.id.ib_title_view:
                    PageAnim.leftOutAnim(this);

                    break;

                // Logging out clears the stored token and opens LoginActivity with
                // FLAG_ACTIVITY_CLEAR_TOP, so activities above an existing LoginActivity in the
                // task are closed.
                case R.id.tv_backAccount:
                    SPUtils.put(this,"token","");
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    PageAnim.rightOutAnim(this);
                    break;

                case R.id.iv_accountImage:
                    uploadPic();
                    break;
                case R.id.rlQq:
                    // QQ and WeChat edits reuse ChangeNameActivity, told apart by the "type" extra
                    // ("QQ" or "Wx") and by request codes 2 and 3.
                    Intent qqIntent = new Intent(getApplicationContext(), ChangeNameActivity.class);
                    qqIntent.putExtra("name",tvQQ.getText().toString());
                    qqIntent.putExtra("type","QQ");
                    startActivityForResult(qqIntent,2);
                    overridePendingTransition(R.anim.leftin, R.anim.activity_open_exit);
                    break;
                case R.id.rlWx:
                    Intent wxIntent = new Intent(getApplicationContext(), ChangeNameActivity.class);
                    wxIntent.putExtra("name",tvWx.getText().toString());
                    wxIntent.putExtra("type","Wx");
                    startActivityForResult(wxIntent,3);
                    overridePendingTransition(R.anim.leftin, R.anim.activity_open_exit);
                    break;
            }
        }

    }

	private void uploadPic(){
        // Request code 100 is checked again in onActivityResult before an upload starts.
        Intent intent = new Intent(this, ImageGridActivity.class);
        startActivityForResult(intent, 100);
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Branches on resultCode, not requestCode. Result codes 1, 2 and 3 each read "newName"
        // from the returned extras into the name, QQ or WeChat field; for example, a result of 2
        // with newName "123" sets tvQQ to "123".
        switch (resultCode){
            case 1:
                String newName=data.getExtras().getString("newName");
                accountName.setText(newName);
                break;
            case 2:
                String qq=data.getExtras().getString("newName");
                tvQQ.setText(qq);
                break;
            case 3:
                String wx=data.getExtras().getString("newName");
                tvWx.setText(wx);
                break;
            // Picker results count only when data is present and the request code is 100;
            // otherwise a toast says there is no data.
            case ImagePicker.RESULT_CODE_ITEMS:
                if (data != null && requestCode == 100) {
                    images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                    UpLoadPresenter p = new UpLoadPresenter(this);
                    p.transmitData();
                } else {
                    Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Runs on any key press. It sets result code 3 with the shown nickname for the caller,
        // then lets the superclass handle the key as usual, so back still closes the page.
        String nickname=accountName.getText().toString();
        Intent intent = new Intent();
        intent.putExtra("nickname",nickname);
        setResult(3,intent);


        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        // Reloads the profile each time the page returns to the foreground, for example after
        // ChangeNameActivity or ChangePassActivity closes. It needs accountPresenter, which
        // initData creates.
        super.onResume();
        accountPresenter.transmitData();

    }
}
