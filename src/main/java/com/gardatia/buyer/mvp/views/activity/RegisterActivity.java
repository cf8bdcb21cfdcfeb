/*
 * Registration screen: initView binds the form fields, and initData creates a RegisterPresenter
 * and a VerifyCodePresenter on this activity and relabels tvLogin. initListener routes taps to
 * onClick, which sends the register request, asks for a verification code, opens the agreement
 * screen or opens a birthday picker. Replies come back in getNetDate as a RegisterBean. Success
 * shows a toast and moves to the login screen, and failure shows the server message.
 */
package com.gardatia.buyer.mvp.views.activity;

import android.app.DatePickerDialog;
import android.os.SystemClock;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.gardatia.buyer.R;
import com.gardatia.buyer.mvp.model.bean.RegisterBean;
import com.gardatia.buyer.mvp.precenter.RegisterPresenter;
import com.gardatia.buyer.mvp.precenter.VerifyCodePresenter;
import com.gardatia.buyer.mvp.views.base.BaseActivity;
import com.gardatia.buyer.utils.PageAnim;

import java.io.Serializable;
import java.util.Calendar;

public class RegisterActivity extends BaseActivity {
    public TextView tvLogin;
    public ImageButton ibCode;
    public TextView etUser;
    public EditText etAccount;
    public EditText etPhone;
    public EditText et_yewu;
    public EditText et_accout_bir;
    public EditText etCode;
    public EditText etPass;
    public EditText etPassConf;
    public CheckBox cbRg;

    private RegisterPresenter registerPresenter;
    private VerifyCodePresenter codePresenter;
    private ImageView back;
    /**
     * Holds the last picked birthday as year-month-day text, which is also written into
     * et_accout_bir.
     */
    private String date;

    @Override
    protected int initLayout() {
        return R.layout.activity_register;
    }

    @Override
    protected void initData() {
        registerPresenter = new RegisterPresenter(this);
        codePresenter = new VerifyCodePresenter(this);
        tvLogin.setText("注册");
    }

    @Override
    protected void initListener() {
        tvLogin.setOnClickListener(this);
        ibCode.setOnClickListener(this);
        etUser.setOnClickListener(this);
        // The birthday field opens a date picker on tap instead of taking typed input.
        et_accout_bir.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        etAccount = (EditText) findViewById(R.id.et_accout_rg);
        et_yewu = (EditText) findViewById(R.id.et_yewu);
        etPass = (EditText) findViewById(R.id.et_pass_rg);
        etPassConf = (EditText) findViewById(R.id.et_repass_rg);
        et_accout_bir = (EditText) findViewById(R.id.et_accout_bir);
        etPhone = (EditText) findViewById(R.id.et_phone_rg);
        etCode = (EditText) findViewById(R.id.et_code_rg);
        cbRg = (CheckBox) findViewById(R.id.cb_rg);
        tvLogin = (TextView) findViewById(R.id.tv_login);
        etUser = (TextView) findViewById(R.id.et_user_rg);
        ibCode = (ImageButton) findViewById(R.id.ib_code_rg);
        // back is wired here directly rather than through onClick, so it does not appear in the
        // switch.
        back = (ImageView) findViewById(R.id.img_register_back);


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }

    @Override
    public void getNetDate(Serializable serializable) {
        RegisterBean registerBean = (RegisterBean) serializable;
        // Code 0 means registration succeeded; any other code shows the server message and keeps
        // the form as filled.
        if (registerBean.getState().getCode() == 0) {
            Toast.makeText(this, "注册成功", Toast.LENGTH_SHORT).show();
            // Sleeps on the calling thread for 500 ms before navigating, blocking it for that half
            // second.
            SystemClock.sleep(500);
            PageAnim.leftInAnimClose(this, LoginActivity.class);
        } else {
            Toast.makeText(this, registerBean.getState().getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login:
                registerData();
                break;
            case R.id.ib_code_rg:
                // Requests a verification code from the server.
                codePresenter.transmitData();
                break;
            case R.id.et_user_rg:
                // Tapping the user agreement text opens ProtocolActivity.
                PageAnim.leftInAnim(this, ProtocolActivity.class);
                break;

            case R.id.et_accout_bir:

                chooseBirthday();
                break;
        }


    }

    private void chooseBirthday() {
        Calendar calendar = Calendar.getInstance();
        // The dialog opens on today's year, month and day taken from the Calendar.
        DatePickerDialog pickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The picker's month is zero-based, hence the +1: year 2000, month 0, day 5
                // becomes "2000-1-5". Month and day are not zero-padded.
                date = (year + "-" + (month + 1) + "-" + dayOfMonth);
                et_accout_bir.setText(date);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        pickerDialog.setCancelable(true);
        pickerDialog.show();
        // Caps the selectable dates at the current time, so a future birthday cannot be chosen.
        pickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());

    }

    private void registerData() {
        // Registration is sent only when the agreement box is ticked; otherwise a toast asks the
        // user to tick it.
        if (!cbRg.isChecked()) {
            Toast.makeText(this, "如果您同意用户协议请勾选,然后注册!", Toast.LENGTH_SHORT).show();
        } else {
            registerPresenter.transmitData();
        }
    }
}
