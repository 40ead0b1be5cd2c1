/*
 * Runs a full-screen, swipeable image viewer whose pages come from a list of URLs or paths.
 * onCreate inflates the layout and calls the subclass's initData, which must fill urls and index.
 * It then builds one zoomable view per entry, attaches the pager adapter and page listener, and
 * finally calls initChildView. Entries that look like images load through GlideUtil; other
 * non-empty text is drawn as a QR code. Page changes reach onCurrentPageSelect and the counter,
 * while a single tap or the back key goes to goBack.
 */
package com.ralvilia.app.ui.picture;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvilia.app.R;
import com.ralvilia.app.bean.ImageItem;
import com.ralvilia.app.common.GlideUtil;
import com.ralvilia.app.common.ImageUtils;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses supply data and toolbar behaviour through four hooks; urls must be non-null once
 * initData returns, since initViewPager iterates it.
 */
public abstract class BasePictureActivity extends Activity{

	protected ViewPager viewPager;

	protected RelativeLayout rlBack;
	protected RelativeLayout rlSelect;
	protected RelativeLayout rlFinishBtn;
	protected ImageView ivSelect;
	protected TextView tvIndex;
	protected TextView tvSaveImg;
	protected TextView tvFinish;

	/**
	 * Page to open first; initViewPager ignores it when it is not below urls.size().
	 */
	protected int index;
	protected List<String> urls;
	protected List<ImageItem> imageItemList;

	/**
	 * Holds one view per entry in urls, in the same order, so a page position indexes both lists.
	 */
	protected List<View> viewList;
	protected PagerAdapter pagerAdapter;

	/**
	 * Cleared on the first onPageScrolled callback so the page-0 fallback selection fires at most
	 * once.
	 */
	private boolean isFirstShowViewPager = true;

