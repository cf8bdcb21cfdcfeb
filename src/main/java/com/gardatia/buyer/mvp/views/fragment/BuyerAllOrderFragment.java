/*
 * Shows the buyer's orders in a list and turns taps into navigation or network actions. Data
 * arrives through notifyFragmentUpdateData: an OrderBean rebuilds the adapter over its order list,
 * while a CancelOrderBean removes the row whose index was saved in itemPosition when the cancel
 * dialog opened. Row taps choose a details screen from the numeric type, and taps on the two row
 * buttons choose an action from the order's type_text, so one button can cancel, hurry, reorder or
 * appeal. Cancelling goes through a confirmation dialog whose buttons call back into onClick, and
 * only its confirm button invokes the cancel presenter.
 */
package com.gardatia.buyer.mvp.views.fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.gardatia.buyer.R;
import com.gardatia.buyer.mvp.model.bean.CancelOrderBean;
import com.gardatia.buyer.mvp.model.bean.CommentBean;
import com.gardatia.buyer.mvp.model.bean.OrderBean;
import com.gardatia.buyer.mvp.precenter.CancelOrderPresenter;
import com.gardatia.buyer.mvp.precenter.RefundPresenter;
import com.gardatia.buyer.mvp.views.OrderDetails2Activity;
import com.gardatia.buyer.mvp.views.activity.ConfirmOrderActivity;
import com.gardatia.buyer.mvp.views.activity.EvaluateActivity;
import com.gardatia.buyer.mvp.views.activity.HomeActivity;
import com.gardatia.buyer.mvp.views.activity.OrderDetailsConfirmActivity;
import com.gardatia.buyer.mvp.views.activity.OrderReportActivity;
import com.gardatia.buyer.mvp.views.adapter.ChildFragmentAdapter;
import com.gardatia.buyer.mvp.views.base.BaseChildFragment;
import com.gardatia.buyer.utils.DialogUtil;
import com.gardatia.buyer.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.io.Serializable;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

@SuppressLint("ValidFragment")
public class BuyerAllOrderFragment extends BaseChildFragment {


    /**
     * Set in initView and used by initListener to attach both click listeners, so initView has to
     * run before initListener.
     */
    private RecyclerView rvWait;
    /**
     * Order rows from the latest OrderBean; both listeners index it with the adapter position, and
     * a confirmed cancel removes one entry from it.
     */
    private List<OrderBean.DataBean> data;
    private ChildFragmentAdapter fragmentAdapter;
    private CancelOrderPresenter orderPresenter;
    private DialogUtil dialogUtil;
    private Button btConfirm;
    private Button btCancel;
    /**
     * Index of the row whose cancel dialog was opened, read later when the CancelOrderBean
     * arrives, so it must still point at the same row by then.
     */
    private int itemPosition;
    private RefundPresenter refundPresenter;

    public BuyerAllOrderFragment(HomeActivity homeActivity) {
        super(homeActivity);
    }


    @Override
    public void initDate() {

        homeActivity.addFragment(this, 0);
        // Both presenters are built against the host activity; their transmitData is called from
        // the dialog's confirm button and from the refund branches.
        orderPresenter = new CancelOrderPresenter(homeActivity);
        refundPresenter = new RefundPresenter(homeActivity);
    }

    @Override
    public void initListener() {
        rvWait.addOnItemTouchListener(itemClickListener);
        rvWait.addOnItemTouchListener(childClickListener);
    }

    /**
     * Routes a row tap by the numeric order type: 5 opens the confirm-details screen with type
     * "wait", 9 and 10 open that screen without the extra, and every other value opens
     * OrderDetails2Activity, e.g. type 2 has no branch of its own and falls into the final else.
     */
    private OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

            OrderBean.DataBean dataBean = data.get(i);
            int type = dataBean.getType();


