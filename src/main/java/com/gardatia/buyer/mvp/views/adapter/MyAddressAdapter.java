/*
 * Binds the user's delivery addresses and handles two actions per row. Tapping the check box hands
 * that address id to a new DefaultPresenter built with AddressActivity.instance. A long press
 * opens a confirmation dialog; on confirm, OkGo posts the address id and the stored token to the
 * delete endpoint. A response code of 0 removes the item from mData and refreshes the list; any
 * other code shows the server's message.
 */
package com.gardatia.buyer.mvp.views.adapter;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.gardatia.buyer.R;
import com.gardatia.buyer.mvp.model.bean.CommonResponse;
import com.gardatia.buyer.mvp.model.bean.MyAddressBean;
import com.gardatia.buyer.mvp.precenter.DefaultPresenter;
import com.gardatia.buyer.mvp.views.activity.AddressActivity;
import com.gardatia.buyer.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MyAddressAdapter extends BaseQuickAdapter<MyAddressBean.DataBean, BaseViewHolder> {
    /**
     * Scratch values shared by every row; convert rewrites both before using them, so nothing
     * carries over from one item to the next.
     */
    private String sex;
    private boolean isDefault;
    public MyAddressAdapter(int layoutResId, List<MyAddressBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final MyAddressBean.DataBean dataBean) {

        // Any is_default other than 0 counts as default, and any sex value other than 1 is shown
        // with the second label.
        if (dataBean.getIs_default()==0){
            isDefault=false;
        }else {
            isDefault=true;
        }

        if (dataBean.getSex()==1){
            sex="男士";
        }else{
            sex="女士";
        }
        baseViewHolder.setText(R.id.tv_address,dataBean.getProvince()+" "+dataBean.getCity()+" "+dataBean.getArea()+" "+dataBean.getAddress())
                .setText(R.id.tv_shouhuoren,dataBean.getConsignee()+" "+sex+" "+dataBean.getMobile())
                .setChecked(R.id.cb_address,isDefault);
        // A new listener is set on each bind, so the captured dataBean matches the row currently
        // shown.
        baseViewHolder.getView(R.id.cb_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DefaultPresenter defaultPresenter = new DefaultPresenter(AddressActivity.instance,dataBean.getId()+"");
                defaultPresenter.transmitData();
            }
        });


        baseViewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Concatenating with an empty string turns whatever SPUtils returns into a String
                // for the request parameter.
                final String token= "" + SPUtils.get(mContext,"token","");
                new AlertDialog.Builder(mContext).setTitle("删除收货地址").setMessage("确认删除该收货地址吗？").setNegativeButton("取消",null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, int which) {

                                OkGo.post("https://www.buyer-api.example/userapi/user/delAddress")
                                        .params("addressId",dataBean.getId())
                                        .params("token",token)
                                        .execute(new StringCallback() {
                                            @Override
                                            public void onSuccess(String s, Call call, Response response) {
                                                try {
                                                    // Parsing sits inside the try, so a malformed body
                                                    // is only printed as a stack trace and does not
                                                    // escape the callback.
                                                    dialog.dismiss();
                                                    CommonResponse response1 = new Gson().fromJson(s,CommonResponse.class);
                                        if (response1.getState().getCode()==0){
                                            Toast.makeText(mContext,"删除成功",Toast.LENGTH_SHORT).show();
                                            // Removal goes by object rather than by position, so
                                            // it does not depend on where the row sits when the
                                            // response arrives; notifyDataSetChanged then redraws
                                            // every row.
                                            MyAddressAdapter.this.mData.remove(dataBean);
                                            MyAddressAdapter.this.notifyDataSetChanged();
                                        }else {
                                    Toast.makeText(mContext,response1.getState().getMsg(),Toast.LENGTH_SHORT).show();
                                }
                                  }catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
                            }
                        }).show();
                // Returning false reports the long press as not consumed.
                return false;
            }
        });
    }
}
