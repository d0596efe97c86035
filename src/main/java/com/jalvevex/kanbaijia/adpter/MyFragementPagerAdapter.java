/*
 * Supplies pages to a view pager, with one page per title, and the titles also serve as the tab
 * labels. Each page is the single fragment passed in as parent.
 */
package com.jalvevex.kanbaijia.adpter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class MyFragementPagerAdapter extends FragmentPagerAdapter {
	private String[] titles = { "签批", "受理" };
	Fragment parent;

	public MyFragementPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	public MyFragementPagerAdapter(FragmentManager fm, String[] titles, Fragment parent) {
		super(fm);
		this.setTitles(titles);
		this.parent = parent;

	}

	public void setTitles(String[] titles) {
		this.titles = titles;
	}

	@Override
	public Fragment getItem(int position) {
		// Reading the title checks the position against the array, but whatever the position, the
		// same parent fragment is returned.
		String title = titles[position];
		Fragment fragment = parent;
		return fragment;
	}

	@Override
	public int getCount() {
		return titles.length;
	}

	// 配置标题
	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
	}
}
