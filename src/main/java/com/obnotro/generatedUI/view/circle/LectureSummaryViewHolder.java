package com.obnotro.generatedUI.view.circle;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

/**
 * Holds the child views of one lecture summary row so each is looked up once per holder, not on
 * every bind.
 */
public class LectureSummaryViewHolder extends BaseViewHolder {
    
    View llSummaryContainer;

        ImageView ivBg;
    
    
        ImageView ivVideoUrl;
    
    ImageView ivAvatar;
    
    TextView tvUserName;
    
    
        ImageView ivBtnVoice;
        
        View flLabelsContainer;
    
    TextView tvTitle;
    
        View vCurrentProgress;
    
    TextView tvLectureStatus;
    
    TextView tvStartTime;
    
    TextView tvJoinCount;
    

    /**
     * Each findViewById returns null when the inflated layout lacks that id. A typed cast throws
     * ClassCastException if the id belongs to a different widget class.
     */
    public LectureSummaryViewHolder(Context context, View itemView) {
        super(context, itemView);
        // The two containers and the progress view are kept as plain View, so their layout class
        // can change without touching this holder.
        llSummaryContainer = itemView.findViewById(R.id.ll_summary_container);
        
            ivBg = (ImageView) itemView.findViewById(R.id.iv_bg);
        
        
            ivVideoUrl = (ImageView) itemView.findViewById(R.id.iv_video_url);
        
            
        ivAvatar = (ImageView) itemView.findViewById(R.id.iv_avatar);
        
        tvUserName = (TextView) itemView.findViewById(R.id.tv_user_name);
        
            ivBtnVoice = (ImageView) itemView.findViewById(R.id.iv_btn_voice);
            
            flLabelsContainer = itemView.findViewById(R.id.fl_labels_container);
        
        tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        
            vCurrentProgress = itemView.findViewById(R.id.v_current_progress);
        
        tvLectureStatus = (TextView) itemView.findViewById(R.id.tv_lecture_status);
        
        tvStartTime = (TextView) itemView.findViewById(R.id.tv_start_time);
        
        tvJoinCount = (TextView) itemView.findViewById(R.id.tv_join_count);
        
    }

    public View getLlSummaryContainer(){
        return llSummaryContainer;
    }

        public ImageView getIvBg(){
            return ivBg;
        }
    
        public ImageView getIvVideoUrl(){
            return ivVideoUrl;
        }
    
        public ImageView getIvAvatar(){
            return ivAvatar;
        }
    
        public TextView getTvUserName(){
            return tvUserName;
        }
    
        public ImageView getIvBtnVoice(){
            return ivBtnVoice;
        }
            
        public View getFlLabelsContainer(){
            return flLabelsContainer;
        }
    
        public TextView getTvTitle(){
            return tvTitle;
        }
    
        public View getVCurrentProgress(){
            return vCurrentProgress;
        }
    
        public TextView getTvLectureStatus(){
            return tvLectureStatus;
        }
    
        public TextView getTvStartTime(){
            return tvStartTime;
        }
    
        public TextView getTvJoinCount(){
            return tvJoinCount;
        }
    
    @Override
    public void bindViewModel(Object viewModel) {
        // Only a LectureSummaryViewModel is accepted here. Any other view model makes this cast
        // throw ClassCastException.
        LectureSummaryViewModel lectureSummaryViewModel = (LectureSummaryViewModel)viewModel;
        
        
    }
}