	protected abstract void initData();
	protected abstract void initChildView();
	protected abstract void onCurrentPageSelect(int currentPageIndex);
	protected abstract void goBack();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.other_act_picture);

		// initData runs before initView so urls and index are set when the pager is built.
		initData();

		initView();
	}

	private void initView() {
		viewPager = (ViewPager) findViewById(R.id.view_pager);
		rlBack = (RelativeLayout) findViewById(R.id.rl_back);
		rlSelect = (RelativeLayout) findViewById(R.id.rl_select);
		ivSelect = (ImageView) findViewById(R.id.iv_select);
		tvIndex = (TextView) findViewById(R.id.tv_index);
		tvSaveImg = (TextView) findViewById(R.id.tv_save_img);
		rlFinishBtn = (RelativeLayout) findViewById(R.id.rl_finish_btn);
		tvFinish = (TextView) findViewById(R.id.tv_finish);

		// Asks the pager to keep three pages on each side of the current one attached.
		viewPager.setOffscreenPageLimit(3);
		viewList = new ArrayList<View>();
		initViewPager();

		// Runs last so subclasses can adjust the toolbar views found above.
		initChildView();
	}

	protected void initViewPager()  {
		for (int i = 0; i <	urls.size(); i++) {
			ImageViewTouch imageView = new ImageViewTouch(getApplicationContext());

			String imageUrl = urls.get(i);
			String realUrl = urls.get(i).split("\\?")[0];

			if (isImageUrl(realUrl) || isLocalImage(realUrl)) {
				GlideUtil.getInstance().loadImage(this, imageView, imageUrl, false);
			}
			else if (!imageUrl.isEmpty()){
				// Non-image content is shown as a QR code, with a placeholder if that fails
				Bitmap bitmap = ImageUtils.generateQRCode(imageUrl);

				// The placeholder is centred at its own size, while a generated QR bitmap uses the
				// MATRIX scale type; an empty entry takes neither branch and leaves the page
				// blank.
				if (bitmap == null) {
					imageView.setScaleType(ImageView.ScaleType.CENTER);
					bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_none_photo);
					imageView.setImageBitmap(bitmap);
				}
				else {
					imageView.setScaleType(ImageView.ScaleType.MATRIX);
					imageView.setImageBitmap(bitmap);
				}
			}
			imageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
			// A single tap on any page leaves through the subclass's goBack.
			imageView.setSingleTapListener(new ImageViewTouch.OnImageViewTouchSingleTapListener() {
				@Override
				public void onSingleTapConfirmed() {
					goBack();
				}
			});
			viewList.add(imageView);
		}
		// The adapter hands back the prebuilt views themselves as page objects, which is why
		// isViewFromObject compares by identity.
		pagerAdapter = new PagerAdapter() {
			@Override
			public boolean isViewFromObject(View arg0, Object arg1) {
				return arg0 == arg1;
			}
			@Override
			public int getCount() {
				return viewList.size();
			}
			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView(viewList.get(position));
			}
			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				container.addView(viewList.get(position));
				return viewList.get(position);
			}
		};
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				// Runs once, on the first scroll callback; if the pager starts on page 0 the
				// subclass and counter get a selection for page 0.
				if (isFirstShowViewPager) {
					isFirstShowViewPager = false;
					if (arg0 == 0 && viewPager.getCurrentItem() == 0)  {
						onPageSelected(0);
					}
				}
			}
			@Override
			public void onPageSelected(int position) {
				onCurrentPageSelect(position);
				// The counter is 1-based: position 2 of 5 entries shows '3/5'.
				tvIndex.setText((position + 1) + "/" + urls.size());
			}
			@Override
			public void onPageScrollStateChanged(int arg0) {}
		});
		viewPager.setAdapter(pagerAdapter);
		// When index is not below urls.size(), setCurrentItem is skipped and the pager stays on
		// its first page.
		if (index < urls.size()) {
			viewPager.setCurrentItem(index, true);
		}
	}

	/**
	 * A path counts as a local image only if it starts with '/storage' and ends in a listed
	 * extension; endsWith is case-sensitive, so '.Png' is rejected.
	 */
	private boolean isLocalImage(String url) {
		if (!url.startsWith("/storage")) return false;

		return url.endsWith(".jpg")
				|| url.endsWith(".png")
				|| url.endsWith(".jpeg")
				|| url.endsWith(".gif")
				|| url.endsWith(".JPG")
				|| url.endsWith(".PNG")
				|| url.endsWith(".JPEG")
				|| url.endsWith(".BMP")
				|| url.endsWith(".GIF")
				|| url.endsWith(".bmp")
				|| url.endsWith(".webp");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here so the subclass's goBack decides how the screen closes.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public static final boolean isImageUrl(String uri){
		return (uri.startsWith("http") || uri.startsWith("www.") || uri.startsWith("file"))
				&& (uri.endsWith(".jpg")
				|| uri.endsWith(".png")
				|| uri.endsWith(".jpeg")
				|| uri.endsWith(".gif")
				|| uri.endsWith(".JPG")
				|| uri.endsWith(".PNG")
				|| uri.endsWith(".JPEG")
				|| uri.endsWith(".BMP")
				|| uri.endsWith(".GIF")
				|| uri.endsWith(".bmp")
				|| uri.endsWith(".webp")
				|| uri.endsWith("/0"));
	}

	/**
	 * Decodes the file twice: first with inJustDecodeBounds, which only reads the size into
	 * options, then fully with inSampleSize 1, so the result is at full resolution. It returns
	 * null if the file can't be opened or decoded, and an error while closing in finally is thrown
	 * as IOException.
	 */
	public static Bitmap revitionImageSize(String imagePath) throws IOException {
		Bitmap bitmap = null;
		BufferedInputStream in = null;
		try {
			in = new BufferedInputStream(new FileInputStream(new File(imagePath)));
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(in, null, options);
			// The bounds pass consumes the stream, so a fresh stream is opened for the real
			// decode.
			in.close();
			in = null;

			in = new BufferedInputStream(new FileInputStream(new File(imagePath)));
			options.inSampleSize = 1;
			options.inJustDecodeBounds = false;
			bitmap = BitmapFactory.decodeStream(in, null, options);
		}catch (Exception e) {
			// a failed decode returns whatever bitmap was obtained so far
		}finally{
			if (in != null) {
				in.close();
			}
		}
		return bitmap;
	}

}
