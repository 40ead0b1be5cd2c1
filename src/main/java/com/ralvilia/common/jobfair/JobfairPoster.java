/*
 * Binds a poster view model to its view. Each poster URL the model emits is loaded into the image,
 * the order number is shown as "No.n" when it is positive, and click and gesture handling are
 * attached to the image. The two listeners are plain fields set by the owner and used by the
 * handlers installed on each emission.
 */
package com.ralvilia.common.jobfair;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.obnotro.generatedUI.view.jobfair.JobfairPosterViewHolder;
import com.obnotro.generatedUI.view.jobfair.JobfairPosterViewModel;
import com.nostra13.universalimageloader.core.ImageLoader;

import rx.functions.Action1;

public class JobfairPoster extends JobfairPosterViewHolder{
    private GestureDetector.OnGestureListener onGestureListener = null;
    private View.OnClickListener onClickListener = null;

    public JobfairPoster(Context context, View view) {
        super(context, view);
    }

    public void setOnGestureListener(GestureDetector.OnGestureListener l) {
        onGestureListener = l;
    }

    public void setOnClickListener(View.OnClickListener l) {
        onClickListener = l;
    }

    @Override
    public void bindViewModel(Object o){
        final JobfairPosterViewModel viewModel = (JobfairPosterViewModel) o;
        this.subscriptions.add(viewModel.getPoster().subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                // An order at or below 0 hides the number badge; an order of 3, for example, shows
                // "No.3".
                int posterOrder = viewModel.getPosterOrder().getValue();
                ImageLoader.getInstance().displayImage(s, JobfairPoster.this.getPoster());
                if (posterOrder <= 0) {
                    JobfairPoster.this.getNumberContainer().setVisibility(View.GONE);
                } else {
                    JobfairPoster.this.getNumberContainer().setVisibility(View.VISIBLE);
                    JobfairPoster.this.getNumber().setText("No." + String.valueOf(posterOrder));
                }
                // onClickListener is read at click time, so a listener set after binding still
                // takes effect; when it is null, clicks do nothing.
                JobfairPoster.this.getPoster().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onClickListener != null) {
                            onClickListener.onClick(v);
                        }
                    }
                });

                // The gesture listener is read when a poster value arrives, so it must be set
                // before then. Each emission builds a new GestureDetector and replaces the touch
                // listener, and the detector's result reports whether the touch event was
                // consumed.
                if (onGestureListener != null) {
                    final GestureDetector gestureDetector = new GestureDetector(context, JobfairPoster.this.onGestureListener);
                    JobfairPoster.this.getPoster().setOnTouchListener(new View.OnTouchListener() {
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
