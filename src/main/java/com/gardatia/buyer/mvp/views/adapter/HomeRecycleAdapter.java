/*
 * Drives a two-row home list: row 0 is a SpecialHolder and row 1 a MakeHolder with two spinners
 * and the zisong toggle. When the category spinner, the sort spinner or zisong changes, the bind
 * code reads the current state of all three. It then asks the HomeFragment to reload through
 * loadData, passing a category id, a sort type and a self flag. The adapter also serves as the
 * ordering and shop-delivery presenter callback: when results arrive, it swaps a fresh list
 * adapter into the fragment's shopRecycle.
 */
package com.gardatia.buyer.mvp.views.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.gardatia.buyer.R;
import com.gardatia.buyer.mvp.model.bean.OrderingBean;
import com.gardatia.buyer.mvp.model.bean.ShopPSBean;
import com.gardatia.buyer.mvp.model.bean.TopCategoryBean;
import com.gardatia.buyer.mvp.precenter.IOrderingPresenter;
import com.gardatia.buyer.mvp.precenter.IShopPSPresenter;
import com.gardatia.buyer.mvp.views.fragment.HomeFragment;
import com.gardatia.buyer.mvp.views.holder.MakeHolder;
import com.gardatia.buyer.mvp.views.holder.SpecialHolder;

import java.util.ArrayList;
import java.util.List;

public class HomeRecycleAdapter extends RecyclerView.Adapter implements  IOrderingPresenter,IShopPSPresenter{

    private Context context;
    /**
     * Category list shared with MakeHolder; its order must match the category spinner, whose entry
     * i above 0 stands for data.get(i - 1).
     */
    private List<TopCategoryBean.DataBean> data;
    private HomeFragment homefragment;
    /**
     * View types produced by getItemViewType; onCreateViewHolder returns null for any other value,
     * but only these two are ever produced.
     */
    private static final int TYPE_SPECIAL = 0;
    private static final int TYPE_MAKE = 1;
    private String sort = "asc";
    private double longitude;  //经度
    private double latitude;   //纬度
    public HomeRecycleAdapter(Context context, List<TopCategoryBean.DataBean> data, HomeFragment homefragment,double latitude, double longitude) {
        this.context = context;
        this.data = data;
        this.homefragment = homefragment;
        this.latitude = latitude;
        this.longitude = longitude;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType){

            case TYPE_SPECIAL:

                View special = LayoutInflater.from(context).inflate(R.layout.item_home_special,null);
                holder=new SpecialHolder(special,context);
                break;
            case TYPE_MAKE:

                View make = LayoutInflater.from(context).inflate(R.layout.item_home_make,null);
                holder=new MakeHolder(make,data);
                break;

        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only the MakeHolder row is bound here; this method passes nothing to the SpecialHolder
        // row.
        if (holder instanceof MakeHolder){
            //----------------分类---------------------------
             final List<String> flList=new ArrayList<>();
            // The fixed first entry sends category 0, so each real category sits one place later
            // than in data; for data [A id 7, B id 9], picking index 2 sends id 9.
            flList.add("全部商家");
            for (int i = 0; i < data.size(); i++) {

                flList.add(data.get(i).getName());

            }
            // Adapters and listeners are rebuilt on every bind, and a Spinner reports its initial
            // selection to its listener after layout, so binding alone can trigger loadData calls.
            ArrayAdapter<String>fladapter=new ArrayAdapter<String>(context,android.R.layout.simple_spinner_item,flList);
            fladapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            ((MakeHolder) holder).fenlei.setAdapter(fladapter);
            ((MakeHolder) holder).fenlei.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Sort type is the sort spinner position plus one, and the self flag is 1 when
                    // zisong is checked and 0 otherwise.
                    int typeid=((MakeHolder) holder).paixu.getSelectedItemPosition()+1;
                    int self=((MakeHolder) holder).zisong.isChecked()?1:0;

                    if (position==0){

                        homefragment.loadData(0,typeid,self,0);

                    }else {

                        homefragment.loadData(data.get(position-1).getId(),typeid,self,0);
                    }


                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            //----------------分类---------------------------



            //----------------排序---------------------------
            List<String> pxList=new ArrayList<>();
            // The order of these five labels fixes the sort type sent to loadData: position + 1
            // gives 1 to 5, so the third label yields 3.
            pxList.add("总销量");
            pxList.add("价格降序");
            pxList.add("价格升序");
            pxList.add("距离最近");
            pxList.add("距离最远");

            ArrayAdapter<String>pxadapter=new ArrayAdapter<String>(context,android.R.layout.simple_spinner_item,pxList);
            pxadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            ((MakeHolder) holder).paixu.setAdapter(pxadapter);
            ((MakeHolder) holder).paixu.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    int fl=((MakeHolder) holder).fenlei.getSelectedItemPosition();
                    // Same offset rule as the category listener: position 0 sends category 0, and
                    // position n sends the id of data.get(n - 1).
                    int categoryid=fl==0?0:data.get(fl-1).getId();
                    int typeid=position+1;
                    int self=((MakeHolder) holder).zisong.isChecked()?1:0;
                    Log.e("gy","销量排序："+typeid);

                    homefragment.loadData(categoryid,typeid,self,0);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
            //----------------排序---------------------------


            ((MakeHolder) holder).zisong.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int fl=((MakeHolder) holder).fenlei.getSelectedItemPosition();
                    int categoryid=fl==0?0:data.get(fl-1).getId();
                    int typeid=((MakeHolder) holder).paixu.getSelectedItemPosition()+1;
                    //1总销量，2价格降序，3价格升序，4距离最近，5距离最远
                    if (((MakeHolder) holder).zisong.isChecked()){
                        homefragment.loadData(categoryid,typeid,1,0);
                    }else {
                        homefragment.loadData(categoryid,typeid,2,0);
                    }
                    Log.e("gy","自送");
                }
            });

        }

    }

    @Override
    public int getItemCount() {
        // The row count is fixed at two, however many categories data holds.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_SPECIAL : TYPE_MAKE;
    }

    /**
     * 接口回调数据
     */
    @Override
    public void sendOrderingBean(OrderingBean orderingBean) {
        // This local list shadows the category field. Each callback builds a new
        // LinearLayoutManager and adapter and replaces whatever shopRecycle showed before.
        List<OrderingBean.DataBean> data = orderingBean.getData();
        homefragment.shopRecycle.setLayoutManager(new LinearLayoutManager(context));
        ReShopRecycleviewAdapter shopRecycleviewAdapter=new ReShopRecycleviewAdapter(R.layout.item_classifyproduct,data);
        homefragment.shopRecycle.setAdapter(shopRecycleviewAdapter);
    }

    /**
     * 同城配送回调
     */
    @Override
    public void sendShopPSBean(ShopPSBean shopPSBean) {
        // Same replacement as sendOrderingBean, but the delivery results are shown through
        // ThirdShopRecycleviewAdapter.
        List<ShopPSBean.DataBean> data = shopPSBean.getData();
        homefragment.shopRecycle.setLayoutManager(new LinearLayoutManager(context));
        ThirdShopRecycleviewAdapter adapter=new ThirdShopRecycleviewAdapter(R.layout.item_classifyproduct,data);
        homefragment.shopRecycle.setAdapter(adapter);
    }
}