            if (type == 0) {
                toDetial1(dataBean);
            } else if (type == 1) {
                toDetial2(dataBean);
            } else if (type == 3) {
                toDetial1(dataBean);
            } else if (type == 4) {
                toDetial1(dataBean);
            } else if (type == 5) {
                toDetial3(dataBean);
            } else if (type == 6) {
                toDetial2(dataBean);
            } else if (type == 7) {
                toDetial1(dataBean);
            } else if (type == 8) {
                toDetial1(dataBean);
            } else if (type == 9) {
                toDetail4(dataBean);
            } else if (type == 10) {
                toDetail4(dataBean);
            } else {
                toDetial2(dataBean);
            }
        }
    };


    /**
     * The id and shop id are sent as strings by concatenating them with an empty string, e.g. id
     * 42 becomes "42"; toDetial2 builds the same intent.
     */
    private void toDetial1(OrderBean.DataBean dataBean) {
        Intent intent = new Intent(homeActivity, OrderDetails2Activity.class);
        intent.putExtra("orderId", "" + dataBean.getId());
        intent.putExtra("shop_id", "" + dataBean.getShop_id());
        startActivity(intent);
        homeActivity.overridePendingTransition(R.anim.rightin, R.anim.activity_open_exit);
    }

    private void toDetial2(OrderBean.DataBean dataBean) {
        Intent intent = new Intent(homeActivity, OrderDetails2Activity.class);
        intent.putExtra("orderId", "" + dataBean.getId());
        intent.putExtra("shop_id", "" + dataBean.getShop_id());
        startActivity(intent);
        homeActivity.overridePendingTransition(R.anim.rightin, R.anim.activity_open_exit);
    }

    /**
     * The only variant that adds the extra type=wait, used for type 5; toDetail4 opens the same
     * activity without it.
     */
    private void toDetial3(OrderBean.DataBean dataBean) {
        Intent intent = new Intent(homeActivity, OrderDetailsConfirmActivity.class);
        intent.putExtra("type", "wait");
        intent.putExtra("orderId", "" + dataBean.getId());
        intent.putExtra("shop_id", "" + dataBean.getShop_id());
        startActivity(intent);
        homeActivity.overridePendingTransition(R.anim.rightin, R.anim.activity_open_exit);
    }

    private void toDetail4(OrderBean.DataBean dataBean) {
        Intent intent = new Intent(homeActivity, OrderDetailsConfirmActivity.class);
        intent.putExtra("orderId", "" + dataBean.getId());
        intent.putExtra("shop_id", "" + dataBean.getShop_id());
        startActivity(intent);
        homeActivity.overridePendingTransition(R.anim.rightin, R.anim.activity_open_exit);
    }


    /**
     * Both row buttons share this listener and are told apart by view id, and inside each branch
     * the action depends on the type_text string, so a status with no matching branch does
     * nothing. For example, an order whose text is 已支付 is hurried from the cancel button and sent
     * to refund from the pay button.
     */
    private OnItemChildClickListener childClickListener = new OnItemChildClickListener() {
        @Override
        public void onSimpleItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
            OrderBean.DataBean dataBean = data.get(i);
            int type = dataBean.getType();
            int id = view.getId();
            if (id == R.id.tv_wait_cancel) {

                if ("待付款".equals(dataBean.getType_text())) {
                    //取消订单

                    //放参数
                    SPUtils.put(homeActivity, "orderid", data.get(i).getId());
                    // Saved so notifyFragmentUpdateData can drop this row once the cancel
                    // succeeds; the cancel request itself goes out only if the dialog's confirm
                    // button is pressed.
                    itemPosition = i;

                    openDialog(R.layout.dialog_waitpay);

                } else if ("已支付".equals(dataBean.getType_text())) {
                    //催单
                    cui(i);
                } else if ("待评价".equals(dataBean.getType_text())) {
                    //再次购买
                    oneMoreOrder(dataBean);
                } else if ("已评价".equals(dataBean.getType_text())) {
                    //再次购买
                    oneMoreOrder(dataBean);
                } else if ("卖家已接单".equals(dataBean.getType_text())) {
                    //催单
                    cui(i);
                } else if ("拒绝退款".equals(dataBean.getType_text())) {
                    //申诉
                    OrderReportActivity.start(homeActivity, data.get(i).getId() + "");
                }

            } else if (id == R.id.tv_wait_pay) {

                if ("待付款".equals(dataBean.getType_text())) {
                    //去付款
                    Intent intent = new Intent(homeActivity, ConfirmOrderActivity.class);
                    intent.putExtra("orderId", data.get(i).getId() + "");
                    intent.putExtra("shop_id", data.get(i).getShop_id() + "");
                    startActivity(intent);
                    homeActivity.overridePendingTransition(R.anim.rightin, R.anim.activity_open_exit);

                } else if ("已支付".equals(dataBean.getType_text())) {
                    //申请退款
                    SPUtils.put(homeActivity, "orderID", data.get(i).getId());
                    refundPresenter.transmitData();
                } else if ("待评价".equals(dataBean.getType_text())) {
                    //评价
                    addReview(dataBean);
                } else if ("已评价".equals(dataBean.getType_text())) {
                    //评价
                    addReview(dataBean);
                } else if ("卖家已接单".equals(dataBean.getType_text())) {
                    //申请退款
                    SPUtils.put(homeActivity, "orderID", data.get(i).getId());
                    refundPresenter.transmitData();
                }

            }
        }

        /**
         * 再次购买
         */
        private void oneMoreOrder(OrderBean.DataBean dataBean) {
            // Blocks with a progress dialog while the server builds a new order from this one; the
            // dialog is dismissed in both onSuccess and onError.
            final ProgressDialog dialog = ProgressDialog.show(homeActivity, "", "加载中");
            PostRequest request = OkGo.post("https://www.fruit-shop.example/userapi/user/againOrder");
            request.params("order_id", "" + dataBean.getId());
            request.execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    dialog.dismiss();
                    Gson gson = new Gson();
                    ConfirmFragment.NewOrderBean orderBean = gson.fromJson(s, ConfirmFragment.NewOrderBean.class);
                    // Code 0 means the response holds the new order's id and shop id, which go to
                    // the checkout screen; any other code only closes the progress dialog, without
                    // a message.
                    if (orderBean.getState().getCode() == 0) {
                        String shop_id = orderBean.getData().getShop_id();
                        String order_id = orderBean.getData().getOrderId();
                        Intent intent = new Intent(homeActivity, ConfirmOrderActivity.class);
                        intent.putExtra("orderId", order_id);
                        intent.putExtra("shop_id", shop_id);
                        startActivity(intent);
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    dialog.dismiss();
                }
            });
        }
    };


    /**
     * Opens the review screen for a result with request code 1111; both review-status branches of
     * the pay button call it the same way.
     */
    private void addReview(OrderBean.DataBean dataBean) {
        Intent intent = new Intent(getActivity(), EvaluateActivity.class);
        intent.putExtra("orderId", "" + dataBean.getId());
        intent.putExtra("shop_id", "" + dataBean.getShop_id());
        startActivityForResult(intent, 1111);
    }


    @Override
    public void initView() {
        rvWait = (RecyclerView) view.findViewById(R.id.rv_wait_pay);
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_pay_wait;
    }

    /**
     * Dispatches on the payload class. An OrderBean replaces the list, layout manager and adapter
     * outright instead of updating the old adapter, and a CancelOrderBean shows a toast and
     * deletes the entry at itemPosition, so it relies on a cancel dialog having set that index for
     * the current list. Other payloads are ignored.
     */
    @Override
    public void notifyFragmentUpdateData(Serializable serializable) {
        if (serializable instanceof OrderBean) {

            data = ((OrderBean) serializable).getData();
            rvWait.setLayoutManager(new LinearLayoutManager(homeActivity));
            fragmentAdapter = new ChildFragmentAdapter(R.layout.item_pay_wait, data, 1, homeActivity);
            fragmentAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
            // With false, the alpha-in animation plays each time a row comes into view, not only
            // on its first display.
            fragmentAdapter.isFirstOnly(false);
            rvWait.setAdapter(fragmentAdapter);
        } else if (serializable instanceof CancelOrderBean) {
            Toast.makeText(homeActivity, "取消订单成功!", Toast.LENGTH_SHORT).show();
            //移除数据
            data.remove(itemPosition);
            fragmentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds a new DialogUtil on every call and wires both buttons to this fragment's onClick,
     * which is why the dialog is kept in a field for dismissal.
     */
    private void openDialog(int dialog_view) {
        dialogUtil = new DialogUtil(homeActivity, dialog_view);
        View view = dialogUtil.getView();
        btConfirm = (Button) view.findViewById(R.id.bt_dialogN_confirm);
        btCancel = (Button) view.findViewById(R.id.bt_dialogN_cancel);
        TextView tv_dialog_title = (TextView) view.findViewById(R.id.tv_dialog_title);
        TextView tv_dialog_content = (TextView) view.findViewById(R.id.tv_dialog_bank);
        tv_dialog_title.setText("取消提醒");
        tv_dialog_content.setText("您是否取消该订单");

        btConfirm.setOnClickListener(this);
        btCancel.setOnClickListener(this);
        dialogUtil.show();
    }

    /**
     * Handles only the two dialog buttons: confirm triggers the cancel presenter, cancel does
     * nothing, and either way the dialog is dismissed afterwards.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_dialogN_confirm:

                orderPresenter.transmitData();
                break;
            case R.id.bt_dialogN_cancel:

                break;
        }
        dialogUtil.dismiss();
    }

    /**
     * 催单
     */
    private void cui(int i) {
        // Sends the order id with the stored token; code 0 shows a success toast, and any other
        // code shows the server's message.
        String token = (String) SPUtils.get(getActivity(), "token", "");
        PostRequest request = OkGo.post("https://www.fruit-shop.example/userapi/user/cui");
        request.params("orderId", data.get(i).getId());
        request.params("token", token);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Gson gson = new Gson();
                CommentBean baseRespone = gson.fromJson(s, CommentBean.class);
                if (baseRespone.getState().getCode() == 0) {
                    Toast.makeText(homeActivity, "催单成功", Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(homeActivity, baseRespone.getState().getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


}
