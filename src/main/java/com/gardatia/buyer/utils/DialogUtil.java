/*
 * A Dialog with the mydialog style that inflates a caller-chosen layout resource as its entire
 * content and exposes the inflated root view.
 */
package com.gardatia.buyer.utils;

import android.app.Activity;
import android.app.Dialog;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.gardatia.buyer.R;

public class DialogUtil extends Dialog {
	private  View view;
	private  Activity mActivity;
    private TextView contenttv;
	private Button positiveButton;
	private Button negativeButton;

	public DialogUtil(Activity context, @LayoutRes int layout) {
		super(context, R.style.mydialog);
		this.mActivity = context;
		view = View.inflate(context, layout, null);
		setContentView(view);

	}

	/**
	 * Returns the same root view set as content in the constructor, through which callers look up
	 * the layout's child views.
	 */
	public View getView(){
		return view;
	}

}
