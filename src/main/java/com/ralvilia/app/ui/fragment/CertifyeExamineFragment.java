/*
 * Hosts a pager of certificates that all show one face, either front or back, and starts on a
 * given page. Each page is a `CertifyBackFragment` or `CertifyFrontFragment` built from the shared
 * `MyCertify` and its index. A single tap makes the host `CertityExamine` activity rotate to a new
 * instance showing the other face on the same page. `getCurIndex` reports the page in view.
 */
package com.ralvilia.app.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvilia.app.R;
import com.ralvilia.app.bean.MyCertify;
import com.ralvilia.app.ui.mine.CertityExamine;
import com.ralvilia.app.widget.MyChildViewPager;

/**
 * 证书查看
 */
public class CertifyeExamineFragment extends Fragment {

	private MyCertify myCertify;
	private MyChildViewPager mViewPager;
	/**
	 * The default of true is always replaced in `onCreate`, where a missing "isBack" argument
	 * reads as false.
	 */
	private boolean isBack = true;
	private int startPager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.myCertify = (MyCertify) getArguments().getSerializable("certify");
		this.isBack = getArguments().getBoolean("isBack");
		this.startPager = getArguments().getInt("startPager");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.mine_certificate_examine, container, false);
		mViewPager = (MyChildViewPager) view;
		// A state-saving adapter under the child fragment manager, so page fragments belong to
		// this fragment and are rebuilt on demand.
		mViewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {

			@Override
			public int getCount() {
				// A null `MyCertify` gives an empty pager instead of failing.
				return myCertify == null ? 0 : myCertify.getCertifyList().size();
			}

			@Override
			public Fragment getItem(int position) {
				return isBack ? CertifyBackFragment.newInstance(myCertify, position) : CertifyFrontFragment
						.newInstance(myCertify, position);
			}
		});
		// The tapped page index goes into the new fragment's `startPager` and `isBack` is flipped,
		// so the flip keeps the same certificate in view; the host activity must be a
		// `CertityExamine`.
		mViewPager.setOnSingleTouchListener(new MyChildViewPager.OnSingleTouchListener() {

			@Override
			public void onSingleTouch(int position) {
				((CertityExamine) getActivity()).applyRotation(true,
						newInstance(myCertify, !isBack, position), 0, -90);
			}
		});
		mViewPager.setCurrentItem(startPager);
		return mViewPager;
	}

	public static Fragment newInstance(MyCertify myCertify, boolean isBack, int startPager) {
		CertifyeExamineFragment fragment = new CertifyeExamineFragment();
		Bundle bd = new Bundle();
		bd.putSerializable("certify", myCertify);
		bd.putBoolean("isBack", isBack);
		bd.putInt("startPager", startPager);
		fragment.setArguments(bd);
		return fragment;
	}

	/**
	 * 获取当前显示证件下标
	 */
	public int getCurIndex() {
		// Only valid after `onCreateView` has assigned `mViewPager`.
		return mViewPager.getCurrentItem();
	}

}
