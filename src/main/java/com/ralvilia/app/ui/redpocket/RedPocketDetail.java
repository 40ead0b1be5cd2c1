/*
 * Shows the details of one red pocket, whose id comes from the "red_pocket_id" intent extra.
 * onCreate sets up the header and registers one binder per row model type on the list, then calls
 * loadData. loadData posts a ReceiveRedPackageMessage and, on success, fills the shared screen
 * model with a top summary row followed by either one row per receiver or a single amount row. The
 * model is bound to the views only between onResume and onPause. Click handlers in the top and
 * amount rows read isHr, companyId and userId from that shared model, which loadData fills.
 */
package com.ralvilia.app.ui.redpocket;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.obnotro.app.server.ServerConfig;
import com.obnotro.generatedUI.view.base.DynamicContentViewHolder;
import com.obnotro.generatedUI.view.redpocket.RedPocketDetailViewHolder;
import com.obnotro.generatedUI.view.redpocket.RedPocketDetailViewModel;
import com.obnotro.generatedUI.view.redpocket.RedPocketMainSummaryViewHolder;
import com.obnotro.generatedUI.view.redpocket.RedPocketMainSummaryViewModel;
import com.obnotro.generatedUI.view.redpocket.RedPocketPersonalSummaryViewHolder;
import com.obnotro.generatedUI.view.redpocket.RedPocketPersonalSummaryViewModel;
import com.obnotro.generatedUI.view.redpocket.RedPocketTopSummaryViewHolder;
import com.obnotro.generatedUI.view.redpocket.RedPocketTopSummaryViewModel;
import com.obnotro.npruntime.android.NPFragmentActivity;
import com.ralvilia.app.R;
import com.ralvilia.app.common.GlideUtil;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.app.ui.WebView;
import com.ralvilia.app.ui.mine.PersonalPageFragment;
import com.ralvilia.generatedAPI.API.circle.ReceiveRedPackageMessage;
import com.ralvilia.generatedAPI.API.model.UserPackageItem;

import java.util.ArrayList;
import java.util.List;

public class RedPocketDetail extends BaseActivity {

	private RedPocketDetailViewHolder viewHolder;
	/**
	 * Screen-level model: loadData writes its row list and its company and user fields, and the
	 * row click handlers read those fields back.
	 */
	private RedPocketDetailViewModel model = new RedPocketDetailViewModel();
	private Long redPocketId = 0l;
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before loadData builds the request, so a missing extra sends an id of 0.
        redPocketId = getIntent().getLongExtra("red_pocket_id", 0);
        setContentView(R.layout.layout_redpocket_red_pocket_detail);
        viewHolder = new RedPocketDetailViewHolder(this, findViewById(R.id.root_view));

        viewHolder.getHeader().getTitle().setText("红包详情");
        viewHolder.getHeader().getLeftIcon().setImageResource(R.drawable.shared_navigation_bar_left_icon_back_new);

