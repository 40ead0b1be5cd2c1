/*
 * Binds a poster model to its view: loads the image, shows a "No." badge only for orders above
 * zero, and forwards poster clicks and touches to listeners set by the owner.
 */
package com.ralvilia.app.ui.jobfair;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.obnotro.generatedUI.view.jobfair.JobfairPosterViewHolder;
import com.obnotro.generatedUI.view.jobfair.JobfairPosterViewModel;
import com.nostra13.universalimageloader.core.ImageLoader;

import rx.functions.Action1;

public class JobfairPoster extends JobfairPosterViewHolder {
	private GestureDetector.OnGestureListener onGestureListener = null;
	private View.OnClickListener onClickListener = null;

	public JobfairPoster(Context c, View v){
		super(c, v);
	}

	public void setOnGestureListener(GestureDetector.OnGestureListener listener) {
		onGestureListener = listener;
	}

	public void setOnClickListener(View.OnClickListener listener) {
		onClickListener = listener;
	}

	@Override
	public void bindViewModel(Object object) {
		final JobfairPosterViewModel viewModel = (JobfairPosterViewModel) object;

		// Every new poster URL reloads the image and replaces the poster's click and touch
		// listeners; the order is read at that moment from the model.
		subscriptions.add(viewModel.getPoster().subscribe(new Action1<String>() {
			@Override
			public void call(String s) {
				int order = viewModel.getPosterOrder().getValue();
				ImageLoader.getInstance().displayImage(s, getPoster());

				if (order <= 0) {
					getNumberContainer().setVisibility(View.GONE);
				} else {
					getNumberContainer().setVisibility(View.VISIBLE);
					getNumber().setText("No." + String.valueOf(order));
				}

				getPoster().setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The click listener field is read when the click happens, so a listener
						// set after binding still receives clicks.
						if (onClickListener != null) {
							onClickListener.onClick(v);
						}
					}
				});

				// Unlike clicks, the gesture listener is read when a poster value arrives, so it
				// must be set before that to be used.
				if (onGestureListener != null) {
					final GestureDetector gestureDetector = new GestureDetector(context, onGestureListener);
					getPoster().setOnTouchListener(new View.OnTouchListener() {
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							return gestureDetector.onTouchEvent(event);
						}
					});
				}
			}
		}));
	}

}
