/*
 * Loads the product list of one shop and passes the ShopProductListBean to an
 * IShopProductListPresenter callback on success. transmitData logs the shop id and posts
 * "productlist". On a non-zero state code, parseNetDate shows a toast through the application
 * context instead of calling the callback.
 */
package com.gardatia.buyer.mvp.precenter;

import android.widget.Toast;

import com.gardatia.buyer.mvp.model.base.BaseNet;
import com.gardatia.buyer.mvp.model.base.BuyerApplaction;
import com.gardatia.buyer.mvp.model.base.InteractivePresenter;
import com.gardatia.buyer.mvp.model.bean.ShopProductListBean;
import com.gardatia.buyer.mvp.model.protocol.ShopProductListProtocol;
import com.gardatia.buyer.mvp.views.base.BaseActivity;
import com.gardatia.buyer.utils.LogUtils;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 商家商品列表数据请求
 */

public class ShopProductListPresenter extends InteractivePresenter {

    private IShopProductListPresenter iShopProductListPresenter;
    private int shopid;

    public ShopProductListPresenter(BaseActivity activity,int shopid,IShopProductListPresenter iShopProductListPresenter) {
        super(activity);
        this.iShopProductListPresenter = iShopProductListPresenter;
        this.shopid = shopid;
    }

    @Override
    protected BaseNet getBaseNet() {
        return new ShopProductListProtocol(this);
    }

    @Override
    public void parseNetDate(Serializable serializable) {
        ShopProductListBean shopProductListBean = (ShopProductListBean) serializable;
        int code = shopProductListBean.getState().getCode();
        String msg = shopProductListBean.getState().getMsg();
        if(code != 0){
            // A missing server message falls back to a fixed connection-failure text, so the user
            // always sees some toast on failure.
            if(msg != null){
                Toast.makeText(BuyerApplaction.getInstance(),msg,Toast.LENGTH_SHORT).show();
            }else {
                Toast.makeText(BuyerApplaction.getInstance(),"连接服务器失败",Toast.LENGTH_SHORT).show();
            }
        }else{
            // The callback is reached only for code 0, and is called without a null check.
            iShopProductListPresenter.sendShopProductListBean(shopProductListBean);
        }
    }

    @Override
    public void transmitData() {
        //商家id
        LogUtils.i("shopid",""+shopid);
        HashMap<String, String> productlistMap = new HashMap<>();
        // The shop id is sent under "shop_id" as a decimal string.
        productlistMap.put("shop_id", Integer.toString(shopid));
        baseNet.postNet("productlist",productlistMap);

    }
}
