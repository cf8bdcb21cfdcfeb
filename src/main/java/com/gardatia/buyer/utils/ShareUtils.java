/*
 * Initialises ShareSDK and opens its one-key share screen for the given url with a fixed title,
 * text, image and comment, then returns the OnekeyShare that is already showing.
 */
package com.gardatia.buyer.utils;

import android.content.Context;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.gardatia.buyer.R;

public class ShareUtils {
	public static OnekeyShare share(Context context, String url){
		ShareSDK.initSDK(context);
		OnekeyShare oks = new OnekeyShare();
		//关闭sso授权
		oks.disableSSOWhenAuthorize();
		// title标题
		oks.setTitle("旅行乐视");
		// titleUrl是标题的网络链接
		oks.setTitleUrl(url);
		// text是分享文本
		oks.setText("旅行乐视，海量大片等你来看！快来点击下载吧！");
		// The same url is both the title link and the shared link. The site name comes from the
		// app_name string resource.
		oks.setUrl(url);
		oks.setImageUrl("http://media.example/share.jpg");
		// comment是对这条分享的评论
		oks.setComment("旅行乐视");
		// site是分享此内容的网站名称
		oks.setSite(context.getString(R.string.app_name));
		// siteUrl是分享此内容的网站地址
		oks.setSiteUrl("http://media.example/share.jpg");
		// 启动分享GUI
		oks.show(context);
		return oks;
	}
}
