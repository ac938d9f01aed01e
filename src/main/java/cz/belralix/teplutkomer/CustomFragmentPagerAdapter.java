/*
 * Backs a pager with a list of DenniPrehledBaseFragment pages supplied through addFrag. Page i
 * uses the i-th fragment and the i-th title, and addFrag keeps the two lists in step by appending
 * to both together.
 */
package cz.belralix.teplutkomer;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cz.belralix.teplutkomer.ui.DenniPrehledBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class CustomFragmentPagerAdapter extends FragmentPagerAdapter {

	private final List<DenniPrehledBaseFragment> mFragmentList = new ArrayList<>();
	final private List<String> mFragmentTitleList = new ArrayList<>();

	@NonNull
	@Override
	public DenniPrehledBaseFragment getItem(int position) {
		return mFragmentList.get(position);
	}

	public CustomFragmentPagerAdapter(FragmentManager manager) {
		// Only the visible page is moved to the resumed state; the other pages stay merely
		// started.
		super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
	}

	/**
	 * Positions follow insertion order.
	 */
	public void addFrag(DenniPrehledBaseFragment fragment, String title) {
		mFragmentList.add(fragment);
		mFragmentTitleList.add(title);
	}

	@Override
	public int getCount() {
		return mFragmentList.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return mFragmentTitleList.get(position);
	}
}
