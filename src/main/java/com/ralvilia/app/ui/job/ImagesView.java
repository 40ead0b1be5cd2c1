/*
 * Full-screen image viewer that pages through the URLs passed in the "images" extra. A row of
 * small dots mirrors the pages: one dot per image, with the dot for the current page drawn white
 * and the rest grey. The pager adapter creates an ImageView per page and loads it through
 * ImageLoader, and the page-change listener moves the white dot. The back button returns RESULT_OK
 * and closes the screen.
 */
package com.ralvilia.app.ui.job;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralvilia.app.R;
import com.ralvilia.app.ui.BaseActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ImagesView extends BaseActivity {
	@InjectView(R.id.image_view_page) ViewPager viewPager;
	@InjectView(R.id.tips_box) LinearLayout tipsBox;
    @InjectView(R.id.image_back_btn) ImageView backBtn;
    private String[] images;
    private ImageView[] tips;
    /**
     * Index of the page whose dot is currently white, so the listener knows which dot to turn grey
     * again.
     */
    private int currentPage = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.images_view_page);
        ButterKnife.inject(this);

        this.backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK, new Intent());
                ImagesView.this.finish();
            }
        });
        images = (String[]) getIntent().getExtras().get("images");
        assert images != null;
        // Creates exactly one dot per image, each sized 25 by 25 px with 5 px margins on both
        // sides.
        tips = new ImageView[images.length];
        for(int i = 0; i < tips.length; i++) {
            ImageView img = new ImageView(this);
            img.setLayoutParams(new ViewGroup.LayoutParams(25, 25));
            tips[i] = img;
            // Page 0 is shown first, so only the first dot starts white.
            if(i == 0) {
                img.setImageResource(R.drawable.white_dot);
            } else {
                img.setImageResource(R.drawable.grey_dot);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            params.leftMargin = 5;
            params.rightMargin = 5;
            tipsBox.addView(img, params);
        }

        PagerAdapter adpter = new PagerAdapter() {
            @Override
            public int getCount() {
                return images.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its ImageView, so a view matches only itself.
                return view == object;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                ((ViewPager) container).removeView((View) object);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Page views are created on demand and removed in destroyItem, so only the pages
                // the ViewPager keeps alive stay in memory.
                ImageView im = new ImageView(ImagesView.this);
                ImageLoader.getInstance().displayImage(images[position], im);
                container.addView(im);
                return im;
            }
        };
        viewPager.setAdapter(adpter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The previous dot is greyed before currentPage is updated; swapping these steps
                // would grey the newly selected dot instead.
                tips[currentPage].setImageResource(R.drawable.grey_dot);
                currentPage = i;
                tips[i].setImageResource(R.drawable.white_dot);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }
}
