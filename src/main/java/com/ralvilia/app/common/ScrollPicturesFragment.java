/*
 * Shows a horizontally paged banner of images from a URL list, with one indicator dot per image
 * and auto-advance every five seconds. onCreateView builds the image views, the pager adapter, the
 * page listener and the dots from the same list, so its size must not change while the view
 * exists. A Handler-posted runnable drives auto-scrolling. Page selection and scroll-state changes
 * cancel and reschedule it, and onResume/onPause start and stop it. A one-time pre-draw listener
 * sets the banner height from its measured width.
 */
package com.ralvilia.app.common;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ralvilia.app.R;
import com.ralvilia.app.ui.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class ScrollPicturesFragment extends BaseFragment
        implements ViewTreeObserver.OnPreDrawListener {

    private RelativeLayout root;
    private ViewPager pictures;
    private LinearLayout indexTagContainer;
    private OnClickListener onClickListener = null;
    private OnDragListener onDragListener = null;
    /**
     * Must be set through setPictureUrls before the view is created, because onCreateView and
     * initIndexTag call size() on it.
     */
    private List<String> pictureUrls = null;
    /**
     * Index i holds the page for pictureUrls[i]; the adapter and the click callbacks rely on that
     * order.
     */
    private List<View> viewLists = new ArrayList<View>();
    private List<ImageView> indexTags = new ArrayList<ImageView>();
    private Handler handler = new Handler();
    /**
     * Five seconds, in milliseconds, between automatic page advances.
     */
    private static final int AUTO_SCROLL_INTERVAL = 1000 * 5;

    public interface OnClickListener {
        void onClick(int position);
    }

    public interface OnDragListener {
        void onDrag(boolean drag);
    }

    public void setOnClickListener(OnClickListener l) {
        this.onClickListener = l;
    }

    public void setOnDragListener(OnDragListener l) {
        this.onDragListener = l;
    }

    public void setPictureUrls(List<String> pictureUrls) {
        this.pictureUrls = pictureUrls;
    }

    public List<String> getPictureUrls() {
        return pictureUrls;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.scroll_pictures_fragment, container, false);

        root = (RelativeLayout) rootView.findViewById(R.id.root);
        pictures = (ViewPager) rootView.findViewById(R.id.pictures);
        indexTagContainer = (LinearLayout) rootView.findViewById(R.id.index_tag_container);

        // One ImageView per URL, built once per view. The adapter adds and removes these same instances
        // instead of creating pages.
        viewLists.clear();
        indexTags.clear();
        for (int i = 0; i < pictureUrls.size(); ++i) {

            ImageView iv = new ImageView(getActivity());
            iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            iv.setBackgroundResource(R.drawable.loarding_image);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            GlideUtil.getInstance().loadImage(this, iv, pictureUrls.get(i), false);
            // Captured per iteration so each page reports its own index to the click listener.
            final int currentImageIndex = i;
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onClickListener != null) {
                        onClickListener.onClick(currentImageIndex);
                    }
                }
            });
            viewLists.add(iv);
        }

        pictures.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pictureUrls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Pages are the view instances themselves, so identity is the match.
                return view == object;
            }

            @Override
            public void destroyItem(View container, int position, Object object) {
                ((ViewPager) container).removeView(viewLists.get(position));
            }

            @Override
            public Object instantiateItem(View container, int position) {
                ((ViewPager) container).addView(viewLists.get(position), 0);
                // The same list element just added is returned as the page key, which
                // isViewFromObject then compares by identity.
                return viewLists.get(position);
            }
        });

        pictures.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int pos, float offset, int offsetPixels) {}

            @Override
            public void onPageSelected(int pos) {
                // Any selection, whether by the user or by the timer, restarts the full
                // five-second wait before the next advance.
                handler.removeCallbacks(onTimer);
                handler.postDelayed(onTimer, AUTO_SCROLL_INTERVAL);
                setIndexTag(pos);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                handler.removeCallbacks(onTimer);
                // State 0 is ViewPager's idle state. The timer stays cancelled while dragging or
                // settling and is rescheduled only once the pager comes to rest.
                if (state == 0) {
                    handler.postDelayed(onTimer, AUTO_SCROLL_INTERVAL);
                }
            }
        });

        initIndexTag();

        // Height can only be derived once the width is measured, so it is set just before the
        // first draw.
        root.getViewTreeObserver().addOnPreDrawListener(this);

        pictures.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (onDragListener != null) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            onDragListener.onDrag(false);
                            break;
                        default:
                            onDragListener.onDrag(true);
                            break;
                    }
                }
                // Returning false lets the ViewPager still handle the gesture. The listener only
                // observes it: up and cancel report false, any other action reports true.
                return false;
            }
        });

        return rootView;
    }

    public void onResume() {
        super.onResume();
        // Paired with onPause so auto-scroll only runs while the fragment is resumed.
        handler.postDelayed(onTimer, AUTO_SCROLL_INTERVAL);
    }

    public void onPause() {
        super.onPause();
        handler.removeCallbacks(onTimer);
    }

    @Override
    public boolean onPreDraw() {

        int w = root.getMeasuredWidth();
        ViewGroup.LayoutParams layoutParams = root.getLayoutParams();
        // Keeps a 750:402 shape. A width of 1080 gives 1080*402/750 = 578 after integer division;
        // multiplying first avoids truncating the ratio to 0.
        layoutParams.height = w * 402 / 750;
        root.setLayoutParams(layoutParams);

        // Removed after one pass, so later layout changes don't resize the banner again.
        root.getViewTreeObserver().removeOnPreDrawListener(this);

        return true;
    }

    private void initIndexTag() {

        for (int i = 0; i < pictureUrls.size(); ++i) {
            // Each dot is appended to the container and the list in the same order as pages, so
            // dot i belongs to page i.
            ImageView iv = (ImageView) View.inflate(getActivity(), R.layout.scroll_pictures_index_tag, null);
            indexTagContainer.addView(iv);
            indexTags.add(iv);
        }

        setIndexTag(0);
    }

    private void setIndexTag(int current) {

        for (int i = 0; i < indexTags.size(); ++i) {
            indexTags.get(i).setBackgroundResource(i == current ? R.drawable.icon_scroll_pics_index_tag_checked : R.drawable.icon_scroll_pics_index_tag_unchecked);
        }
    }

    private Runnable onTimer = new Runnable() {
        @Override
        public void run() {
            int i = pictures.getCurrentItem();
            // Wraps from the last page back to the first. With three pictures, index 2 goes to 0,
            // and a single picture stays at 0.
            i = i == pictureUrls.size() - 1 ? 0 : i + 1;
            pictures.setCurrentItem(i, true);
        }
    };
}
