/*
 * Lists posts in a dialog and sizes its window from measured row heights: seven ninths of the
 * screen width wide, and capped near two thirds of that width in height when the rows would
 * overflow. Item clicks are forwarded by position to the listener given through
 * setOnItemClickListener, which must be set before the first click.
 */
package com.ralvilia.app.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvilia.app.R;
import com.ralvilia.app.adapter.PostsAdapter;
import com.ralvilia.app.bean.Post;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.common.interfaces.OnItemClickListener;

import java.util.List;

public class PostsDialog extends Dialog {

	private final PostsAdapter postAdapter;
	private final ListView listView;
	private OnItemClickListener onItemClickListener;

	public PostsDialog(Context context, List<Post> list) {
		super(context, R.style.dialog_motor);
		setContentView(R.layout.dialog_posts);
		TextView mTitle = (TextView) findViewById(R.id.tv_title);
		listView = (ListView) findViewById(R.id.lv_main);
		
		postAdapter = new PostsAdapter(list, context);
		listView.setAdapter(postAdapter);
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				onItemClickListener.onClick(position);
			}

		});
		// 计算高度
		int totalHeight = 0;
		final int len = postAdapter.getCount();
		for (int i = 0; i < len; i++) {
			final View listItem = postAdapter.getView(i, null, listView);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}
		mTitle.measure(0, 0);
		final int titleHeight = mTitle.getMeasuredHeight();

		// The context must be an Activity for this cast.
		final int witdh = UIHelper.getDisplayMetrics((Activity) context).widthPixels;
		int height = (witdh / 3 * 2);
		if (totalHeight > ((height) - titleHeight - 1)) {
			// Average row height; the count is nonzero here because totalHeight is positive.
			final int itemHeight = totalHeight / postAdapter.getCount();
			// Rounds up to whole rows. For example, with width 1080 the cap is 720; with a 60px
			// title and 100px rows, (659/100+1)*100+61 gives 761.
			height = ((height - titleHeight - 1) / itemHeight + 1) * itemHeight
					+ titleHeight + 1;
		} else {
			height = LayoutParams.WRAP_CONTENT;
		}
		// For example, width 1080 gives a window 840 wide.
		getWindow().setLayout(witdh * 7 / 9, height);
	}

	/**
	 * The window height stays as computed in the constructor.
	 */
	public void setListData(List<Post> list) {
		postAdapter.setListData(list);
	}
	
	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}
	
}
