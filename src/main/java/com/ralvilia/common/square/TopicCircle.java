/*
 * Fills one circle-post list row from its view model, with the view holder supplying the widgets.
 * The caller builds the object with a holder and model, calls bindView, and may set the listener
 * afterwards, because the row's click handler reads the listener field only when the row is
 * tapped. bindView hides each optional part (organization and its divider, title, content, image)
 * when its value is empty and shows it otherwise. Title and content share a three-line budget that
 * is settled after layout.
 */
package com.ralvilia.common.square;

import android.text.Layout;
import android.view.View;

import com.obnotro.apimodel.R;
import com.obnotro.generatedUI.view.topic.TopicCircleViewHolder;
import com.obnotro.generatedUI.view.topic.TopicCircleViewModel;
import com.ralvilia.app.common.StringUtils;
import com.ralvilia.app.common.TimeUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

public class TopicCircle {
	/**
	 * Static, so it is shared by every instance and holds the divider found by whichever row was
	 * bound last.
	 */
	private static View verticalDivide;
	private TopicCircleViewHolder viewHolder = null;
	private TopicCircleViewModel viewModel = null;
	private TopicCircleListener circleListener = null;
	
	public interface TopicCircleListener{
		/**
		 * Receives the row's topic id when the row is tapped.
		 */
		void StartActivityToCircleDetail(Long topicId);
	}
	
	public TopicCircle(TopicCircleViewHolder p_viewHolder,TopicCircleViewModel p_viewModel){
		this.viewHolder = p_viewHolder;
		this.viewModel = p_viewModel;
	}
	
	public void setCircleListener(TopicCircleListener l){
		this.circleListener = l;
	}
	
	public void bindView(){
		ImageLoader.getInstance().displayImage(viewModel.getUserPortrait().getValue(), viewHolder.getUserPortrait());
		viewHolder.getUserName().setText(viewModel.getUserName().getValue());
		verticalDivide = viewHolder.getRootView().findViewById(R.id.vertical_divide);
		if(StringUtils.isEmpty(viewModel.getOrganization().getValue()) == true){
			verticalDivide.setVisibility(View.GONE);
			viewHolder.getOrganization().setVisibility(View.GONE);
		}
		else{
			verticalDivide.setVisibility(View.VISIBLE);
			viewHolder.getOrganization().setVisibility(View.VISIBLE);
			viewHolder.getOrganization().setText(viewModel.getOrganization().getValue());
		}
		// The model value is multiplied by 1000 before formatting, e.g. 1500000000 becomes
		// 1500000000000.
		viewHolder.getPublishedAt().setText(TimeUtil.timeStampToString(viewModel.getPublishedAt().getValue()*1000));
		
		final boolean isTitleEmpty = StringUtils.isEmpty(viewModel.getCtTitle().getValue());
		
		// setMaxLines(3) is applied on every bind, because the holder can be reused for another
		// item and may still carry a smaller limit from an earlier bind.
		if(isTitleEmpty == true){
			viewHolder.getCtTitle().setVisibility(View.GONE);
		}else{
			viewHolder.getCtTitle().setVisibility(View.VISIBLE);
			viewHolder.getCtTitle().setMaxLines(3);
			viewHolder.getCtTitle().setText(viewModel.getCtTitle().getValue());
		}
		
		final boolean isContentEmpty = StringUtils.isEmpty(viewModel.getCtContent().getValue());
		if(isContentEmpty == true){
			viewHolder.getCtContent().setVisibility(View.GONE);
		}else{
			viewHolder.getCtContent().setVisibility(View.VISIBLE);
			viewHolder.getCtContent().setMaxLines(3);
			viewHolder.getCtContent().setText(viewModel.getCtContent().getValue());
		}
		
		/* title and content together show at most three lines */
		if(isTitleEmpty == false && isContentEmpty == false){
			// Posted so it runs after the title has been laid out, when getLayout can report a
			// line count. If a title wraps to 2 lines, content gets 3 - 2 = 1 line. A title of 3
			// or more lines hides the content. If there is still no layout, content keeps its
			// three-line limit.
			viewHolder.getCtTitle().post(new Runnable() {
				@Override
				public void run() {
					Layout l = viewHolder.getCtTitle().getLayout();
		            if (l != null) {
		                int lines = l.getLineCount();
		                if (lines >= 3) {
		                	viewHolder.getCtContent().setVisibility(View.GONE);
		                }
		                else{
		                	viewHolder.getCtContent().setMaxLines(3 - lines);
		                }
		            }
				}
			});
        }
		
		if(StringUtils.isEmpty((String)viewModel.getCtImage().getValue())) 
			viewHolder.getCtImage().setVisibility(View.GONE);
		else{
			viewHolder.getCtImage().setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(viewModel.getCtImage().getValue(), viewHolder.getCtImage());
		}
		
		viewHolder.getFromInfo().setText("来自 • " + viewModel.getFromInfo().getValue());
		viewHolder.getCommentCount().setText(Integer.toString(viewModel.getCommentCount().getValue()));
		viewHolder.getRootView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Reads circleListener at click time, so a listener set after bindView still takes
				// effect.
				circleListener.StartActivityToCircleDetail(viewModel.getTopicId().getValue());
			}
		});
	}
	
}
