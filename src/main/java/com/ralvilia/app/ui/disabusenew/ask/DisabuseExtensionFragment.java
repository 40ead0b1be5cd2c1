/*
 * Shows a menu of six consultation topics plus a cancel control. Each topic click starts
 * CommonAskActivity with a "class" extra naming the topic and then plays a transition, while
 * cancel finishes the host activity. Click subscriptions are made in onResume and cleared in
 * onPause, alongside binding and unbinding the view model, so the handlers exist only while the
 * fragment is resumed.
 */
package com.ralvilia.app.ui.disabusenew.ask;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.ralvilia.app.R;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.ui.BaseFragment;

import java.io.Serializable;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class DisabuseExtensionFragment extends BaseFragment implements Serializable {

	public static DisabuseExtensionFragment newInstance() {
		return new DisabuseExtensionFragment();
	}

	/**
	 * Created in onCreateView; onResume and onPause both use it, so the view must be inflated
	 * before either runs.
	 */
	DisabuseExtensionViewHolder viewHolder;
	DisabuseExtensionViewModel model = new DisabuseExtensionViewModel();
	/**
	 * Collects every click subscription so that onPause can drop them all with a single clear().
	 */
	CompositeSubscription subscriptions = new CompositeSubscription();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager attaches the returned view itself.
		View view = inflater.inflate(R.layout.disabuse_extension_home, container, false);
		viewHolder = new DisabuseExtensionViewHolder(getActivity(), view);
		ButterKnife.inject(this, view);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each resume subscribes again. Clearing in onPause keeps a second set of handlers from
		// stacking up, which would launch the activity twice per click.
		viewHolder.bindViewModel(model);
		subscriptions.add(RxView.clicks(viewHolder.getResumeView())
						.subscribe(new Action1<Void>() {
							@Override
							public void call(Void aVoid) {
								// The "class" value must match a key that CommonAskActivity
								// checks; "resumeView" selects the resume guide screen.
								Intent intent = new Intent(getActivity(), CommonAskActivity.class);
								Bundle b = new Bundle();
								b.putString("class","resumeView");
								intent.putExtras(b);
								getActivity().startActivity(intent);
								// The transition runs right after startActivity so that it applies
								// to this launch.
								UIHelper.myTransitionShow(getActivity(), 1);
							}
						})
		);

		subscriptions.add(RxView.clicks(viewHolder.getInterview())
						.subscribe(new Action1<Void>() {
							@Override
							public void call(Void aVoid) {
								Intent intent = new Intent(getActivity(),CommonAskActivity.class);
								Bundle b = new Bundle();
								b.putString("class","interView");
								intent.putExtras(b);
								getActivity().startActivity(intent);
								UIHelper.myTransitionShow(getActivity(), 1);
							}
						})
		);

		subscriptions.add(RxView.clicks(viewHolder.getCareerPlan())
						.subscribe(new Action1<Void>() {
							@Override
							public void call(Void aVoid) {
								Intent intent = new Intent(getActivity(),CommonAskActivity.class);
								Bundle b = new Bundle();
								b.putString("class","careerPlan");
								intent.putExtras(b);
								getActivity().startActivity(intent);
								UIHelper.myTransitionShow(getActivity(), 1);
							}
						})
		);

		subscriptions.add(RxView.clicks(viewHolder.getSkillImprovement())
						.subscribe(new Action1<Void>() {
							@Override
							public void call(Void aVoid) {
								Intent intent = new Intent(getActivity(),CommonAskActivity.class);
								Bundle b = new Bundle();
								b.putString("class","skillImprovement");
								intent.putExtras(b);
								getActivity().startActivity(intent);
								UIHelper.myTransitionShow(getActivity(), 1);
							}
						})
		);


		subscriptions.add(RxView.clicks(viewHolder.getEntrepreneurship())
						.subscribe(new Action1<Void>() {
							@Override
							public void call(Void aVoid) {
								Intent intent = new Intent(getActivity(),CommonAskActivity.class);
								Bundle b = new Bundle();
								b.putString("class","entrepreneurship");
								intent.putExtras(b);
								getActivity().startActivity(intent);
								UIHelper.myTransitionShow(getActivity(), 1);
							}
						})
		);

		subscriptions.add(RxView.clicks(viewHolder.getOther())
						.subscribe(new Action1<Void>() {
							@Override
							public void call(Void aVoid) {
								Intent intent = new Intent(getActivity(),CommonAskActivity.class);
								Bundle b = new Bundle();
								b.putString("class","other");
								intent.putExtras(b);
								getActivity().startActivity(intent);
								UIHelper.myTransitionShow(getActivity(), 1);
							}
						})
		);

		subscriptions.add(RxView.clicks(viewHolder.getCancel())
						.subscribe(new Action1<Void>() {
							@Override
							public void call(Void aVoid) {
								// Closes the host activity, which leaves the menu.
								getActivity().finish();
							}
						})
		);

	}

	@Override
	public void onPause() {
		super.onPause();
		viewHolder.unbindViewModel();
		// clear() unsubscribes and empties the set but keeps it usable, unlike unsubscribe(), so
		// the next onResume can add to it again.
		subscriptions.clear();
	}



}
