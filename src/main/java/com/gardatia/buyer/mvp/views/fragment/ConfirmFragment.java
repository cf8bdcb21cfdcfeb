/*
 * Lists orders sent in through notifyFragmentUpdateData in a RecyclerView, and reacts to taps. A
 * tap on a row opens the order's details. tv_wait_cancel re-orders through an HTTP POST, parses
 * the reply into NewOrderBean and, on code 0, opens ConfirmOrderActivity. tv_wait_pay opens
 * EvaluateActivity, and its matching result posts a CommentBean on EventBus. The data field is
 * shared by all three handlers, which index it by row position, so it must be set by
 * notifyFragmentUpdateData before any tap.
 */
package com.gardatia.buyer.mvp.views.fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.gardatia.buyer.R;
import com.gardatia.buyer.mvp.model.bean.CommentBean;
import com.gardatia.buyer.mvp.model.bean.OrderBean;
import com.gardatia.buyer.mvp.views.activity.ConfirmOrderActivity;
import com.gardatia.buyer.mvp.views.activity.EvaluateActivity;
import com.gardatia.buyer.mvp.views.activity.HomeActivity;
import com.gardatia.buyer.mvp.views.activity.OrderDetailsConfirmActivity;
import com.gardatia.buyer.mvp.views.adapter.ChildFragmentAdapter;
import com.gardatia.buyer.mvp.views.base.BaseChildFragment;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.io.Serializable;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("ValidFragment")
public class ConfirmFragment extends BaseChildFragment implements BaseQuickAdapter.OnItemChildClickListener{

    private RecyclerView rvConfirm;
    private List<OrderBean.DataBean> data;
    private ChildFragmentAdapter fragmentAdapter;

    public ConfirmFragment(HomeActivity homeActivity) {
        super(homeActivity);
    }

    @Override
    public void initDate() {
        // Passes itself and the value 4 to the host's addFragment.
        homeActivity.addFragment(this, 4);
    }

    @Override
    public void initListener() {
        // The touch listener stays on the RecyclerView itself, so it survives the adapter being
        // replaced on each data update.
        rvConfirm.addOnItemTouchListener(itemClickListener);
    }

    @Override
    public void initView() {
        rvConfirm = (RecyclerView) view.findViewById(R.id.rv_confirm);
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_confirm;
    }



    /**
     * 接收接口Fragment传递过来的数据
     * 并刷新UI
     * @param serializable
     */
    @Override
    public void notifyFragmentUpdateData(Serializable serializable) {



            // The payload must be an OrderBean, or the cast throws ClassCastException.
            OrderBean orderBean= (OrderBean) serializable;
             data = orderBean.getData();
            rvConfirm.setLayoutManager(new LinearLayoutManager(homeActivity));
            // Each update builds a new adapter with the pay-wait row layout and the constant 5.
            fragmentAdapter = new ChildFragmentAdapter(R.layout.item_pay_wait,data,5,homeActivity);
            fragmentAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
            // With isFirstOnly false, the alpha-in animation plays each time a row comes into
            // view, not only the first time.
            fragmentAdapter.isFirstOnly(false);
            rvConfirm.setAdapter(fragmentAdapter);
            fragmentAdapter.setOnItemChildClickListener(this);



    }
    private OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

            Intent intent=new Intent(homeActivity,OrderDetailsConfirmActivity.class);
            // The row position indexes data directly; ids are turned into strings for the extras.
            intent.putExtra("orderId",data.get(i).getId()+"");
            intent.putExtra("shop_id", data.get(i).getShop_id()+"");
            startActivity(intent);
            homeActivity.overridePendingTransition(R.anim.rightin, R.anim.activity_open_exit);

        }
    };

    //按钮操作
    @Override
    public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int i) {

        switch (view.getId()){



            case R.id.tv_wait_cancel:

                changeOrder(i);




                break;


            case R.id.tv_wait_pay:
                //评价
                Intent intent = new Intent(getActivity(), EvaluateActivity.class);
                intent.putExtra("orderId", data.get(i).getId() + "");
                intent.putExtra("shop_id", data.get(i).getShop_id() + "");
                // Request code 1111 is matched in onActivityResult.
                startActivityForResult(intent,1111);

                break;

        }

        return false;
    }



    private void changeOrder(int position) {
        //对话框展示当前进度
        final ProgressDialog dialog = ProgressDialog.show(homeActivity, "", "加载中");
        OkGo.post("https://www.shop-api.example/userapi/user/againOrder")
                .params("order_id",data.get(position).getId()+"")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        dialog.dismiss();
                        //Gson解析
                        NewOrderBean newOrderBean = new Gson().fromJson(body,NewOrderBean.class);

                        // Only state code 0 opens the confirm screen; any other code just closes
                        // the dialog.
                        if(newOrderBean.getState().getCode()==0){
                            //订单
                            String shop_id = newOrderBean.getData().getShop_id();
                            String order_id = newOrderBean.getData().getOrderId();
                            Intent mIntent = new Intent(homeActivity, ConfirmOrderActivity.class);
                            mIntent.putExtra("orderId",order_id);
                            mIntent.putExtra("shop_id",shop_id);
                            startActivity(mIntent);
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dialog.dismiss();
                    }
                });
    }

    //获取评价成功的数据
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must be 1111 before the comment event is
        // posted.
        if(requestCode==1111&&resultCode==1111){
            //评价成功
            CommentBean commentBean = new CommentBean();
            EventBus.getDefault().post(commentBean);
        }
    }

    /**
     * Gson model for the re-order reply: data holds the new order's shop_id and orderId, and state
     * holds a numeric code and a message.
     */
    public static class NewOrderBean {

        private Data data;
        private State state;

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }

        public State getState() {
            return state;
        }

        public void setState(State state) {
            this.state = state;
        }

        public static class Data {

            private String shop_id;
            private String orderId;

            public String getShop_id() {
                return shop_id;
            }

            public void setShop_id(String shop_id) {
                this.shop_id = shop_id;
            }

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }
        }

        public static class State {

            private int code;
            private String msg;

            public int getCode() {
                return code;
            }

            public void setCode(int code) {
                this.code = code;
            }

            public String getMsg() {
                return msg;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }
        }
    }
}
