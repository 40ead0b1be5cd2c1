/*
 * Assembles the club homepage screen from seven views it looks up directly and six nested holders.
 * The nested holders are one NavigationBarViewHolder for the header and five
 * ClubHomepageItemSummaryViewHolder rows, each built on the child view found by its container id.
 * ClubHomepageViewModel has the same shape, and bindViewModel walks it by handing each nested view
 * model to the holder with the same name. The setX(Class) methods swap a nested holder for a
 * subclass at runtime. They call unbindViewModel first, and the new holder receives nothing until
 * bindViewModel runs again.
 */
package com.obnotro.generatedUI.view.club;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.obnotro.generatedUI.view.shared.NavigationBarViewHolder;
import com.ralvilia.app.R;

public class ClubHomepageViewHolder extends BaseViewHolder {
	View llScrollContainer;
	View gvPortraitContainer;
	View showMoreContainer;
	TextView tvShowMoreDesc;
	ImageView ivShowMoreArrow;
	TextView tvBtn;
	TextView tvQuit;
	
	/**
	 * Each nested holder searches only inside its own container. Shared ids such as tv_left
	 * therefore resolve once per row instead of matching the first hit on the whole screen.
	 */
	NavigationBarViewHolder header;
	ClubHomepageItemSummaryViewHolder lectureRoomContainer;
	ClubHomepageItemSummaryViewHolder clubNameContainer;
	ClubHomepageItemSummaryViewHolder relatedInfoContainer;
	ClubHomepageItemSummaryViewHolder circleNameContainer;
	ClubHomepageItemSummaryViewHolder clubLabelContainer;

	public ClubHomepageViewHolder(Context context,View rootView) {
		super(context,rootView);
		llScrollContainer=rootView.findViewById(R.id.ll_scroll_container);
		gvPortraitContainer=rootView.findViewById(R.id.gv_portrait_container);
		showMoreContainer=rootView.findViewById(R.id.show_more_container);
		tvShowMoreDesc=(TextView)rootView.findViewById(R.id.tv_show_more_desc);
		ivShowMoreArrow=(ImageView)rootView.findViewById(R.id.iv_show_more_arrow);
		tvBtn=(TextView)rootView.findViewById(R.id.tv_btn);
		tvQuit=(TextView)rootView.findViewById(R.id.tv_quit);
		
		// Each child gets its container view rather than rootView. For the five item rows, a
		// missing container id hands them a null root, and the findViewById call in their
		// constructor then throws NullPointerException.
		header=new NavigationBarViewHolder(context, rootView.findViewById(R.id.header));
		lectureRoomContainer=new ClubHomepageItemSummaryViewHolder(context, rootView.findViewById(R.id.lecture_room_container));
		clubNameContainer=new ClubHomepageItemSummaryViewHolder(context, rootView.findViewById(R.id.club_name_container));
		relatedInfoContainer=new ClubHomepageItemSummaryViewHolder(context, rootView.findViewById(R.id.related_info_container));
		circleNameContainer=new ClubHomepageItemSummaryViewHolder(context, rootView.findViewById(R.id.circle_name_container));
		clubLabelContainer=new ClubHomepageItemSummaryViewHolder(context, rootView.findViewById(R.id.club_label_container));
		
	}
	public View getLlScrollContainer(){
		return llScrollContainer;
	}
	public View getGvPortraitContainer(){
		return gvPortraitContainer;
	}
	public View getShowMoreContainer(){
		return showMoreContainer;
	}
	public TextView getTvShowMoreDesc(){
		return tvShowMoreDesc;
	}
	public ImageView getIvShowMoreArrow(){
		return ivShowMoreArrow;
	}
	public TextView getTvBtn(){
		return tvBtn;
	}
	public TextView getTvQuit(){
		return tvQuit;
	}
	public NavigationBarViewHolder getHeader(){
		return header;
	}
	/**
	 * Finds the public (Context, View) constructor of clazz by reflection, so the subclass must
	 * declare one. The replacement is built on rootView rather than on the header container, so
	 * its id lookups search the entire screen. Any exception, including a missing constructor, is
	 * caught and dropped: the old holder stays in place, although unbindViewModel has already run.
	 */
	public <T extends NavigationBarViewHolder> void setHeader(Class<T> clazz){
		try{
			unbindViewModel();
			header=clazz.getConstructor(Context.class,View.class).newInstance(context,rootView);
		}
		catch(Exception e){
			
		}
	}
	public ClubHomepageItemSummaryViewHolder getLectureRoomContainer(){
		return lectureRoomContainer;
	}
	/**
	 * Follows the same pattern as setHeader, as do the other four row setters. Each builds the
	 * replacement from rootView and keeps the previous holder if construction throws.
	 */
	public <T extends ClubHomepageItemSummaryViewHolder> void setLectureRoomContainer(Class<T> clazz){
		try{
			unbindViewModel();
			lectureRoomContainer=clazz.getConstructor(Context.class,View.class).newInstance(context,rootView);
		}
		catch(Exception e){
			
		}
	}
	public ClubHomepageItemSummaryViewHolder getClubNameContainer(){
		return clubNameContainer;
	}
	public <T extends ClubHomepageItemSummaryViewHolder> void setClubNameContainer(Class<T> clazz){
		try{
			unbindViewModel();
			clubNameContainer=clazz.getConstructor(Context.class,View.class).newInstance(context,rootView);
		}
		catch(Exception e){
			
		}
	}
	public ClubHomepageItemSummaryViewHolder getRelatedInfoContainer(){
		return relatedInfoContainer;
	}
	public <T extends ClubHomepageItemSummaryViewHolder> void setRelatedInfoContainer(Class<T> clazz){
		try{
			unbindViewModel();
			relatedInfoContainer=clazz.getConstructor(Context.class,View.class).newInstance(context,rootView);
		}
		catch(Exception e){
			
		}
	}
	public ClubHomepageItemSummaryViewHolder getCircleNameContainer(){
		return circleNameContainer;
	}
	public <T extends ClubHomepageItemSummaryViewHolder> void setCircleNameContainer(Class<T> clazz){
		try{
			unbindViewModel();
			circleNameContainer=clazz.getConstructor(Context.class,View.class).newInstance(context,rootView);
		}
		catch(Exception e){
			
		}
	}
	public ClubHomepageItemSummaryViewHolder getClubLabelContainer(){
		return clubLabelContainer;
	}
	public <T extends ClubHomepageItemSummaryViewHolder> void setClubLabelContainer(Class<T> clazz){
		try{
			unbindViewModel();
			clubLabelContainer=clazz.getConstructor(Context.class,View.class).newInstance(context,rootView);
		}
		catch(Exception e){
			
		}
	}
	
	/**
	 * Binds only the nested holders. The screen-level subjects such as clubName or tvBtn are not
	 * pushed to this holder's own views here. Each child view model is read through its getter at
	 * bind time, so a child swapped in ClubHomepageViewModel afterwards reaches its holder only on
	 * the next call.
	 */
	@Override
	public void bindViewModel(Object viewModel) {
		ClubHomepageViewModel vm=(ClubHomepageViewModel)viewModel;
		header.bindViewModel(vm.getHeader());
		lectureRoomContainer.bindViewModel(vm.getLectureRoomContainer());
		clubNameContainer.bindViewModel(vm.getClubNameContainer());
		relatedInfoContainer.bindViewModel(vm.getRelatedInfoContainer());
		circleNameContainer.bindViewModel(vm.getCircleNameContainer());
		clubLabelContainer.bindViewModel(vm.getClubLabelContainer());
	}
}
