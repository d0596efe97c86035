/*
 * Shows short messages through one shared Toast, reused so that a new message replaces the visible
 * text instead of queueing behind it.
 */
package com.jalvevex.kanbaijia.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
	/**
	 * The first method to run creates this Toast and fixes its duration. Later calls only change
	 * the text, so a first short toast keeps every later one short.
	 */
	private static Toast myToast;

	 /**  
	 * 吐出一个提示,适用于表单验证啊，请求数据结果啊等等  
     * @param str  
     */ 
	public static void DisplayToast(Context context, String str) {
		if (myToast != null) {
			myToast.setText(str);
		} else {
			myToast = Toast.makeText(context, str, Toast.LENGTH_SHORT);
		}
		myToast.show();
	}

	/**  
	 * 吐出一个提示,适用于表单验证啊，请求数据结果啊等等  
	 * @param str
	 * @param length 未使用，新建的提示固定为长时显示
	 */
	public static void DisplayToast(Context context, String str, int length) {
		if (myToast != null) {
			myToast.setText(str);
		} else {
			myToast = Toast.makeText(context, str, Toast.LENGTH_LONG);
		}
		myToast.show();
	}

	/**  
	 * 吐出一个Debug提示,适用于我们程序测试期间提示我们代码的正确性  
	 * @param str
	 */
	public static void DisplayToastDebug(Context context, String str) {
		if (myToast != null) {
			myToast.setText(str);
		} else {
			myToast = Toast.makeText(context, str, Toast.LENGTH_LONG);
		}
		myToast.show();
	}
}
