/*
 * Runs the order confirmation screen: it loads the order, lets the user adjust it, and submits it
 * for payment. FireOrderPresenter delivers a FirmorderBean to getNetDate, which fills the address,
 * product list, fees, send time and base price. Voucher, red package and delivery-voucher screens
 * return through onActivityResult, which stores the chosen amounts and calls updataTotalPrice to
 * rewrite the displayed total. The pay dialog sets type, and pay() posts the order through
 * OrderPayPresenter, whose OrderPayBean comes back to getNetDate. That bean starts the AliPay,
 * WxPay or balance-password path. Several steps parse the displayed total and address texts, so
 * their formats are shared state.
 */
package com.gardatia.buyer.mvp.views.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.gardatia.buyer.R;
import com.gardatia.buyer.mvp.model.bean.CommonResponse;
import com.gardatia.buyer.mvp.model.bean.FirmorderBean;
import com.gardatia.buyer.mvp.model.bean.MeBean;
import com.gardatia.buyer.mvp.model.bean.OrderPayBean;
import com.gardatia.buyer.mvp.precenter.FireOrderPresenter;
import com.gardatia.buyer.mvp.precenter.OrderPayPresenter;
import com.gardatia.buyer.mvp.views.adapter.ShopDataAdapter;
import com.gardatia.buyer.mvp.views.base.BaseActivity;
import com.gardatia.buyer.mvp.views.dialog.bottomlialog.BottomDialog;
import com.gardatia.buyer.mvp.views.view.PayPassDialog;
import com.gardatia.buyer.mvp.views.view.listview.CommonAdapter;
import com.gardatia.buyer.mvp.views.view.listview.ViewHolder;
import com.gardatia.buyer.pay.alipay.AliPay;
import com.gardatia.buyer.pay.wxpay.WxPay;
import com.gardatia.buyer.utils.LogUtils;
import com.gardatia.buyer.utils.Md5Yan;
import com.gardatia.buyer.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class ConfirmOrderActivity extends BaseActivity {

    /**
     * Holds the most recently initialised instance; initData assigns it and nothing here clears
     * it.
     */
    public static ConfirmOrderActivity activity;
    private RelativeLayout rlPs;
    private ImageButton back;

    private RelativeLayout addAddress;

    private RelativeLayout getRedPackage;

    private RelativeLayout getVoucher;

    private RelativeLayout beizhu;

    private TextView title;
    private TextView redPackagenum;

    private TextView vouchernum;

    private TextView address;

    private TextView addressName;
    private TextView selectAddress;

    private RecyclerView shopDataView;

    private ImageView touxiang;

    private TextView shopname;

    private TextView totalPrice;

    private LinearLayout shop;

    private EditText message;
    private TextView tvPs;
    private CheckBox cb_rg;
    private RelativeLayout rlShop;


    private Dialog dialog;
    private TextView tvPayMoney;
    private LinearLayout llWx;
    private LinearLayout llAli;
    private LinearLayout llMoney;
    private CheckBox cbWx;
    private CheckBox cbAli;
    private CheckBox cbMoney;
    private TextView dialogMoney;
    private ImageView cancleImg;
    private ImageView okImg;
    private View dialogView;
    /**
     * Amount string of the chosen delivery voucher; it stays null until request 912 returns, and
     * updataTotalPrice skips the delivery deduction while it is empty.
     */
    private String psMoney;
    /**
     * Id of the chosen delivery voucher; pay() sends it as "vid", so 0 is sent when none was
     * picked.
     */
    private int psId;
    /**
     * {@link #redPackageMoney}红包钱
     * <p>
     * {@link #decmoney}优惠券钱
     */
    private String redPackageMoney = "";
    /**
     * An empty string marks "nothing chosen"; updataTotalPrice tests for it with equals("") before
     * parsing.
     */
    private String decmoney = "";
    /**
     * Payment method code read by showDialog and getNetDate: "1" goes to WxPay, "2" to AliPay and
     * "3" to balance payment, which is the default.
     */
    private String type = "3";
    private String shop_id;
    private String orderId;
    private String shopName;
    private String money;
    /**
     * Last order loaded in getNetDate; bindDialogView reads it for the send-time choices and does
     * nothing while it is null.
     */
    private FirmorderBean bean;
    /**
     * Ids of the chosen red package and voucher, both 0 until a result arrives; is_invoice becomes
     * 1 or 0 from the cb_rg checkbox.
     */
    private int redpackageid, is_invoice = 0;
    /**
     * Delivery fee from the loaded order; it caps how much a delivery voucher can take off, and 0
     * blocks choosing one.
     */
    private float psPrice;
    /**
     * Undiscounted price string from the server; every total is recomputed from it, so discounts
     * don't stack across repeated picks.
     */
    private String q_price;
    private int voucherid;
    private RelativeLayout mRlSendTime;
    private TextView mTvSendTime;
    private TextView tvPsPrice;
    private TextView mTvBoxFee;


    @Override
    protected int initLayout() {
        return R.layout.activity_confirmorder;
    }

    @Override
    protected void initData() {
        // The title and shopname views used below must already have been bound by initView.
        activity = this;
        // Starts the balance request early so that money is ready for the pay dialog; the reply
        // arrives asynchronously.
        getMoney();
        Bundle bundle = getIntent().getExtras();
        // Both extras are read as Strings and passed to the presenter, which loads the order for
        // getNetDate.
        orderId = (String) bundle.get("orderId");
        shop_id = (String) bundle.get("shop_id");
        FireOrderPresenter presenter = new FireOrderPresenter(this, orderId, shop_id);
        presenter.transmitData();
        title.setText("确认订单");
        shopName = (String) SPUtils.get(getApplicationContext(), "shopName", "");
        // shopLogo is read but not used in this method.
        String shopLogo = (String) SPUtils.get(getApplicationContext(), "shopHeadSmall", "");
        shopname.setText(shopName);



    }

    /**
     * 更新合计总价格
     */
    private void updataTotalPrice() {
        // Rebuilds the total from q_price, subtracting each chosen discount in turn: voucher, then
        // red package, then delivery voucher capped at psPrice. Example: q_price "30", decmoney
        // "5", redPackageMoney "", psMoney "8", psPrice 6 gives 30-5 = "25.0", then 8 > 6 so 6 is
        // taken off, giving "19.00" and the text "共计 ¥19.00".
        String total = q_price;
        Log.e("gy", "total：" + q_price);
        if (!decmoney.equals("")) {
            Float decfloat = Float.valueOf(decmoney);
            Float cou = Float.valueOf(total) - decfloat;
            total = cou + "";
        }
        if (!redPackageMoney.equals("")) {
            total = Float.valueOf(total) - Float.valueOf(redPackageMoney) + "";
        }
        if (!TextUtils.isEmpty(psMoney)) {
            Float ps = Float.valueOf(psMoney);
            // The deduction is the smaller of the voucher amount and the fee, so a voucher worth
            // more than the delivery fee removes only the fee.
            if (ps > psPrice) {
                float count = Float.valueOf(total) - psPrice;
                total = String.format("%.2f", count);
            } else {
                float count = Float.valueOf(total) - ps;
                total = String.format("%.2f", count);
            }
        }


        // A negative result is shown as 0.00 and is never displayed below zero; the text keeps the
        // "¥" that pay() and the dialogs split on.
        if (Double.valueOf(total) < 0) {
            totalPrice.setText("共计 ¥ 0.00");
        } else {
            totalPrice.setText("共计 ¥" + String.format("%.2f", Float.valueOf(total)));
        }

    }

    @Override
    protected void initListener() {
        // The activity handles every click in onClick, switching on the view id, so each view
        // registered here needs a case there.
        back.setOnClickListener(this);
        addAddress.setOnClickListener(this);
        getRedPackage.setOnClickListener(this);
        getVoucher.setOnClickListener(this);
        beizhu.setOnClickListener(this);
        shop.setOnClickListener(this);
        rlPs.setOnClickListener(this);
        rlShop.setOnClickListener(this);
        mRlSendTime.setOnClickListener(this);
        cb_rg.setOnClickListener(this);

    }

    @Override
    protected void initView() {
        tvPsPrice = (TextView) findViewById(R.id.tv_confirm_ps);
        back = (ImageButton) findViewById(R.id.ib_title_view);
        title = (TextView) findViewById(R.id.tv_title_view);
        addAddress = (RelativeLayout) findViewById(R.id.rl_addAddress);
        getRedPackage = (RelativeLayout) findViewById(R.id.rl_getredpackage);
        getVoucher = (RelativeLayout) findViewById(R.id.rl_getVoucher);
        beizhu = (RelativeLayout) findViewById(R.id.rl_beizhu);
        redPackagenum = (TextView) findViewById(R.id.tv_redpackageNum);
        vouchernum = (TextView) findViewById(R.id.tv_voucherNum);
        address = (TextView) findViewById(R.id.tv_address1);
        addressName = (TextView) findViewById(R.id.tv_addressname);
        selectAddress = (TextView) findViewById(R.id.tv_gone);
        shopDataView = (RecyclerView) findViewById(R.id.rv_shopdata);
        touxiang = (ImageView) findViewById(R.id.iv_fodetails);
        shopname = (TextView) findViewById(R.id.tv_orderinfo_firm);
        totalPrice = (TextView) findViewById(R.id.tv_tongji);
        shop = (LinearLayout) findViewById(R.id.ll_shop);
        message = (EditText) findViewById(R.id.et_message);
        rlPs = (RelativeLayout) findViewById(R.id.rl_ps_voucher);
        tvPs = (TextView) findViewById(R.id.tv_voucherNum1);
        cb_rg = (CheckBox) findViewById(R.id.cb_rg);
        rlShop = (RelativeLayout) findViewById(R.id.rl_confirm_order_shop);
        mRlSendTime = (RelativeLayout) findViewById(R.id.rl_confirm_order_time);
        mTvSendTime = (TextView) findViewById(R.id.tv_orderinfo_firm_time);
        mTvBoxFee = (TextView) findViewById(R.id.tv_confirm_box);


    }

    @Override
    public void getNetDate(Serializable serializable) {
        // Receives the loaded order or the pay-order reply; results of any other type are ignored.
        if (serializable instanceof FirmorderBean) {
            bean = (FirmorderBean) serializable;
            FirmorderBean.DataBean.AddressBean addressBean = bean.getData().getAddress();
            // The fee is saved before the address check so that request 912 can compare against it
            // even when the order has no address.
            psPrice = bean.getData().getPs_money();
            // Without an address the prompt view stays visible and the address texts stay as laid
            // out, which pay() treats as "no address".
            if (addressBean != null) {
                selectAddress.setVisibility(View.GONE);
                // Parts are joined with single spaces, in the order pay() later splits them back:
                // province, city, area, street.
                address.setText(addressBean.getProvince() + " " + addressBean.getCity() +
                        " " + addressBean.getArea() + " " + addressBean.getAddress());
                addressName.setText(addressBean.getConsignee() +
                        " " + addressBean.getMobile());
            }
            List<FirmorderBean.DataBean.ProductBean> shopData = bean.getData().getProduct();
            // The adapter is attached only when there are products; an empty list leaves the
            // RecyclerView without one.
            if (shopData.size() != 0) {
                shopDataView.setLayoutManager(new LinearLayoutManager(this));
                ShopDataAdapter adapter = new ShopDataAdapter(R.layout.item_shopdata, shopData);
                shopDataView.setAdapter(adapter);
            }
            tvPsPrice.setText("￥ " + bean.getData().getPs_money() + "元");
            q_price = bean.getData().getQ_price();
            // This first total text ends in "元"; each reader of totalPrice strips that suffix
            // after splitting on "¥".
            totalPrice.setText("共计 ¥" + q_price + "元");
            mTvSendTime.setText("立即送出（大约" + bean.getData().getDate() + "送达）");
            // The tag holds the raw send time, and pay() reads that tag rather than the display
            // text; bindDialogView replaces it when the user picks another slot.
            mTvSendTime.setTag(bean.getData().getDate());
            mTvBoxFee.setText("￥ " + bean.getData().getBox_price() + "元");
        } else if (serializable instanceof OrderPayBean) {
            // Closes the payment-method dialog before any payment UI opens.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            // Takes the amount from the displayed total, e.g. "共计 ¥19.00" splits into ["共计 ",
            // "19.00"]; the replace handles the "共计 ¥30元" form set at load time.
            String[] price = totalPrice.getText().toString().split("¥");
            price[1] = price[1].replace("元", "");
            final OrderPayBean bean = (OrderPayBean) serializable;
            // Only a zero state code starts payment; for other codes nothing happens here.
            if (bean.getState().getCode() == 0) {
                if ("2".equals(type)) {
                    AliPay aliPay = new AliPay(this);
                    // Only onSuccess acts, setting the result and closing the screen; the cancel,
                    // pending and failure callbacks leave the screen open.
                    aliPay.payV2(price[1], shopName, bean.getData().getOrder_no(), new AliPay.AlipayCallBack() {
                        @Override
                        public void onSuccess() {
                            setResult(1172);
                            finish();
                        }

                        @Override
                        public void onDeeling() {

                        }

                        @Override
                        public void onCancle() {

                        }

                        @Override
                        public void onFailure(String msg) {

                        }
                    });
                } else if ("1".equals(type)) {
                    Log.e("gy", "no：" + price[1]);
                    try {
                        // Passes the server order number, the shop name with a trailing space, the
                        // amount and a notify address; the callback runs the same steps for every
                        // code it is given, and exceptions from the call are only printed.
                        WxPay.getWxPay().pay(this, bean.getData().getOrder_no(), shopName + " ", price[1] + "", "https://www.store-api.example/api/api/wxnotify", new WxPay.WxCallBack() {
                            @Override
                            public void payResponse(int code) {
                                setResult(1172);
                                paySuccess();
                                finish();
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if ("3".equals(type)) {
                    // Balance payment needs a password step first, so the order number bean goes
                    // on to payBlance.
                    payBlance(bean);
                }
            }
        }
    }

    //余额支付
    private void payBlance(final OrderPayBean bean) {
        // Asks the server for the pay-password status of this token and branches on the state code
        // of the reply.
        String token = (String) SPUtils.get(getApplicationContext(), "token", "");

        PostRequest post = OkGo.post("https://www.store-api.example/userapi/user/is_paypass")
                .params("token", token)
                .params("type", "1");
        // The callback runs after the request completes; JSON parse errors and missing fields are
        // caught and only printed, leaving the screen as it was.
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    Gson gson = new Gson();
                    CommonResponse commonResponse = gson.fromJson(s, CommonResponse.class);
                    if (commonResponse.getState().getCode() == -1) {
                        //有密码,显示验证密码的对话框
                        showInputPassDialog(bean);
                    } else if (commonResponse.getState().getCode() == -2) {
                        //没设置密码,显示设置密码的对话框
                        showSetPassDialog(bean);
                    } else {
                        // Any code other than -1 or -2 is shown to the user as the server message.
                        Toast.makeText(ConfirmOrderActivity.this, commonResponse.getState().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //显示设置密码的对话框
    private void showSetPassDialog(OrderPayBean bean) {
        // The dialog gets no amount line because it only sets a password.
        final PayPassDialog dialog = new PayPassDialog(this, "设置支付密码", null);
        dialog.setCallBackInterface(new PayPassDialog.CallBackInterface() {
            @Override
            public void getPassString(String pass) {
                // Stores the new password as an MD5 hash from Md5Yan; after success only a toast
                // is shown and the order is not paid in this flow.
                PostRequest post = OkGo.post("https://www.store-api.example/userapi/user/paypass")
                        .params("token", SPUtils.get(ConfirmOrderActivity.this, "token", "") + "")
                        .params("paypass", Md5Yan.stringToMD5(pass));
                post.execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Dismisses the dialog as soon as any reply arrives, before the code is
                        // checked.
                        dialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // This reply is read as a flat JSON object with "code" and "message"
                            // keys, unlike the CommonResponse shape used for the other requests.
                            String code = jsonObject.getString("code");
                            if ("0".equals(code)) {
                                Toast.makeText(ConfirmOrderActivity.this, "设置支付密码成功", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(ConfirmOrderActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
        dialog.show();
    }

    //显示验证密码的对话框,需要根据验证密码的结果来支付
    private void showInputPassDialog(final OrderPayBean bean) {
        final String token = (String) SPUtils.get(getApplicationContext(), "token", "");
        // Same "¥" split as getNetDate, so the dialog shows the amount being charged.
        String[] price = totalPrice.getText().toString().split("¥");
        price[1] = price[1].replace("元", "");
        final PayPassDialog dialog = new PayPassDialog(this, "输入支付密码", "￥：" + price[1]);
        dialog.setCallBackInterface(new PayPassDialog.CallBackInterface() {
            @Override
            public void getPassString(String pass) {
                // Pays the already created order from the balance, sending its order number and
                // the hashed password.
                PostRequest post = OkGo.post("https://www.store-api.example/api/api/balancePayOrder").
                        params("orderno", bean.getData().getOrder_no())
                        .params("token", token)
                        .params("type", "1")
                        .params("paypass", Md5Yan.stringToMD5(pass));
                post.execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            Gson gson = new Gson();
                            CommonResponse commonResponse = gson.fromJson(s, CommonResponse.class);
                            if (commonResponse.getState().getCode() == 0) {
                                // On success the screen sets its result, shows a toast and closes;
                                // on failure it stays open with the server message, and the
                                // password dialog is already gone.
                                setResult(1172);
                                paySuccess();
                                Toast.makeText(ConfirmOrderActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                                finish();
                            } else {
                                Toast.makeText(ConfirmOrderActivity.this, commonResponse.getState().getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
                // Runs right after the request is queued, so the dialog closes before the reply
                // arrives.
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    private void paySuccess() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_title_view:
                finish();
                break;
            case R.id.rl_addAddress:
                // Requests 10, 13, 12 and 912 here are matched by the cases of onActivityResult;
                // the "activity" preference written beside each launch tells the opened screen
                // which flow it serves.
                Intent intent = new Intent(ConfirmOrderActivity.this, AddressActivity.class);
                SPUtils.put(getApplicationContext(), "activity", "confirm");
                intent.putExtra("type", "confirm");
                startActivityForResult(intent, 10);
                break;
            case R.id.rl_getredpackage:
                Intent intentRedPackage = new Intent(ConfirmOrderActivity.this, RedPackageActivity.class);
                SPUtils.put(getApplicationContext(), "activity", "confirmRedpackage");
                // The red package screen gets the displayed total text, "¥" included, while the
                // voucher screen below gets the bare q_price.
                intentRedPackage.putExtra("totalprice", totalPrice.getText().toString());
                startActivityForResult(intentRedPackage, 13);
                break;
            case R.id.rl_getVoucher:
                Intent intentVoucher = new Intent(ConfirmOrderActivity.this, VouvherActivity.class);
                SPUtils.put(getApplicationContext(), "activity", "confirmVoucher");
                intentVoucher.putExtra("totalprice", q_price + "");
                intentVoucher.putExtra("shop_id", shop_id);
                startActivityForResult(intentVoucher, 12);
                break;


            case R.id.ll_shop:
                showDialog();
                break;
            case R.id.rl_ps_voucher:
                startActivityForResult(new Intent(this, MyPsActivity.class), 912);
                break;
            case R.id.rl_confirm_order_shop:
                finish();
                break;
            // The three pay-option cases depend on the views that showDialog binds, and they exist
            // only after the dialog has been shown once.
            case R.id.ll_pay_wx:
                type = "1";
                cbWx.setChecked(true);
                cbAli.setChecked(false);
                cbMoney.setChecked(false);

                break;
            case R.id.ll_pay_ali:
                type = "2";
                cbAli.setChecked(true);
                cbWx.setChecked(false);
                cbMoney.setChecked(false);

                break;
            case R.id.ll_pay_money:
                type = "3";
                cbMoney.setChecked(true);
                cbAli.setChecked(false);
                cbWx.setChecked(false);
                break;
            case R.id.img_dialog_cancle2:
                dialog.dismiss();
                break;
            // The checkbox state is copied into is_invoice, which pay() sends as "1" or "0".
            case R.id.cb_rg:
                if (cb_rg.isChecked()) {
                    is_invoice = 1;
                } else {
                    is_invoice = 0;
                }
                Log.e("gy", "是否需要发票：" + is_invoice);
                break;
            case R.id.img_dialog_ok2:
                // type starts as "3" and only the three pay-option cases change it, so the empty
                // check guards against a value outside those cases.
                if (TextUtils.isEmpty(type)) {
                    Toast.makeText(this, "请选择支付类型", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Each of the three codes calls the same pay(); the method is chosen later, in
                // getNetDate, when the order reply arrives.
                if (type.equals("2")) {
                    pay();
                }
                if (type.equals("1")) {
                    pay();
                }
                if (type.equals("3")) {
                    pay();
                }
                break;
            case R.id.rl_confirm_order_time:
                // The sheet's views are bound in the callback, once its layout has been inflated.
                final BottomDialog bottomDialog = BottomDialog.create(getSupportFragmentManager());
                bottomDialog.setLayoutRes(R.layout.dialog_send_time);
                bottomDialog.setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        bindDialogView(bottomDialog, v);
                    }
                });
                bottomDialog.show();
                break;
        }

    }

    /**
     * Fills the send-time sheet from the loaded order; tapping a slot writes both the display text
     * and the tag that pay() submits. With no order loaded the list and the cancel button stay
     * unbound.
     */
    private void bindDialogView(final BottomDialog dialog, View v) {
        TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
        ListView listView = (ListView) v.findViewById(R.id.lv_time_container);
        TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
        if (bean != null) {
            tvTitle.setText("立即送出（大约" + bean.getData().getDate() + "送达）");
            // Resets the tag to the default time each time the sheet opens, before any slot is
            // tapped.
            mTvSendTime.setTag(bean.getData().getDate());
            listView.setAdapter(new CommonAdapter<String>(this, R.layout.adapter_send_time, bean.getData().getTime()) {

                @Override
                protected void convert(ViewHolder holder, final String item, int position) {
                    holder.setText(R.id.tv_time, item);
                    holder.setOnClickListener(R.id.tv_time, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mTvSendTime.setText("立即送出（大约" + item + "送达）");
                            mTvSendTime.setTag(item);
                            dialog.dismiss();
                        }
                    });
                }
            });
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        }

    }

    /**
     * Collects the order fields from the screen and submits them; on a missing address or send
     * time it shows a toast and sends nothing.
     */
    private void pay() {
        String token = (String) SPUtils.get(getApplicationContext(), "token", "");
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("orderId", orderId);
        map.put("is_invoice", is_invoice + "");
        String accountAddress = address.getText().toString();
        String accountAddressName = addressName.getText().toString();
        if (accountAddress.isEmpty()) {
            Toast.makeText(getApplicationContext(), "请填写收货地址", Toast.LENGTH_SHORT).show();
            return;
        } else {
            // The street after the area and the name before the mobile keep their own spaces.
            String[] addressSplit = accountAddress.split(" ", 4);
            // Splits only at the last space, e.g. "First Last 5550100" gives "First Last" and
            // "5550100", so spaces inside the name are kept.
            String[] nameAndMobile = accountAddressName.split(" (?=[^ ]*$)");

            map.put("province", addressSplit[0]);
            map.put("city", addressSplit[1]);
            map.put("area", addressSplit[2]);
            map.put("address", addressSplit[3]);
            map.put("consignee", nameAndMobile[0]);
            map.put("mobile", nameAndMobile[1]);
        }
        if (Integer.toString(redpackageid) != null) {
            map.put("redbag_id", Integer.toString(redpackageid));
        } else {
            map.put("redbag_id", "");
        }
        if (Integer.toString(voucherid) != null) {
            map.put("coupon_id", Integer.toString(voucherid));
        } else {
            map.put("coupon_id", "");
        }
        String totalpriceString = totalPrice.getText().toString();
        String[] totalpriceParts = totalpriceString.split("¥");
        LogUtils.e(totalpriceParts[0] + " " + totalpriceParts[1]);
        // The charged price is the displayed total with its "¥" prefix and "元" suffix removed, so
        // it includes every discount applied by updataTotalPrice.
        map.put("price", totalpriceParts[1].replace("元", ""));
        String mess = message.getText().toString();
        if (mess.isEmpty()) {
            map.put("message", mess);
        } else {
            map.put("message", mess);
        }
        map.put("vid", psId + "");
        // Reads the raw time from the tag set in getNetDate or bindDialogView; an empty value
        // stops submission here.
        String send_time = mTvSendTime.getTag().toString();
        if (TextUtils.isEmpty(send_time)) {
            Toast.makeText(this, "请选择送达时间", Toast.LENGTH_SHORT).show();
        } else {
            map.put("send_time", send_time);
            // The presenter's reply returns to getNetDate as an OrderPayBean, which starts the
            // payment path chosen by type.
            OrderPayPresenter payPresenter = new OrderPayPresenter(this, map);
            payPresenter.transmitData();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Every case checks data for null first, so backing out of a picker changes nothing.
            case 10:
                if (data != null) {
                    String province = (String) data.getExtras().get("province");
                    String city = (String) data.getExtras().get("city");
                    String address = (String) data.getExtras().get("address");
                    String consignee = (String) data.getExtras().get("consignee");
                    String mobile = (String) data.getExtras().get("mobile");
                    String area = (String) data.getExtras().get("area");
                    // Rebuilds both texts with single spaces in the layout pay() splits, and hides
                    // the prompt.
                    ConfirmOrderActivity.this.address.setText(province + " " + city + " " + area + " " + address);
                    addressName.setText(consignee + " " + mobile);
                    selectAddress.setVisibility(View.GONE);
                }
                break;
            case 12:
                if (data != null) {
                    // The check uses the base price, not the current total: e.g. q_price 10 and a
                    // 10-unit voucher leave 0, so the pick is rejected and the previous voucher is
                    // kept.
                    if ((Double.valueOf(q_price) - Double.valueOf((String) data.getExtras().get("decmoney"))) <= 0) {
                        Toast.makeText(this, "优惠后,商品价格为0,不能使用该优惠券", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    decmoney = (String) data.getExtras().get("decmoney");
                    vouchernum.setText(decmoney + "代金券");
                    // The total is recomputed before voucherid is read; hiding the red package row
                    // leaves redPackageMoney unchanged, so both deductions can still apply.
                    updataTotalPrice();
                    voucherid = (Integer) data.getExtras().get("id");
                    getRedPackage.setVisibility(View.GONE);
                    getVoucher.setVisibility(View.VISIBLE);
                }
                break;
            case 13:
                if (data != null) {

                    // A red package has no price check here, so updataTotalPrice may go below
                    // zero, which it shows as 0.00.
                    redpackageid = (Integer) data.getExtras().get("id");
                    redPackageMoney = (String) data.getExtras().get("decmoney");
                    updataTotalPrice();
                    redPackagenum.setText(redPackageMoney + "元红包");
                    getRedPackage.setVisibility(View.VISIBLE);
                    getVoucher.setVisibility(View.GONE);
                }
                break;
            case 912:
                if (data != null) {
                    // A zero psPrice means the order has no delivery fee to offset, so the voucher
                    // is refused before any field changes.
                    if (psPrice == 0) {
                        Toast.makeText(this, "该店铺没有配送费哦", Toast.LENGTH_SHORT).show();
                    } else {
                        // The check compares base price with the delivery fee, e.g. q_price 5 and
                        // psPrice 5 give 0 and refuse the voucher.
                        if ((Double.valueOf(q_price) - Double.valueOf(psPrice) <= 0)) {
                            Toast.makeText(this, "优惠后,商品价格为0,不能使用该配送券", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        psMoney = data.getExtras().getString("money");
                        psId = data.getExtras().getInt("psid");
                        Log.e("gy", "配送抵用券：" + psMoney);
                        tvPs.setText(psMoney + "元配送抵用券");
                        updataTotalPrice();
                    }


                }
                break;
        }

    }

    /**
     * Each call inflates a new view and Dialog and rebinds the checkbox fields, so onClick always
     * works on the dialog now showing.
     */
    private void showDialog() {
        dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_demand, null);
        llWx = (LinearLayout) dialogView.findViewById(R.id.ll_pay_wx);
        llAli = (LinearLayout) dialogView.findViewById(R.id.ll_pay_ali);
        llMoney = (LinearLayout) dialogView.findViewById(R.id.ll_pay_money);
        cbWx = (CheckBox) dialogView.findViewById(R.id.rb_pay_wx);
        cbAli = (CheckBox) dialogView.findViewById(R.id.rb_pay_ali);
        cbMoney = (CheckBox) dialogView.findViewById(R.id.rb_pay_money);
        cancleImg = (ImageView) dialogView.findViewById(R.id.img_dialog_cancle2);
        okImg = (ImageView) dialogView.findViewById(R.id.img_dialog_ok2);
        dialogMoney = (TextView) dialogView.findViewById(R.id.tv_dialog_money);
        tvPayMoney = (TextView) dialogView.findViewById(R.id.tv_pay_money);
        // money comes from getMoney's asynchronous reply, so the label shows whatever has arrived
        // by the time the dialog opens.
        tvPayMoney.setText("余额支付(" + money + "元)");
        dialogMoney.setText(totalPrice.getText().toString().trim());
        // Pre-checks the box for the current type so that reopening the dialog shows the earlier
        // choice.
        if (type.equals("2")) {
            cbAli.setChecked(true);
        }
        if (type.equals("1")) {
            cbWx.setChecked(true);
        }
        if (type.equals("3")) {
            cbMoney.setChecked(true);
        }


        dialog = new Dialog(this, R.style.dialog);
        // Outside taps don't close it; it is closed only by the cancel image or by getNetDate when
        // the pay reply arrives.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(dialogView);
        dialog.show();
        // Listeners are attached to the fresh views each time, routing the taps to the pay-option
        // and ok/cancel cases of onClick.
        llAli.setOnClickListener(this);
        llWx.setOnClickListener(this);
        llMoney.setOnClickListener(this);
        okImg.setOnClickListener(this);
        cancleImg.setOnClickListener(this);
    }

    /**
     * 获取我的余额
     */
    private void getMoney() {
        // Posts the token and uid and, on a zero state code, saves the balance string in money;
        // other codes and parse errors leave money unchanged.
        PostRequest post = OkGo.post("https://www.store-api.example/userapi/user/getMyCount").
                params("token", SPUtils.get(this, "token", "").toString())
                .params("uid", SPUtils.get(this, "uid", 0).toString());
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {

                Gson gson = new Gson();
                try {
                    MeBean meBean = gson.fromJson(s, MeBean.class);
                    if (meBean != null && meBean.getState() != null && meBean.getState().getCode() == 0) {
                        money = meBean.getData().getMoney();

                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
