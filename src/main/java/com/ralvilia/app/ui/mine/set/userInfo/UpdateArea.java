/*
 * Walks the user through a province list, then a city list, and in model 3 a district list. Each
 * list is a fragment stacked in fragmentContainer, with the previous one hidden. Picking a city
 * does one of three things by model: saves the province and city to the server (0), opens
 * districts (3), or returns them directly. Each successful path hands back a CityInfo under
 * "cityInfo" with RESULT_OK. cancelBack undoes one level per press using fragmentIndex, and
 * cancels the activity from the province level.
 */
package com.ralvilia.app.ui.mine.set.userInfo;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;

import com.ralvilia.app.AppException;
import com.ralvilia.app.R;
import com.ralvilia.app.adapter.CityAdapter;
import com.ralvilia.app.adapter.ProvincesAdapter;
import com.ralvilia.app.bean.City;
import com.ralvilia.app.bean.CityInfo;
import com.ralvilia.app.bean.District;
import com.ralvilia.app.bean.Provinces;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.app.ui.fragment.CityFragment;
import com.ralvilia.app.ui.fragment.DistrictFragment;
import com.ralvilia.app.ui.fragment.ProFragment;

/**
 * 修改地区：选择省、市，部分模式可选到区
 */
public class UpdateArea extends BaseActivity implements View.OnClickListener {

