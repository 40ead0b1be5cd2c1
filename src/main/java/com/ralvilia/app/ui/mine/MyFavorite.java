/*
 * Shows the user's favourite topics in a paged, pull-to-refresh list, reusing the circle detail
 * layout with the circle controls hidden. onCreate registers the row layouts and binders and loads
 * the first page. onResume binds the model, toasts any text pushed to errorPublisher, scrolls to
 * the top on a header tap, and turns the list's loading state into page requests. loadData keeps
 * currentPage as the next page to fetch and advances it only on success. onActivityResult bumps a
 * topic's browse count after returning from it, and onDestroy deletes the files held in
 * urlFileCacheMap.
 */
package com.ralvilia.app.ui.mine;

import android.content.Intent;
import android.hardware.Sensor;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.obnotro.generatedUI.view.base.DynamicContentViewHolder;
import com.obnotro.generatedUI.view.base.RefreshListViewHolder;
import com.obnotro.generatedUI.view.circle.CircleDetailViewHolder;
import com.obnotro.generatedUI.view.circle.CircleDetailViewModel;
import com.obnotro.generatedUI.view.circle.EmptyPageViewHolder;
import com.obnotro.generatedUI.view.circle.EmptyPageViewModel;
import com.obnotro.generatedUI.view.topic.NewTopicSummaryViewModel;
import com.obnotro.generatedUI.view.topic.TopicImageSummaryViewHolder;
import com.obnotro.generatedUI.view.topic.TopicImageSummaryViewModel;
import com.obnotro.generatedUI.view.topic.TopicLectureSummaryViewHolder;
import com.obnotro.generatedUI.view.topic.TopicLectureSummaryViewModel;
import com.obnotro.generatedUI.view.topic.TopicTextSummaryViewHolder;
import com.obnotro.generatedUI.view.topic.TopicTextSummaryViewModel;
import com.obnotro.npruntime.file.Cache;
import com.jakewharton.rxbinding.view.RxView;
import com.ralvilia.app.R;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.recorder.AudioPlayerHandler;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.app.ui.ToastManager;
import com.ralvilia.app.ui.topic.TopicSummaryDataBinder;
import com.ralvilia.app.ui.topic.TopicSummaryViewBinder;
import com.ralvilia.generatedAPI.API.circle.GetMyFavoriteTopicsMessage;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

public class MyFavorite extends BaseActivity {
	private Cache tempFileCache;
	private CircleDetailViewModel viewModel = new CircleDetailViewModel();
	
	private CircleDetailViewHolder viewHolder;
	private CompositeSubscription subscription = new CompositeSubscription();
	
	/**
	 * Next page to request. 0 means a fresh load, so the list is cleared before the reply's topics
	 * are added.
	 */
	private int currentPage = 0;
	/**
	 * Every file held here is deleted in onDestroy if it still exists.
	 */
	private Map<String, File> urlFileCacheMap = new HashMap<>();
	private Sensor sensor = null;
	/**
	 * Passed to the audio sensor setup; strings it emits are shown as toasts while the activity is
	 * resumed.
	 */
	PublishSubject<String> errorPublisher = PublishSubject.create();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		tempFileCache=new Cache(this);
		super.onCreate(savedInstanceState);

		AudioPlayerHandler.initAudioSensor(sensor, this, errorPublisher);
		
		setContentView(R.layout.layout_circle_circle_detail);

		viewHolder = new CircleDetailViewHolder(this, findViewById(R.id.root_view));

		// Keys 100 and 101 tie the text and image summary rows to their layouts and holder/model
		// classes.
		viewHolder.getCircleTopicList().registerViewAndModel(100, R.layout.layout_topic_topic_text_summary, TopicTextSummaryViewHolder.class, TopicTextSummaryViewModel.class);
		viewHolder.getCircleTopicList().registerViewAndModel(101, R.layout.layout_topic_topic_image_summary, TopicImageSummaryViewHolder.class, TopicImageSummaryViewModel.class);