        viewHolder.getHeader().getLeftArea().setOnClickListener(
        		new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						goBack();
					}
        });


        // Top row binder. The avatar is loaded only for a non-empty URL, so an empty value leaves
        // the image view unchanged.
        viewHolder.getRcList().registerBinder(RedPocketTopSummaryViewHolder.class, RedPocketTopSummaryViewModel.class, new DynamicContentViewHolder.Binder<RedPocketTopSummaryViewHolder, RedPocketTopSummaryViewModel>() {
        	        	
            @Override
            public void bind(final RedPocketTopSummaryViewHolder v, final RedPocketTopSummaryViewModel m) {
            	if (!TextUtils.isEmpty(m.getIvAvatar().getValue())) {
            		GlideUtil.getInstance().loadCircleImage(RedPocketDetail.this, v.getIvAvatar(), m.getIvAvatar().getValue());
            	}
            	v.getIvAvatar().setOnClickListener(new View.OnClickListener(){

					@Override
					public void onClick(View view) {
						// Uses the screen model rather than the row model: an HR pocket opens the
						// company page, otherwise the pocket owner's personal page.
						if(model.getIsHr().getValue()){
							UIHelper.intentToCompanyDetail(RedPocketDetail.this, model.getCompanyId().getValue(), false);
						} else {
							new NPFragmentActivity.ActivityLauncher(RedPocketDetail.this, PersonalPageFragment.class).setSerializable("user_id", model.getUserId().getValue()).startActivityForResult(0);
						}

					}
            		
            	});

            	v.getTvTitle().setText(m.getTvTitle().getValue() + "的红包");
            	// isSelf is set by loadData when the result has no amount. With 3 of 10 received,
            	// worth 15 of 50, the detail reads "已领取3/10个 共15/50元".
            	if ( m.getIsSelf().getValue() ){
            		v.getTvDetail().setVisibility(View.VISIBLE);
            		StringBuilder sbDesc = new StringBuilder();
					sbDesc.append("已领取").append(m.getReceivedNumber().getValue()).append("/").append(m.getNumber().getValue())
							.append("个 共").append(m.getReceivedAmount().getValue()).append("/")
							.append(m.getTotalAmount().getValue()).append("元");
            		v.getTvDetail().setText(sbDesc.toString());
            	}else{
            		v.getTvDetail().setVisibility(View.GONE);
            	}
            }
        });

        // Amount row binder, used only when the result carries an amount for the current user.
        viewHolder.getRcList().registerBinder(RedPocketMainSummaryViewHolder.class, RedPocketMainSummaryViewModel.class, new DynamicContentViewHolder.Binder<RedPocketMainSummaryViewHolder, RedPocketMainSummaryViewModel>() {
        	        	
            @Override
            public void bind(RedPocketMainSummaryViewHolder v, final RedPocketMainSummaryViewModel m) {
            	v.getTvSubtitle().setText(m.getTvSubtitle().getValue());
            	
            	// An amount of 0 or less hides both the amount area and its description, so only
            	// the subtitle shows; loadData then puts the sold-out text there.
            	v.getLlAmountArea().setVisibility(((m.getTvAmount().getValue() > 0)?View.VISIBLE:View.GONE));
            	v.getTvPocketDesc().setVisibility(((m.getTvAmount().getValue() > 0)?View.VISIBLE:View.GONE));
            	v.getTvAmount().setText(String.valueOf(m.getTvAmount().getValue()));
            	// isHr picks both the button label and its target: the company page, or the wallet
            	// web page.
            	if(model.getIsHr().getValue()){
            		v.getTvMoreBtn().setText("了解" + m.getFromInfo().getValue());
            		v.getTvMoreBtn().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        	UIHelper.intentToCompanyDetail(RedPocketDetail.this, model.getCompanyId().getValue(), false);
                        }
                    });
            	}else{
                	v.getTvMoreBtn().setText("钱包查看");
                	v.getTvMoreBtn().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        	StringBuilder sb = new StringBuilder();
                        	// The wallet URL joins the server domain, a fixed path and the stored
                        	// "c_uid" value, which falls back to "0" when missing.
                        	sb.append(ServerConfig.getServerDomain()).append("client/wallet/record").append("?user_id=").append(sp.getSp().getString("c_uid", "0"));
                            WebView.actionStart(RedPocketDetail.this,"钱包",sb.toString(),null);
                            UIHelper.myTransitionShow(RedPocketDetail.this, 1);                                            
                        }
                    });
            	}
            }

        });

        // Receiver row binder. Unlike the top row, its avatar opens the profile of that row's own
        // user id.
        viewHolder.getRcList().registerBinder(RedPocketPersonalSummaryViewHolder.class, RedPocketPersonalSummaryViewModel.class, new DynamicContentViewHolder.Binder<RedPocketPersonalSummaryViewHolder, RedPocketPersonalSummaryViewModel>() {
        	        	
            @Override
            public void bind(RedPocketPersonalSummaryViewHolder v, final RedPocketPersonalSummaryViewModel m) {
            	if (!TextUtils.isEmpty(m.getIvAvatar().getValue())) {
            		GlideUtil.getInstance().loadCircleImage(RedPocketDetail.this, v.getIvAvatar(), m.getIvAvatar().getValue());
            	}
            	v.getTvUserName().setText(m.getTvUserName().getValue());
            	v.getTvOrganization().setText(m.getTvOrganization().getValue());
            	v.getTvAmount().setText(m.getTvAmount().getValue() + "元");
            	v.getIvAvatar().setOnClickListener(new View.OnClickListener(){

					@Override
					public void onClick(View view) {
						new NPFragmentActivity.ActivityLauncher(RedPocketDetail.this, PersonalPageFragment.class).setSerializable("user_id", m.getUserId().getValue()).startActivityForResult(0);
						
					}
            		
            	});
            }
        });


        // Called after every binder is registered, so each row type in the loaded list has a
        // binder.
        loadData();
    }

	@Override
    protected void onResume() {
        super.onResume();

        // The model is bound on every resume and unbound on every pause, so updates reach the
        // views only while the activity is in the foreground.
        viewHolder.bindViewModel(model);
    }

    @Override
    protected void onPause() {
        super.onPause();
        viewHolder.unbindViewModel();
    }



	private void goBack(){
		finish();
	}
	
    private void loadData(){

    	// The request carries only the pocket id read in onCreate.
    	ReceiveRedPackageMessage msg = new ReceiveRedPackageMessage(redPocketId);

    	BaseManager.postRequest(msg, new BaseManager.ResultReceiver<ReceiveRedPackageMessage>() {
    		 @Override
             public void receiveResult(Boolean success, ErrorCode errorCode, String errorMessage, ReceiveRedPackageMessage result) {
                 // On failure only a toast is shown and the model is left as it was, so the list
                 // keeps its previous rows or stays empty.
                 if (success) {
                	 List<Object> list = new ArrayList<>();
                	 RedPocketTopSummaryViewModel topModel = RedPocketTopSummaryViewModel.fromModel(result.getRedPackage());
                	 // A null amount is the owner's view: the top row shows counts and totals, and
                	 // receiver rows follow it.
                	 topModel.setIsSelf(result.getAmount() == null);
                	 list.add(topModel);
                	 if(result.getAmount() == null){
                		 List<UserPackageItem> items = result.getItems();
                		 for(UserPackageItem item : items) {
                			 RedPocketPersonalSummaryViewModel pModel = RedPocketPersonalSummaryViewModel.fromModel(item);
                			 list.add(pModel);
                		 }
                	 }else{
                		 RedPocketMainSummaryViewModel m = new RedPocketMainSummaryViewModel();
                		 m.setTvAmount(result.getAmount());
                		 m.setFromInfo(result.getRedPackage().getFromInfo());
                		 // A positive amount shows the pocket title. An amount of 0 shows the
                		 // sold-out message in place of the hidden amount.
                		 m.setTvSubtitle((result.getAmount() > 0) ? result.getRedPackage().getTitle() : "(ToT) 手慢了，红包已被抢完");
                		 list.add(m);
                	 }
                	 
                	 // Only a non-null, positive company id marks the pocket as from HR. Otherwise
                	 // isHr is false and companyId keeps its previous value.
                	 if(result.getRedPackage().getCompanyId() != null && result.getRedPackage().getCompanyId() > 0){
                		 model.setIsHr(true);
                		 model.setCompanyId(result.getRedPackage().getCompanyId());
                	 }else{
                		 model.setIsHr(false);
                	 }
                	 model.setUserId(result.getRedPackage().getUserId());
                	 // Set after isHr, companyId and userId, so rows bound from this list read
                	 // this pocket's values in their click handlers.
                	 model.getRcList().setList(list);
                 } else {
                     toast(errorMessage);
                 }
             }


    	});

    	
	}
}