	/**
	 * Current city fragment. It is replaced on each province tap and set to null when backing out
	 * to provinces.
	 */
	private CityFragment cityFragment;
	private ProFragment proFragment;
	private TSaveArea tSaveArea = null;
	/**
	 * Support fragment manager used for every push and pop transaction.
	 */
	private FragmentManager manager;
	/* 当前fragment索引,进退判断 */
	private int fragmentIndex = 0;
	/**
	 * 0 选完城市后保存到服务器 3 可选到区 其他 直接返回所选省市
	 */
	private int model = 0;
	private DistrictFragment disFragment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_resume_update_area);
		manager = getSupportFragmentManager();
		initTitle();
		initView();
	}

	private void initTitle() {
		initBaseHeader(1, 0);
		setHeaderTxt(null, R.string.txt_set_area, null);
		setHeaderListener(this, null);
	}

	private void initView() {

		// model comes from the launching intent and defaults to 0, the save-to-server mode.
		model = getIntent().getIntExtra("model", 0);

		proFragment = (ProFragment) ProFragment.newInstance(0);
		proFragment.setOnProvinceItemClickListener(new ProvincesAdapter.ProvinceItem() {

			@Override
			public void onClick(final Provinces provinces, int position) {

				// A fresh city fragment is built for each province tap, so its listener always
				// uses the province just picked.
				cityFragment = (CityFragment) CityFragment.newInstance(
						provinces, model);
				cityFragment.setOnCityItemClickListener(new CityAdapter.CityItem() {

					@Override
					public void onClick(final Provinces provinces,
							City city, int position) {

						if (model == 0) {
							// 修改意向城市
							if (ac.isNetworkConnected(UpdateArea.this)
									&& tSaveArea == null) {
								tSaveArea = new TSaveArea();
								tSaveArea.execute(provinces.getProName(),
										city.getCityName());
							}
						} else if (model == 3) {
							// 可选到区
							disFragment = (DistrictFragment) DistrictFragment
									.newInstance(provinces, city);
							disFragment
									.setOnDistrictItemClickListener(new DistrictFragment.OnDistrictItemClickListener() {

										@Override
										public void onClick(Provinces pro,
												City city, District dis,
												int position) {
											Intent intent = new Intent();
											intent.putExtra(
													"cityInfo",
													new CityInfo(pro
															.getProName(), city
															.getCityName(), dis
															.getDisName()));
											setResult(Activity.RESULT_OK,
													intent);
											finish();
											// 切换界面效果
											UIHelper.myTransitionShow(UpdateArea.this, 2);
										}
									});

							// The district fragment is added on top and the city one is hidden,
							// not removed, so cancelBack can show it again.
							manager.beginTransaction()
									.setCustomAnimations(R.anim.in_from_right,R.anim.out_from_left)
									.add(R.id.fragmentContainer, disFragment)
									.hide(cityFragment).commit();
							// fragmentIndex records the depth: 0 provinces, 1 cities, 2 districts.
							fragmentIndex = 2;
						} else {
							// 直接返回所选省市
							Intent intent = new Intent();
							intent.putExtra(
									"cityInfo",
									new CityInfo(provinces.getProName(), city
											.getCityName()));
							setResult(Activity.RESULT_OK, intent);
							finish();
							// 切换界面效果
							UIHelper.myTransitionShow(UpdateArea.this, 2);

						}

					}

				});
				manager.beginTransaction()
						.setCustomAnimations(R.anim.in_from_right,R.anim.out_from_left)
						.add(R.id.fragmentContainer, cityFragment)
						.hide(proFragment).commit();
				setHeaderTxt(null, provinces.getProName(), null);
				fragmentIndex = 1;

			}
		});
		// Only the province fragment is added at start, and without animation.
		manager.beginTransaction().add(R.id.fragmentContainer, proFragment)
				.commit();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The header's left button steps back through cancelBack, the same path as the back key.
		case R.id.ib_left:
			cancelBack();
			break;
		}

	}

	/**
	 * 返回上一级
	 */
	private void cancelBack() {

		// Example: at districts (2), one press removes the district fragment and shows cities (1).
		// A second press shows provinces (0), and a third cancels with RESULT_CANCELED.
		if (fragmentIndex == 1) {
			manager.beginTransaction()
					.setCustomAnimations(R.anim.in_from_left,R.anim.out_from_right).remove(cityFragment)
					.show(proFragment).commit();
			cityFragment = null;
			fragmentIndex = 0;
		} else if (fragmentIndex == 2) {
			manager.beginTransaction()
					.setCustomAnimations(R.anim.in_from_left,R.anim.out_from_right).remove(disFragment)
					.show(cityFragment).commit();
			disFragment = null;
			fragmentIndex = 1;

		} else {
			Intent intent = new Intent();
			setResult(Activity.RESULT_CANCELED, intent);
			finish();
			// 切换界面效果
			UIHelper.myTransitionShow(UpdateArea.this, 2);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			cancelBack();
		}
		// Every key returns false and the superclass handler is not called, so back is handled
		// only through cancelBack.
		return false;
	}

	/**
	 * 修改意向城市
	 */
	private class TSaveArea extends AsyncTask<String, Void, AppException> {

		private com.ralvilia.app.bean.Result result;
		private CityInfo cityInfo;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// A progress dialog covers the save and is closed first thing in onPostExecute.
			startProgressDialog(null);
		}

		@Override
		protected AppException doInBackground(String... params) {
			AppException appEx = null;
			try {
				result = ac.saveArea(params[0], params[1]);
				// The returned CityInfo is built from the same province and city strings that were
				// sent.
				cityInfo = new CityInfo(params[0], params[1]);
			} catch (AppException e) {
				appEx = e;
			}
			return appEx;
		}

		@Override
		protected void onPostExecute(AppException e) {
			super.onPostExecute(e);

			stopProgressDialog();

			if (e != null) {
				e.makeToast(UpdateArea.this);
			} else {
				if (UIHelper.isLogin(UpdateArea.this, result)) {
					// Only error code -1 counts as failure. Any other code returns the saved area
					// with RESULT_OK.
					if (result.getErrorCode() == -1) {
						UIHelper.ToastMessagePic(UpdateArea.this, result.getErrorMessage(), 1);
					} else {
						Intent intent = new Intent();
						intent.putExtra("cityInfo", cityInfo);
						setResult(Activity.RESULT_OK, intent);
						finish();
						// 切换界面效果
						UIHelper.myTransitionShow(UpdateArea.this, 2);
					}
				}
			}

			// Cleared on every outcome so a later city tap can try again.
			tSaveArea = null;
		}

	}

}