		viewHolder.getHeader().getTitle().setText("我喜欢的");
		viewHolder.getHeader().getLeftIcon().setImageResource(R.drawable.shared_navigation_bar_left_icon_back_new);
		viewHolder.getHeader().getLeftIcon().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goBack();
			}
		});

		viewHolder.getCircleTopicList().registerBinder(TopicTextSummaryViewHolder.class, TopicTextSummaryViewModel.class, new DynamicContentViewHolder.Binder<TopicTextSummaryViewHolder, TopicTextSummaryViewModel>() {

			@Override
			public void bind(TopicTextSummaryViewHolder v, TopicTextSummaryViewModel m) {
				TopicSummaryViewBinder.bindTopicTextSummary(MyFavorite.this, v, m, 2,null,null);
			}

		});

		viewHolder.getCircleTopicList().registerBinder(TopicImageSummaryViewHolder.class, TopicImageSummaryViewModel.class, new DynamicContentViewHolder.Binder<TopicImageSummaryViewHolder, TopicImageSummaryViewModel>() {

			@Override
			public void bind(TopicImageSummaryViewHolder v, TopicImageSummaryViewModel m) {
				TopicSummaryViewBinder.bindTopicImageSummary(MyFavorite.this, v, m, 2,null,null);
			}

		});

		viewHolder.getCircleTopicList().registerBinder(TopicLectureSummaryViewHolder.class, TopicLectureSummaryViewModel.class, new DynamicContentViewHolder.Binder<TopicLectureSummaryViewHolder, TopicLectureSummaryViewModel>() {

			@Override
			public void bind(TopicLectureSummaryViewHolder v, TopicLectureSummaryViewModel m) {
				TopicSummaryViewBinder.bindTopicLectureSummary(MyFavorite.this, v, m);
			}

		});

		// The empty-state row shows only its title; the image and button are hidden.
		viewHolder.getCircleTopicList().registerBinder(EmptyPageViewHolder.class, EmptyPageViewModel.class, new DynamicContentViewHolder.Binder<EmptyPageViewHolder, EmptyPageViewModel>() {

			@Override
			public void bind(EmptyPageViewHolder viewHolder, EmptyPageViewModel viewModel) {
				viewHolder.getEmptyTitle().setText("暂无喜欢，快去点赞~");
				viewHolder.getEmptyImage().setVisibility(View.GONE);
				viewHolder.getEmptyBtn().setVisibility(View.GONE);
			}
		});

		// Hides the circle-only controls that this layout carries.
		viewHolder.getBottomButton().setVisibility(View.GONE);
		viewHolder.getCreateCircle().setVisibility(View.GONE);
		viewHolder.getCreateCircleContainer().setVisibility(View.GONE);

		// The first page is requested here, once, before onResume starts listening for reload and
		// append states.
		loadData();

	}

	@Override
	protected void onResume() {
		super.onResume();
		viewHolder.bindViewModel(viewModel);
		// observeOn moves emissions to the main thread because toasts must be shown from the UI
		// thread.
		viewHolder.bind(errorPublisher.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
			@Override
			public void call(String s) {
				ToastManager.toast(MyFavorite.this, s);
			}
		}));
		subscription.add(RxView.clicks(viewHolder.getHeader().getRootView()).subscribe(new Action1<Void>() {
			@Override
			public void call(Void aVoid) {
				viewHolder.getCircleTopicList().scroll(0);
			}
		}));
		// Reloading resets the page to 0 so loadData replaces the list; Appending fetches the next
		// page below the current rows.
		subscription.add(viewHolder.getCircleTopicList().getLoadingState().subscribe(new Action1<RefreshListViewHolder.LoadingState>() {
			public void call(RefreshListViewHolder.LoadingState loadingState) {
				if (loadingState == RefreshListViewHolder.LoadingState.Reloading) {
					currentPage = 0;
					loadData();
				} else if (loadingState == RefreshListViewHolder.LoadingState.Appending) {
					loadData();
				}
			}
		}));
	}
	@Override
	protected void onPause() {
		super.onPause();
		viewHolder.unbindViewModel();
		subscription.clear();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A delete that throws is only logged, and the loop goes on to the remaining files.
		for (File f:urlFileCacheMap.values()){
			if (f.exists())
				try {
					f.delete();
				}catch (Exception e){
					Log.d("MyFavorite","media cache clean failed: "+e.getMessage());
				}
		}
	}
	private void loadData() {
		GetMyFavoriteTopicsMessage msg=new GetMyFavoriteTopicsMessage(currentPage);
		BaseManager.postRequest(msg,new BaseManager.ResultReceiver<GetMyFavoriteTopicsMessage>() {
					@Override
					public void receiveResult(Boolean success, ErrorCode errorCode, String message,
							GetMyFavoriteTopicsMessage result) {

						if (success) {
							// Example: a reload sets the page to 0, the list is cleared and filled
							// with page 0, and the page becomes 1; the next append then requests
							// page 1 and adds it below.
							if (currentPage == 0) {
								viewModel.getCircleTopicList().getCurrentList().clear();
							}
							List<Object> list = viewModel.getCircleTopicList().getCurrentList();
							TopicSummaryDataBinder.addTopicModelToList(result.getTopics(),list);

							// A placeholder row is added only when nothing is in the list after
							// adding, so an empty first page shows the empty-state row.
							if (list.size()==0){
								EmptyPageViewModel emptyModel =new EmptyPageViewModel();
								list.add(emptyModel);
							}

							viewModel.getCircleTopicList().setList(list);
							// Advanced only on success, so a failed page is requested again on the
							// next append.
							currentPage++;

						} else {
							toast(message);
							// The unchanged list is set again and the page counter is left as it
							// was.
							viewModel.getCircleTopicList().setList(viewModel.getCircleTopicList().getCurrentList());

						}
					}
				}
		);
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key takes the same exit as the header icon, then still passes the event to the
		// superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK ) {
			goBack();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	private void goBack() {
		MyFavorite.this.finish();
		UIHelper.myTransitionShow(this,2);
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only results for request code 2 that carry data are handled; a missing topicId reads as
		// 0. Example: if topicId 42 comes back and the row with id 42 shows 7 views, that row now
		// shows 8.
		if(requestCode == 2 && data != null){
			long topicId = data.getLongExtra("topicId", 0);
			for (int i = 0; i < viewModel.getCircleTopicList().getCount(); i++) {

				if (viewModel.getCircleTopicList().getCurrentList().get(i) instanceof NewTopicSummaryViewModel) {
					NewTopicSummaryViewModel topic = (NewTopicSummaryViewModel)viewModel.getCircleTopicList().getCurrentList().get(i);

					if (topic.getTopicId().getValue().equals(topicId)){
						topic.setTvBrowseCount(topic.getTvBrowseCount().getValue()+1);
					}
				}
			}
		}
	}

}
