/*
 * Sends HTTP requests through Apache HttpClient: form GET/POST and multipart POST calls return the
 * response entity only when the status is 200, while the upload methods post image files and
 * return the server's response text. The static client is shared by both getEntity overloads and
 * by cancel. The plain getEntity replaces it with a fresh instance on each call, and cancel shuts
 * down whichever instance is current before swapping in a new one. Callers read a returned entity
 * with getStream or the content-length helper.
 */
package com.jalvevex.kanbaijia.util;

import android.app.Dialog;
import android.content.Context;

import com.jalvevex.kanbaijia.activity.application.MyApplication;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

/**
 * http请求工具类
 */
public class HttpUtils {
	/**
	 * Request-type codes passed as the type or method argument; any other value matches neither
	 * switch case, so no request object is built.
	 */
	public static final int METHOD_GET = 1;
	public static final int METHOD_POST = 2;
	/**
	 * Shared by both getEntity overloads and cancel, so a cancel affects whichever request is
	 * running on the current instance.
	 */
	private static HttpClient client = new DefaultHttpClient();
	/**
	 * Dismissed, if set, when a multipart request stops over a missing file.
	 */
	private static Dialog dialog;

	/**
	 * 普通请求
	 * 
	 * @param url
	 *            请求地址
	 * @param params
	 *            请求参数
	 * @param type
	 *            请求类型 HttpGet或HttpPost
	 * @return
	 * @throws IOException
	 */
	public static HttpEntity getEntity(String url, List<NameValuePair> params,
			int type) throws IOException {

		// 声明实例
		client = new DefaultHttpClient();
		// Connect and read timeouts are both 20000 ms, set on the new client before any request.
		client.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT,
				20000);
		client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 20000);

		HttpEntity entity = null;
		HttpRequestBase method = null;
		switch (type) {
		case METHOD_GET:
			// Example: url "/list" with params a=1 and b=2 builds "/list?a=1&b=2"; names and
			// values are appended as given.
			StringBuilder builder = new StringBuilder(url);
			if (params != null && !params.isEmpty()) {
				builder.append('?');
				for (NameValuePair param : params) {
					builder.append(param.getName()).append('=')
							.append(param.getValue()).append('&');
				}
				// 删除最后一个'&'
				builder.deleteCharAt(builder.length() - 1);
			}
			ContentUtil.makeLog("GET请求", builder.toString());
			method = new HttpGet(builder.toString());
			break;
		case METHOD_POST:
			HttpPost post = new HttpPost(url);
			if (params != null && !params.isEmpty()) {
				// In test mode only, logs the url followed directly by the pairs, with no '?', for
				// debugging; the body actually sent is the UTF-8 form entity below.
				if (MyApplication.isTest) {
					StringBuilder builder1 = new StringBuilder(url);
					for (NameValuePair param : params) {
						builder1.append(param.getName()).append('=')
								.append(param.getValue()).append('&');
					}
					// 删除最后一个'&'
					builder1.deleteCharAt(builder1.length() - 1);
					ContentUtil.makeLog("(*￣3￣)╭", builder1.toString());
				}
				UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(
						params, HTTP.UTF_8);
				post.setEntity(formEntity);
			}

			method = post;
			break;
		}

		// Network and protocol errors reach the caller as IOException.
		HttpResponse response = client.execute(method);

		StatusLine statusLine = response.getStatusLine();
		int statusCode = statusLine.getStatusCode();
		// Any non-200 status yields null, so callers must null-check; the entity is left unread
		// for the caller to consume through getStream.
		if (statusCode == 200) {
			entity = response.getEntity();
		}

		return entity;
	}

	/**
	 * Returns the entity's declared content length, or 0 when there is no entity; HttpEntity
	 * reports -1 when the length is unknown.
	 */
	public static long getEntity(HttpEntity entity) {
		return entity != null ? entity.getContentLength() : 0;
	}

	/**
	 * 得到 entity 结果
	 * 
	 * @param entity
	 * @return
	 * @throws IllegalStateException
	 * @throws IOException
	 */
	public static InputStream getStream(HttpEntity entity)
			throws IllegalStateException, IOException {
		// A null entity, as from a non-200 response, gives null here rather than an exception.
		return entity != null ? entity.getContent() : null;
	}
	
	
	/**
	 * 上传图片
	 * 
	 * @param url
	 *            上传地址
	 * @param file
	 *            上传对象
	 * @param paramName
	 *            文件参数名
	 * @return 服务器返回的图片地址，失败返回null
	 */
	public static String uploadImage(final String url, final File file,
			final String paramName, Context context) {

		// Checked before any connection opens; a missing file returns null without the failure
		// toast.
		if (!file.exists()) {
			ContentUtil.makeLog("上传图片", "图片不存在");
			return null;
		}

		// Uses its own client with no timeouts set here, apart from the shared one and from
		// cancel.
		HttpClient client = new DefaultHttpClient();
		HttpPost post = new HttpPost(url);

		FileBody fileBody = new FileBody(file, "image/jpeg");

		MultipartEntity entity = new MultipartEntity();
		entity.addPart(paramName, fileBody);
		post.setEntity(entity);

		try {
			HttpResponse response = client.execute(post);
			int resStatu = response.getStatusLine().getStatusCode();
			// The body is read whatever the status but returned only on 200; any other status or
			// an exception ends with the failure toast and null.
			String receiver = EntityUtils.toString(response.getEntity(),
					"utf-8");

			if (resStatu == HttpStatus.SC_OK) {
				ContentUtil.makeLog("上传图片", "成功");
				ContentUtil.makeLog("服务器图片地址", "" + receiver);
				return receiver;
			}

		} catch (ClientProtocolException e) {

			ContentUtil.makeToast(context, "头像上传失败");

			e.printStackTrace();
		} catch (IOException e) {
			ContentUtil.makeToast(context, "头像上传失败");
			e.printStackTrace();
		}

		ContentUtil.makeToast(context, "头像上传失败");
		

		return null;
	}
	
	public static List<String> uploadImages(String url, List<File>files, String field,Context context){
		List<String> list=new ArrayList<String>();
		// An empty list returns null rather than an empty list; the files are not checked for
		// existence here.
		if (files.size()==0) {
			ContentUtil.makeLog("上传图片", "图片不存在");
			return null;
		}
		ContentUtil.makeLog("上传图片", "file大小："+files);
		// One request per file, each on its own client; a failed or non-200 upload is skipped, so
		// the result can be shorter than files and its positions need not match the files'
		// indices.
		for (int i = 0; i < files.size(); i++) {
		HttpClient client = new DefaultHttpClient();
		HttpPost post = new HttpPost(url);
		FileBody fileBody = new FileBody(files.get(i), "image/jpeg");
		MultipartEntity entity = new MultipartEntity();
		entity.addPart(field, fileBody);
		post.setEntity(entity);
	

		try {
			HttpResponse response = client.execute(post);
			int resStatu = response.getStatusLine().getStatusCode();
			String receiver = EntityUtils.toString(response.getEntity(),
					"utf-8");

			if (resStatu == HttpStatus.SC_OK) {
				ContentUtil.makeLog("上传图片", "成功");
				list.add(receiver);
			}

		} catch (Exception e) {

			ContentUtil.makeToast(context, "头像上传失败");

			e.printStackTrace();
		}
		}
		ContentUtil.makeLog("服务器图片地址", "" + list);
		return list;
	}
	
	public static HttpEntity getEntity(String strUrlPath,
			List<NameValuePair> params, int method, ArrayList<String> filePath,
			Context context) throws IOException {
		// 声明实例
		new BasicHttpParams();
		// Sets the timeouts on the shared client in place rather than creating one, so they stay
		// on it until cancel replaces it.
		client.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT,
				20000);
		client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 20000);

		HttpEntity entity = null;
		HttpRequestBase method1 = null;

		switch (method) {
		case METHOD_GET:

			StringBuilder builder = new StringBuilder(strUrlPath);
			// 如果有请求参数
			if (params != null && !params.isEmpty()) {
				builder.append('?');
				for (NameValuePair param : params) {
					builder.append(param.getName()).append('=')
							.append(param.getValue()).append('&');
				}
				// 删除最后一个'&'
				builder.deleteCharAt(builder.length() - 1);
			}

			ContentUtil.makeLog("GET请求", builder.toString());

			method1 = new HttpGet(builder.toString());
			break;
		case METHOD_POST:

			HttpPost post = new HttpPost(strUrlPath);
			// 创建一个Multipart请求的实体
			MultipartEntityBuilder multipartEntityBuilder = null;
			// 如果有请求参数
			if (params != null && !params.isEmpty()) {

				// Files are attached only inside this branch, so with no params the POST goes out
				// with no body and filePath is ignored; filePath must be non-null whenever params
				// exist.
				ContentUtil.makeLog("HTTP URI", strUrlPath + "");
				ContentUtil.makeLog("HTTP参数", params.toString() + "");
				// 创建一个httpEntity构造器
				multipartEntityBuilder = MultipartEntityBuilder.create();
				// 设置字符编码
				multipartEntityBuilder
						.setCharset(Charset.forName(HTTP.UTF_8));
				// 设置HttpEntity要传递的key-value
				ContentType TEXT_PLAIN = ContentType.create("text/plain",
						HTTP.UTF_8);
				multipartEntityBuilder
						.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
				// The time-based boundary differs from one request to the next.
				multipartEntityBuilder.setBoundary("-------------"
						+ System.currentTimeMillis());
				for (NameValuePair param : params) {
					StringBody stringBody = new StringBody(param.getValue(),
							TEXT_PLAIN);
					multipartEntityBuilder.addPart(param.getName(), stringBody);
				}

				// Every file goes under the same part name "file[]"; the first missing file stops
				// the whole request, dismisses the dialog and returns null before anything is
				// sent.
				for (int i = 0; i < filePath.size(); i++) {
					File file = new File(filePath.get(i));
					if (!file.exists()) {
						if (dialog != null) {
							dialog.dismiss();
						}
						ContentUtil.makeLog("上传图片", "图片不存在");
						return null;
					}

					multipartEntityBuilder.addBinaryBody("file[]", file);
					ContentUtil.makeLog("上传图片2", file + "");
				}

				HttpEntity httpEntity = multipartEntityBuilder.build();
				// Post 数据
				post.setEntity(httpEntity);
			}
			method1 = post;
			break;
		}

		HttpResponse response = client.execute(method1);

		StatusLine statusLine = response.getStatusLine();
		int statusCode = statusLine.getStatusCode();
		// Status 300 is treated as an expired login and only shows a toast; it and every other
		// non-200 status return null.
		if (statusCode == 200) {
			entity = response.getEntity();
		} else if(statusCode == 300){
			ContentUtil.makeToast(context, "登录已过期，请重新登录");
			
		}

		return entity;
	}
	
	/**
	 * Shutting down the connection manager aborts the current shared client's connections; the
	 * replacement has no timeouts until the multipart getEntity sets them.
	 */
	public static void cancel(){
		client.getConnectionManager().shutdown();
		client = new DefaultHttpClient();
	}

}
