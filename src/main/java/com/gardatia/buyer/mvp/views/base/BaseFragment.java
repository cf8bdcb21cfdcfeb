/*
 * Base class for fragments that take one Serializable argument. onInstance stores the value in the
 * arguments bundle under Constants.ARGUMENT, and onCreate reads it back into serializable.
 * onCreateView inflates the subclass layout, binds ButterKnife and runs initView, initListener and
 * initData in order. The constructor sets the activity field, and onAttach and onCreate set it
 * again. Helpers stop a pull-to-refresh spinner and build a RecyclerView divider.
 */
package com.gardatia.buyer.mvp.views.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.gardatia.buyer.R;
import com.gardatia.buyer.mvp.views.view.DividerDecoration;
import com.gardatia.buyer.utils.Constants;

import java.io.Serializable;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    public Activity activity;

    public View view;

    /**
     * Stays null when no arguments bundle was set. It also ends up null when onInstance was given
     * null.
     */
    public Serializable serializable;

    public BaseFragment(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Replaces the activity passed to the constructor with the one the fragment is attached
        // to.
        activity = getActivity();
        if (bundle != null) {
            serializable = bundle.getSerializable(Constants.ARGUMENT);
        }
    }

    /**
     * 初始化视图
     */
    public abstract void initView();

    /**
     * 初始化监听
     */
    protected abstract void initListener();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated against container so its layout params resolve, but it is not
        // attached. The fragment manager adds it.
        view = inflater.inflate(getLayout(), container, false);
        ButterKnife.bind(this, view);
        initView();
        initListener();
        initData();
        return view;
    }

    /**
     * 获取当前Fragment布局
     *
     * @return 当前Fragment布局
     */
    protected abstract int getLayout();


    /**
     * 加载布局后初始化Fragment数据
     */
    public abstract void initData();

    /**
     * 创建BaseFragment实例
     */
    public static BaseFragment onInstance(Serializable serializable, BaseFragment baseFragment) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(Constants.ARGUMENT, serializable);
        // Returns the same instance it was given, so creation can be chained, as in
        // onInstance(bean, new XFragment(activity)).
        baseFragment.setArguments(bundle);
        return baseFragment;
    }


    protected void setRefreshState(SwipeRefreshLayout swipeRefreshLayout) {
        // Only stops a spinner that is currently showing. A null layout is ignored.
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * 设置RecyclerView分割线
     *
     * @param dp 分割线高度
     */
    public DividerDecoration rvDivider(int dp) {
        DividerDecoration itemDecoration = new DividerDecoration(ContextCompat.getColor(getActivity(), R.color.divider), dp, 0, 0);
        itemDecoration.setDrawLastItem(false);//不画最后一项的分割线
        return itemDecoration;
    }
}
