/*
 * Sets up the Umeng social SDK to share one text, image and link to the WEIXIN, WEIXIN_CIRCLE, QQ
 * and QZONE platforms, then opens the SDK share panel. addCustomPlatforms stores the Activity,
 * limits the panel to those four platforms and calls the four per-platform helpers. Each helper
 * registers that platform's handler with the SDK and sets its own content on the shared
 * controller. The helpers read the stored Activity, so it must be set first. setAllContent and
 * weiboShare only set content on the controller and register no handler.
 */
package com.jalvevex.kanbaijia.util;

import android.app.Activity;

import com.jalvevex.kanbaijia.R;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

public class ShareUtils {

	/**
	 * Obtained under the descriptor "com.umeng.share"; every content setter below writes to this
	 * controller.
	 */
	final UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");
	/**
	 * Set only by addCustomPlatforms; the per-platform helpers dereference it, so calling them
	 * directly before that throws NullPointerException.
	 */
	Activity mContext;

	public UMSocialService getmController() {
		return mController;
	}

	public void addCustomPlatforms(Activity mContext, String content,
			UMImage image, String url) {
		this.mContext = mContext;
		// The helpers called next each register the handler for one of these four listed
		// platforms.
		mController.getConfig().setPlatforms(SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE);
		qqShare(content, image, url);
		qqZoneShare(content, image, url);
		weixinShare(content, image, url);
		weixinCircleShare(content, image, url);
		
		// Called last so the panel opens with all four platforms' contents already on the
		// controller.
		mController.openShare(this.mContext, false);
	}

	public void setAllContent(String content, UMImage image, String url) {

		// Joins text and link with a comma; for example, "Hi" and "u" give "Hi,u".
		mController.setShareContent(content + "," + url);
		mController.setShareMedia(image);
	}

	public void qqShare(String content, UMImage image, String url) {
		// 添加QQ支持, 并且设置QQ分享内容的target url
		UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(mContext, "YOUR_QQ_APP_ID",
				"YOUR_QQ_APP_KEY");
		qqSsoHandler.addToSocialSDK();

		QQShareContent qqShareContent = new QQShareContent();
		qqShareContent.setShareContent(content);
		qqShareContent.setTitle(mContext.getString(R.string.app_name));
		qqShareContent.setShareImage(image);
		qqShareContent.setTargetUrl(url);
		mController.setShareMedia(qqShareContent);
	}

	public void qqZoneShare(String content, UMImage image, String url) {
		// 添加QZone平台
		QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(mContext, "YOUR_QQ_APP_ID",
				"YOUR_QQ_APP_KEY");
		qZoneSsoHandler.addToSocialSDK();
		QZoneShareContent qzone = new QZoneShareContent();
		qzone.setShareContent(content);
		qzone.setTargetUrl(url);
		qzone.setTitle(mContext.getString(R.string.app_name));
		qzone.setShareImage(image);
		mController.setShareMedia(qzone);
	}

	public void weixinShare(String content, UMImage image, String url) {
		UMWXHandler wxHandler = new UMWXHandler(mContext, "YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
		wxHandler.addToSocialSDK();

		WeiXinShareContent weixinContent = new WeiXinShareContent();
		weixinContent.setShareContent(content);
		weixinContent.setTitle(mContext.getString(R.string.app_name));
		weixinContent.setTargetUrl(url);
		weixinContent.setShareImage(image);
		mController.setShareMedia(weixinContent);
	}
	
	public void weixinCircleShare(String content, UMImage image, String url) {
		// 支持微信朋友圈
		UMWXHandler wxCircleHandler = new UMWXHandler(mContext,"YOUR_WEIXIN_APP_ID","YOUR_WEIXIN_APP_SECRET");
		// Sends this WeChat handler to the circle target, which sets it apart from the handler
		// registered in weixinShare.
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.addToSocialSDK();
		CircleShareContent circleMedia = new CircleShareContent();
		circleMedia.setShareContent(content);
		//设置朋友圈title
		circleMedia.setTitle(mContext.getString(R.string.app_name));
		circleMedia.setShareImage(image);
		circleMedia.setTargetUrl(url);
		mController.setShareMedia(circleMedia);
	}

	/**
	 * Puts the link inside the text, as setAllContent does, and sets no target URL or handler.
	 * SINA is not in the panel list that addCustomPlatforms sets.
	 */
	public void weiboShare(String content, UMImage image, String url) {
		SinaShareContent sinaContent = new SinaShareContent();
		sinaContent.setShareContent(content + "," + url);
		sinaContent.setShareImage(image);
		mController.setShareMedia(sinaContent);
	}

}
