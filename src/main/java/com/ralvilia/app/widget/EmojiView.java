/*
 * Compound view that shows the shared face list as a five-page swipeable grid of emoticons with a
 * row of page dots, and edits a bound EditText when a face is tapped. After inflation the caller
 * must invoke init. init slices the face list into pages of 21, installs a pager adapter over
 * those page views and then builds the dots. Tapping a normal face inserts its text at the cursor.
 * Tapping the delete face removes either a whole bracketed face token or one character before the
 * cursor. The dot row tracks the pager through currentIndex, where a disabled dot marks the
 * visible page.
 */
package com.ralvilia.app.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralvilia.app.R;
import com.ralvilia.app.common.DensityUtil;
import com.ralvilia.app.common.FaceText;
import com.ralvilia.app.common.FaceTextUtils;

import java.util.ArrayList;
import java.util.List;

public class EmojiView extends LinearLayout {
	private EditText et;
	private WrapContentHeightViewPager pagerEmo;
	private LinearLayout _llDot;
	private List<FaceText> emos;
	private final Context context;

	public EmojiView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.dis_lyt_emoji, this);
		this.context = context;
	}

	/**
	 * Must be called once before the view is used. It stores the target field and builds all five
	 * pages eagerly, so the adapter only adds and removes views that already exist.
	 */
	public void init(EditText et) {
		this.et = et;
		emos = FaceTextUtils.faceTexts;
		final List<View> views = new ArrayList<View>();
		for (int i = 0; i < 5; i++) {
			views.add(getGridView(i));
		}
		pagerEmo = (WrapContentHeightViewPager) findViewById(R.id.pager_emo);
		pagerEmo.setAdapter(new PagerAdapter() {

			@Override
			public boolean isViewFromObject(View arg0, Object arg1) {
				return arg0 == arg1;
			}

			@Override
			public Object instantiateItem(View container, int position) {
				((ViewPager) container).addView(views.get(position));
				return views.get(position);
			}

			@Override
			public void destroyItem(View container, int position, Object object) {
				((ViewPager) container).removeView(views.get(position));
			}

			@Override
			public int getCount() {
				return views.size();
			}
		});
		_llDot = (LinearLayout) findViewById(R.id.ll_dot);
		initFootDots();
	}

	/**
	 * One dot per page; the dot of the page on screen is the one set disabled.
	 */
	private ImageView[] dots;
	private int currentIndex;
	private int viewPager_size;

	private void initFootDots() {
		// Matches the five pages built in init, so both counts must change together.
		viewPager_size = 5;
		_llDot.setVisibility(View.VISIBLE);

		for (int i = 0; i < viewPager_size; i++) {
			ImageView image = new ImageView(context);
			image.setTag(i);
			LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins(5, DensityUtil.getElementSzie(context) / 2, 5, DensityUtil.getElementSzie(context) / 2);
			image.setBackgroundResource(R.drawable.ic_chat_default_emo_dots);
			image.setEnabled(false);
			_llDot.addView(image, layoutParams);
		}

		// Dots are read back from the container by index, so _llDot must start with no children or
		// earlier children would be picked up instead.
		dots = new ImageView[viewPager_size];
		for (int i = 0; i < viewPager_size; i++) {
			dots[i] = (ImageView) _llDot.getChildAt(i);
			dots[i].setEnabled(true);
			dots[i].setTag(i);
		}

		currentIndex = 0;
		dots[currentIndex].setEnabled(false);

		pagerEmo.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int arg0) {
				setCurDot(arg0);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
	}

	private void setCurDot(int positon) {
		// Ignores out-of-range pages and reselection of the current page, so the current dot is
		// not re-enabled by mistake.
		if (positon < 0 || positon > viewPager_size - 1 || currentIndex == positon) {
			return;
		}
		dots[positon].setEnabled(false);
		dots[currentIndex].setEnabled(true);
		currentIndex = positon;
	}

	private View getGridView(final int i) {
		View view = View.inflate(context, R.layout.dis_emo_gridview, null);
		MyGridView gridview = (MyGridView) view.findViewById(R.id.gridview);
		final List<FaceText> list = new ArrayList<FaceText>();
		// Page i covers faces from 21*i up to but not including 21*(i+1), capped at the list size;
		// page 2, for instance, takes indices 42 to 62.
		int j = i * 21;
		int k = (i + 1) * 21;
		if (k > emos.size()) {
			k = emos.size();
		}
		list.addAll(emos.subList(j, k));

		final BaseAdapter gridAdapter = new BaseAdapter() {
			@Override
			public int getCount() {
				return list.size();
			}

			@Override
			public Object getItem(int position) {
				return list.get(position);
			}

			@Override
			public long getItemId(int position) {
				return 0;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {

				if (convertView == null) {
					convertView = LayoutInflater.from(context).inflate(R.layout.dis_item_face_text, null);
				}
				ImageView mIvImage = (ImageView) convertView.findViewById(R.id.v_face_text);
				FaceText name = (FaceText) getItem(position);
				// Drops the key's first character and uses the rest as a drawable resource name.
				// When no drawable matches, the lookup throws and is logged, and a reused cell
				// keeps its previous image.
				String key = name.getKey().substring(1);
				Resources ress = context.getResources();
				try {
					int resId = ress.getIdentifier(key, "drawable", context.getPackageName());
					Drawable drawable = ress.getDrawable(resId);
					mIvImage.setImageDrawable(drawable);
				} catch (Resources.NotFoundException e) {
					Log.e("EmojiView", e.getMessage(), e);
				}

				return convertView;
			}
		};
		gridview.setAdapter(gridAdapter);
		gridview.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
				FaceText name = (FaceText) gridAdapter.getItem(position);
				String content = name.getText();
				try {
					if (et != null && !TextUtils.isEmpty(content)) {
						// The delete face removes the face token that ends at the cursor if there
						// is one, otherwise a single character.
						if (FaceTextUtils.DEL_FACE.getText().equals(content)) {
							int index = et.getSelectionStart();
							Editable editable = et.getText();
							// A face token is 3 to 5 characters long: a bracketed run of one to
							// three CJK ideographs or two capital letters. The longest window that
							// fits before the cursor is tried first. With text hi[AB] and the
							// cursor at 6, the 5-character window i[AB] fails, [AB] matches, and
							// characters 2 to 6 are deleted.
							if (index > 4) {
								if (editable.toString().substring(index - 5, index).matches("\\[(([\u4e00-\u9fa5]{1,3})|([A-Z]{2}))\\]")) {
									editable.delete(index - 5, index);
								} else if (editable.toString().substring(index - 4, index).matches("\\[(([\u4e00-\u9fa5]{1,3})|([A-Z]{2}))\\]")) {
									editable.delete(index - 4, index);
								} else if (editable.toString().substring(index - 3, index).matches("\\[(([\u4e00-\u9fa5]{1,3})|([A-Z]{2}))\\]")) {
									editable.delete(index - 3, index);
								} else {
									editable.delete(index - 1, index);
								}
							} else if (index > 3) {
								if (editable.toString().substring(index - 4, index).matches("\\[(([\u4e00-\u9fa5]{1,3})|([A-Z]{2}))\\]")) {
									editable.delete(index - 4, index);
								} else if (editable.toString().substring(index - 3, index).matches("\\[(([\u4e00-\u9fa5]{1,3})|([A-Z]{2}))\\]")) {
									editable.delete(index - 3, index);
								} else {
									editable.delete(index - 1, index);
								}
							} else if (index > 2) {
								if (editable.toString().substring(index - 3, index).matches("\\[(([\u4e00-\u9fa5]{1,3})|([A-Z]{2}))\\]")) {
									editable.delete(index - 3, index);
								} else {
									editable.delete(index - 1, index);
								}
							} else if (index > 0) {
								editable.delete(index - 1, index);
							}

						} else {
							int selectionStart = et.getSelectionStart();
							Editable editable = et.getText();
							// Inserts at the cursor, writes the text back, then moves the cursor
							// past the insertion. A cursor at 3 plus a 4-character face ends at 7.
							editable.insert(selectionStart, content);
							et.setText(editable);
							Editable etext = et.getText();
							if (etext != null) {
								Spannable spanText = etext;
								Selection.setSelection(spanText, selectionStart + content.length());
							}
						}
					}
				} catch (Exception e) {
				}
			}
		});
		return view;
	}
}
