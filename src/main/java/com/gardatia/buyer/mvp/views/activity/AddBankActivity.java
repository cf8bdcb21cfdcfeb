/*
 * Binds an Alipay account to the buyer. initData asks GetAliPayPresenter for the current account,
 * and getNetDate shows it as the input hint, or a prompt when none is bound. Tapping bind sends
 * the typed text through AliPayPresenter. Its AliPayBean reply shows a success toast and slides
 * the page out one second later.
 */
package com.gardatia.buyer.mvp.views.activity;

import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.gardatia.buyer.R;
import com.gardatia.buyer.mvp.model.bean.AliPayBean;
import com.gardatia.buyer.mvp.model.bean.GetAliPayBean;
import com.gardatia.buyer.mvp.precenter.AliPayPresenter;
import com.gardatia.buyer.mvp.precenter.GetAliPayPresenter;
import com.gardatia.buyer.mvp.views.base.BaseActivity;
import com.gardatia.buyer.utils.PageAnim;
import com.gardatia.buyer.utils.ToastUtil;

import java.io.Serializable;

public class AddBankActivity extends BaseActivity {

    private ImageButton ibPre;
    public EditText etCard;

    private TextView tvNext;
    private TextView tvTitle;
    private RadioGroup rgAdd;

    private GetAliPayPresenter payPresenter;

    /**
     * On each change, passes the checked button id of rg_add to judgeId.
     */
    private RadioGroup.OnCheckedChangeListener changeListener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int i) {

            int btn = radioGroup.getCheckedRadioButtonId();
            judgeId(btn);
        }
    };

    private void judgeId(int btn) {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_bank_add;
    }

    @Override
    protected void initData() {
        // 设置标题
        tvTitle.setText("添加支付宝");
        tvNext.setText("绑  定");
        payPresenter = new GetAliPayPresenter(this);
        payPresenter.transmitData();
    }

    @Override
    protected void initListener() {
        ibPre.setOnClickListener(this);
        tvNext.setOnClickListener(this);
        rgAdd.setOnCheckedChangeListener(changeListener);
    }

    @Override
    protected void initView() {
        ibPre = (ImageButton) findViewById(R.id.ib_title_view);
        etCard = (EditText) findViewById(R.id.et_add_bank);
        tvNext = (TextView) findViewById(R.id.tv_login);
        tvTitle = (TextView) findViewById(R.id.tv_title_view);
        rgAdd = (RadioGroup) findViewById(R.id.rg_add);
    }

    @Override
    public void getNetDate(Serializable t) {
        // An AliPayBean is taken as success without reading any state from it. The 1000 ms delay
        // lets the toast show before the page leaves.
        if (t instanceof AliPayBean) {
            Toast.makeText(AddBankActivity.this, "绑定成功!", Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    PageAnim.leftOutAnim(AddBankActivity.this);
                }
            }, 1000);
        } else if (t instanceof GetAliPayBean) {
            GetAliPayBean bean = (GetAliPayBean) t;
            // The bound account is set as a hint, not as text. The field still reads empty, so
            // bind asks for input until the buyer types an account.
            if (bean.getData().getAccount().equals("")) {
                etCard.setHint("请输入支付宝账号");
            } else {
                etCard.setHint("" + bean.getData().getAccount());
            }


        }

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.ib_title_view:

                PageAnim.leftOutAnim(this);

                break;

            case R.id.tv_login:
                String alipay = etCard.getText().toString();
                // Only an empty string is rejected; any other text, spaces included, is sent as
                // typed.
                if (alipay.isEmpty()) {
                    ToastUtil.show(AddBankActivity.this, "请输入支付宝账号");
                } else {
                    AliPayPresenter p = new AliPayPresenter(this, alipay);
                    p.transmitData();

                }

                break;
        }
    }
}
