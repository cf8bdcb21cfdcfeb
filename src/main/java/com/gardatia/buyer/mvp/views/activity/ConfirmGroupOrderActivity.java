/*
 * Shows a confirmation screen for buying one group-deal item, then places the order and starts
 * payment. initData reads the item, shop and group extras, asks MyAddressPresenter for addresses
 * (the reply arrives in getNetDate) and fetches the order detail that fills the price views and
 * totalPrice. Tapping the pay row opens a payment-type dialog whose clicks come back to onClick;
 * confirming sends card and wallet payments straight to pinDan, while balance goes through
 * payBlance and a password dialog first. A successful pinDan reply goes to pay, which either hands
 * off to AliPay or WxPay or, for balance, finishes at once. The fields type, rec_id, totalPrice
 * and money are shared across these asynchronous callbacks, and the EventBus registration in
 * initView is paired with the unregistration in onDestroy.
 */
package com.gardatia.buyer.mvp.views.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.gardatia.buyer.R;
import com.gardatia.buyer.mvp.model.ConfirmGroupBean;
import com.gardatia.buyer.mvp.model.PayBean;
import com.gardatia.buyer.mvp.model.bean.CommonResponse;
import com.gardatia.buyer.mvp.model.bean.MeBean;
import com.gardatia.buyer.mvp.model.bean.MyAddressBean;
import com.gardatia.buyer.mvp.model.bean.OrderPayBean;
import com.gardatia.buyer.mvp.precenter.MyAddressPresenter;
import com.gardatia.buyer.mvp.views.base.BaseActivity;
import com.gardatia.buyer.mvp.views.view.PayPassDialog;
import com.gardatia.buyer.pay.alipay.AliPay;
import com.gardatia.buyer.pay.wxpay.WxPay;
import com.gardatia.buyer.utils.Md5Yan;
import com.gardatia.buyer.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.io.Serializable;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class ConfirmGroupOrderActivity extends BaseActivity {
    @BindView(R.id.ib_title_view)
    ImageButton     ibTitleView;
    @BindView(R.id.tv_title_view)
    TextView        tvTitleView;
    @BindView(R.id.tv_username)
    TextView        tvUsername;
    @BindView(R.id.tv_address)
    TextView        tvAddress;
    @BindView(R.id.tv_gone)
    TextView        tvGone;
    @BindView(R.id.rl_addAddress)
    RelativeLayout  rlAddAddress;
    @BindView(R.id.iv_fodetails)
    ImageView       ivFodetails;
    @BindView(R.id.tv_orderinfo_firm)
    TextView        tvOrderinfoFirm;
    @BindView(R.id.rl_confirm_order_shop)
    RelativeLayout  rlConfirmOrderShop;
    @BindView(R.id.tv_confirm_group_title)
    TextView        tvConfirmGroupTitle;
    @BindView(R.id.tv_confirm_group_num)
    TextView        tvConfirmGroupNum;
    @BindView(R.id.tv_confirm_group_goods_price)
    TextView        tvConfirmGroupGoodsPrice;
    @BindView(R.id.tv_confirm_ps)
    TextView        tvConfirmPs;
    @BindView(R.id.tv_confirm_group_price)
    TextView        tvConfirmGroupPrice;
    @BindView(R.id.et_message)
    EditText        etMessage;
    @BindView(R.id.ll_shop)
    LinearLayout    llShop;
    private MyAddressPresenter presenter;
    /**
     * Stays -1 when the launching intent has no "shop_id" extra; the shop row then ignores clicks.
     */
    private int                shop_id;
    private View               dialogView;

    private ImageView cancleImg;
    private ImageView okImg;
    private TextView dialogMoney;
    /**
     * Payment type as sent to the server ("1", "2" or "3", per the parameter note in pinDan); it
     * starts as "3", so balance is preselected.
     */
    private String type = "3";
    private Dialog          dialog;
    private LinearLayout    llWx, llAli, llMoney;
    private CheckBox        cbWx, cbAli, cbMoney;
    /**
     * Address id sent as rec_id; set by getNetDate or onActivityResult, and while it is empty the
     * confirm button only shows a toast.
     */
    private String rec_id;
    /**
     * Set only when getOrderDetail succeeds; it is reused as the amount for AliPay, WxPay and the
     * password dialog.
     */
    private String totalPrice;
    private String id;
    /**
     * The default "1" is replaced in initData by whatever the "pin_type" extra holds.
     */
    private String pin_type="1";
    /**
     * Account balance from getMoney, reloaded on every onResume and shown only as the balance
     * label in the payment dialog.
     */
    private String money;
    /**
     * Optional; pinDan sends pin_id only when this is non-empty.
     */
    private String pin_id;

    @Override
    protected int initLayout() {
        return R.layout.activity_confirm_group_order;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        shop_id = intent.getIntExtra("shop_id", -1);
        pin_type=intent.getStringExtra("pin_type");
        Log.e("gy","支付密码："+pin_type);
        pin_id = intent.getStringExtra("pin_id");
        // transmitData answers asynchronously through getNetDate, so rec_id may still be empty
        // just after this call.
        presenter = new MyAddressPresenter(this);
        presenter.transmitData();
        // Runs in parallel with the address request; neither depends on the other.
        getOrderDetail();

    }

    @Override
    protected void initListener() {
        ibTitleView.setOnClickListener(this);
        rlAddAddress.setOnClickListener(this);
        llShop.setOnClickListener(this);
        rlConfirmOrderShop.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        // Registering here makes the PayBean subscriber at the end of the class active for this
        // screen's lifetime.
        EventBus.getDefault().register(this);
        tvTitleView.setText("确认订单");
    }

    @Override
    public void getNetDate(Serializable serializable) {
        if (serializable instanceof MyAddressBean) {
            MyAddressBean bean = (MyAddressBean) serializable;
            // Only the first address is used; with an empty list the placeholder stays visible and
            // rec_id stays unset.
            if (bean.getData() != null && bean.getData().size() > 0) {
                tvGone.setVisibility(View.GONE);
                MyAddressBean.DataBean dataBean = bean.getData().get(0);
                rec_id = dataBean.getId() + "";
                tvAddress.setText(dataBean.getProvince() + dataBean.getCity() + dataBean.getAddress());
                tvUsername.setText(dataBean.getConsignee() + " " + dataBean.getMobile());
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_title_view:
                finish();
                break;
            case R.id.rl_addAddress:
                Intent intent = new Intent(ConfirmGroupOrderActivity.this, AddressActivity.class);
                // The "confirm" marker in SPUtils and the extra both go with request code 10,
                // which onActivityResult matches.
                SPUtils.put(getApplicationContext(), "activity", "confirm");
                intent.putExtra("type", "confirm");
                startActivityForResult(intent, 10);
                break;
            case R.id.ll_shop:
                showDialog();
                break;
            case R.id.rl_confirm_order_shop:
                if (shop_id != -1) {
                    startActivity(new Intent(ConfirmGroupOrderActivity.this, BuyerShopActivity.class).putExtra("bussnessId", shop_id));
                }
                break;
            // The three pay rows act as one radio group: each click sets type and clears the other
            // two checkboxes by hand.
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
            case R.id.img_dialog_ok2:
                if (TextUtils.isEmpty(type)) {
                    Toast.makeText(this, "请选择支付类型", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(rec_id)) {
                    Toast.makeText(this, "请选择地址", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only balance payment needs the password check in payBlance; the other types call
                // pinDan with an empty password, which pinDan checks only for type "3".
                if ("3".equals(type)) {
                    payBlance();
                } else {
                    pinDan("");
                }

                break;


        }
    }

    private void pay(OrderPayBean orderPayBean) {
        // Closes the payment-type dialog before any payment screen or navigation starts.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }

        // pinDan already filtered on code 0, so this check repeats it; for any other code nothing
        // happens.
        if (orderPayBean.getState().getCode() == 0) {
            if ("2".equals(type)) {
                AliPay aliPay = new AliPay(this);
                // Only onSuccess acts; on failure, pending or cancel the user stays on this screen
                // and can confirm again.
                aliPay.payV2(totalPrice, "拼团订单", orderPayBean.getData().getOrder_no(), new AliPay.AlipayCallBack() {
                    @Override
                    public void onSuccess() {
                        // The result code 1172, opening the order list and finishing both
                        // GroupDetailActivity.activity and this screen form the shared exit path,
                        // also used by the WxPay callback, the balance branch and the PayBean
                        // subscriber.
                        setResult(1172);
                        startActivity(new Intent(ConfirmGroupOrderActivity.this, GroupOrderActivity.class));
                        GroupDetailActivity.activity.finish();
                        finish();
                    }

                    @Override
                    public void onFailure(String msg) {

                    }

                    @Override
                    public void onDeeling() {

                    }

                    @Override
                    public void onCancle() {

                    }
                });
            } else if ("1".equals(type)) {
                try {
                    WxPay.getWxPay().pay(this, orderPayBean.getData().getOrder_no(), "拼团订单", totalPrice + "", "https://www.shopapp.example/api/api/wxnotify", new WxPay.WxCallBack() {
                        @Override
                        public void payResponse(int errCode) {
                            // Takes the same exit path for every errCode value it is given.
                            setResult(1172);
                            startActivity(new Intent(ConfirmGroupOrderActivity.this, GroupOrderActivity.class));
                            GroupDetailActivity.activity.finish();
                            finish();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // For balance payment the pindan request is the whole payment, so its success code
                // leads straight to the order list.
                Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(this, GroupOrderActivity.class));
                GroupDetailActivity.activity.finish();
                finish();
            }
        }
    }

    private void pinDan(String pwd) {
        // The optional buyer note; it is only sent when non-empty.
        String message = etMessage.getText().toString();
        /**
         * pay_type	支付方式1=微信,2=支付宝,3=余额支付
         * rec_id	地址id
         * gid	商品id
         * message	备注消息
         * token	token
         * paypass	支付密码（type=3时必传
         */

        PostRequest request = OkGo.<String>post("https://www.shopapp.example/userapi/user/pindan")
                .params("gid", id)
                .params("pay_type", type)
                .params("pin_type", pin_type)
                .params("rec_id", rec_id)
                .params("token", (String) SPUtils.get(this, "token", ""));
        // pin_id and message are attached only when present, so the server sees them as absent
        // rather than empty.
        if (!TextUtils.isEmpty(pin_id)) {
            request.params("pin_id", pin_id);
        }
        if (!TextUtils.isEmpty(message)) {
            request.params("message", message);
        }
        // For balance an empty password aborts with a toast before any request goes out; the
        // password is then sent as the output of Md5Yan.stringToMD5.
        if (type.equals("3")) {
            if (TextUtils.isEmpty(pwd)) {
                Toast.makeText(this, "请输入支付密码", Toast.LENGTH_SHORT).show();
                return;
            }
            request.params("paypass", Md5Yan.stringToMD5(pwd));
        }
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // The state code is read with JSONObject before Gson parses the body, so an
                    // error reply shows state.msg without building an OrderPayBean.
                    if (jsonObject.getJSONObject("state").getInt("code") == 0) {
                        OrderPayBean orderPayBean = new Gson().fromJson(s, OrderPayBean.class);
                        pay(orderPayBean);
                    } else {
                        Toast.makeText(ConfirmGroupOrderActivity.this, new JSONObject(s).getJSONObject("state").getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Parse failures are only logged, leaving the screen unchanged.
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    private void getOrderDetail() {
        // Loads the shop, product and delivery prices for item id and fills the summary views.
        OkGo.<String>post("https://www.shopapp.example/userapi/user/confrim_order_group")
                .params("gid", id)
                .params("token", (String) SPUtils.get(this, "token", ""))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            ConfirmGroupBean bean = new Gson().fromJson(s, ConfirmGroupBean.class);
                            if (bean.getState().getCode() == 0) {
                                tvOrderinfoFirm.setText(bean.getData().getShop_title());
                                tvConfirmGroupTitle.setText(bean.getData().getProduct_title());
                                // The quantity is fixed at one piece.
                                tvConfirmGroupNum.setText("x1");
                                tvConfirmGroupGoodsPrice.setText("¥ " + bean.getData().getProduct_price());
                                tvConfirmPs.setText("¥ " + bean.getData().getPs_price());
                                // Prices arrive as strings; for example "59.9" plus "10" gives
                                // 69.9, which the format below turns into "69.90".
                                double priceTotal = Double.valueOf(bean.getData().getProduct_price()) + Double.valueOf(bean.getData().getPs_price());
                                totalPrice = String.format("%.2f", priceTotal);
                                tvConfirmGroupPrice.setText("共计¥ " + totalPrice);
                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    private void showDialog() {
        TextView tvMoney;
        // A new dialog view is inflated on every open, replacing the row and checkbox fields that
        // onClick uses, so its clicks always act on the latest dialog.
        dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_demand, null);
        llWx = (LinearLayout) dialogView.findViewById(R.id.ll_pay_wx);
        llAli = (LinearLayout) dialogView.findViewById(R.id.ll_pay_ali);
        llMoney = (LinearLayout) dialogView.findViewById(R.id.ll_pay_money);
        cbWx = (CheckBox) dialogView.findViewById(R.id.rb_pay_wx);
        cbAli = (CheckBox) dialogView.findViewById(R.id.rb_pay_ali);
        cbMoney = (CheckBox) dialogView.findViewById(R.id.rb_pay_money);
        tvMoney = (TextView) dialogView.findViewById(R.id.tv_pay_money);
        // Before getMoney has answered, or if it failed, the balance label shows 0.
        if (TextUtils.isEmpty(money)) {
            tvMoney.setText("余额支付 (¥ 0)");
        } else {
            tvMoney.setText("余额支付 (¥ " + money + ")");
        }
        cancleImg = (ImageView) dialogView.findViewById(R.id.img_dialog_cancle2);
        okImg = (ImageView) dialogView.findViewById(R.id.img_dialog_ok2);
        dialogMoney = (TextView) dialogView.findViewById(R.id.tv_dialog_money);
        dialogMoney.setText(tvConfirmGroupPrice.getText().toString().trim());
        // Prechecks the box that matches the current type, so reopening the dialog shows the last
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
        // Outside touches do not close the dialog, so it closes through the cancel image or a
        // successful pinDan reply.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(dialogView);
        dialog.show();
        // Row, confirm and cancel clicks are all routed to this activity's onClick.
        llAli.setOnClickListener(this);
        llWx.setOnClickListener(this);
        llMoney.setOnClickListener(this);
        okImg.setOnClickListener(this);
        cancleImg.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 10:
                // Returning from the address screen without a result leaves the current address as
                // it was.
                if (data == null) {
                    return;
                }
                String province = (String) data.getExtras().get("province");
                String city = (String) data.getExtras().get("city");
                String address = (String) data.getExtras().get("address");
                String consignee = (String) data.getExtras().get("consignee");
                String mobile = (String) data.getExtras().get("mobile");
                String area = (String) data.getExtras().get("area");
                // Replaces any address id picked earlier in getNetDate.
                rec_id = (String) data.getExtras().get("rec_id");
                // Unlike getNetDate, this text includes the area and separates the parts with
                // spaces.
                tvAddress.setText(province + " " + city + " " + area + " " + address);
                tvUsername.setText(consignee + " " + mobile);
                tvGone.setVisibility(View.GONE);
                break;
        }
    }

    private void payBlance() {
        String token = (String) SPUtils.get(getApplicationContext(), "token", "");
        // Asks whether a payment password exists before balance payment; only the two codes
        // handled below lead anywhere, and any other code just shows the server message.
        OkGo.<String>post("https://www.shopapp.example/userapi/user/is_paypass")
                .params("token", token)
                .params("type", "1")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            CommonResponse commonResponse = new Gson().fromJson(s, CommonResponse.class);
                            if (commonResponse.getState().getCode() == -1) {
                                //输入支付密码
                                showInputPassDialog();
                            } else if (commonResponse.getState().getCode() == -2) {
                                //设置支付密码
                                showSetPassDialog();
                            } else {
                                Toast.makeText(ConfirmGroupOrderActivity.this, commonResponse.getState().getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 输入支付密码
     */
    private void showInputPassDialog() {
        // The entered password goes straight to pinDan; the dialog is dismissed first so it does
        // not stay open over the payment result.
        final PayPassDialog dialog = new PayPassDialog(this, "输入支付密码", "￥：" + totalPrice);
        dialog.setCallBackInterface(new PayPassDialog.CallBackInterface() {
            @Override
            public void getPassString(String passString) {
                dialog.dismiss();
                pinDan(passString);
            }
        });
        dialog.show();
    }

    /**
     * 设置支付密码
     */
    private void showSetPassDialog() {
        // After a password is set no order is placed, so the user has to press confirm again to
        // pay.
        final PayPassDialog dialog = new PayPassDialog(this, "设置支付密码", null);
        dialog.setCallBackInterface(new PayPassDialog.CallBackInterface() {
            @Override
            public void getPassString(String passString) {
                OkGo.<String>post("https://www.shopapp.example/userapi/user/paypass")
                        .params("token", "" + SPUtils.get(ConfirmGroupOrderActivity.this, "token", ""))
                        .params("paypass", Md5Yan.stringToMD5(passString))
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                dialog.dismiss();
                                try {
                                    JSONObject jsonObject = new JSONObject(s);
                                    // This reply is read from top-level "code" and "message" keys,
                                    // not from the "state" object the other requests use.
                                    String code = jsonObject.getString("code");
                                    if ("0".equals(code)) {
                                        Toast.makeText(ConfirmGroupOrderActivity.this, "设置支付密码成功", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(ConfirmGroupOrderActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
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

    private void getMoney() {
        // Sends the token and the stored uid, which defaults to 0 when none is saved.
        OkGo.<String>post("https://www.shopapp.example/userapi/user/getMyCount")
                .params("token", SPUtils.get(this, "token", "").toString())
                .params("uid", SPUtils.get(this, "uid", 0).toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        try {
                            MeBean meBean = new Gson().fromJson(s, MeBean.class);
                            // money changes only on a code-0 reply; otherwise the last value is
                            // kept.
                            if (meBean != null && meBean.getState() != null) {
                                if (meBean.getState().getCode() == 0) {
                                    money = meBean.getData().getMoney();
                                }
                            }
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the balance each time the screen comes back to the foreground, so the dialog
        // label is current.
        getMoney();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initView; without it the bus would keep a reference to this
        // finished activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers PayBean on the main thread; only type "wx" is handled, using the same exit
     * path as the payment callbacks above.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pay(PayBean payBean) {
        if (payBean.type.equals("wx")) {
            setResult(1172);
            startActivity(new Intent(this, GroupOrderActivity.class));
            GroupDetailActivity.activity.finish();
            finish();
        }
    }
}
