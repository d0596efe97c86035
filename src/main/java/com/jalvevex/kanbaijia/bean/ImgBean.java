/*
 * Wraps a list of ImageBeanForOrder items behind getData and setData; it has no no-argument
 * constructor.
 */
package com.jalvevex.kanbaijia.bean;

import java.util.List;

public class ImgBean {
	private List<ImageBeanForOrder> data;

	public List<ImageBeanForOrder> getData() {
		return data;
	}

	public void setData(List<ImageBeanForOrder> data) {
		this.data = data;
	}

	public ImgBean(List<ImageBeanForOrder> data) {
		this.data = data;
	}
}
