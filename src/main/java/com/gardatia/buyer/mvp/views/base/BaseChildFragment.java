/*
 * Base class for child fragments hosted by HomeActivity, which is handed in through the
 * constructor. onCreateView inflates the subclass layout, then runs initView, initListener and
 * initDate in that order before returning the view. onClick and getDateFromFragment do nothing by
 * default. Every subclass must implement notifyFragmentUpdateData.
 */
package com.gardatia.buyer.mvp.views.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gardatia.buyer.mvp.views.activity.HomeActivity;

import java.io.Serializable;

public abstract class BaseChildFragment extends Fragment implements View.OnClickListener, FragmentTrasmitDate, ObserveAcceptData {

    public View view;
    public HomeActivity homeActivity;


    //使用该构造方法为Fragment传递activity
    public BaseChildFragment(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with no parent. Subclasses must find their views through the view
        // field set here.
        view = inflater.inflate(initLayout(), null);
        initView();
        initListener();
        initDate();
        return view;
    }

    public abstract int initLayout();

    public abstract void initView();

    public abstract void initListener();

    public abstract void initDate();

    @Override
    public void onClick(View view) {
    }

    @Override
    public void getDateFromFragment() {

    }

    @Override
    public abstract void notifyFragmentUpdateData(Serializable object);

}
