package com.obnotro.generatedUI.view.circle;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.ralvilia.generatedAPI.API.model.Lecture;
import com.ralvilia.generatedAPI.API.model.LectureSpeaker;

import java.util.List;

import rx.subjects.BehaviorSubject;

/**
 * Each lecture field is a BehaviorSubject. A new subscriber gets the latest value at once and then
 * every later one. A subject that was never set emits nothing on subscription.
 */
public class LectureSummaryViewModel extends BaseViewModel {

    protected BehaviorSubject<Long> topicId = BehaviorSubject.create();
        
        protected BehaviorSubject<String> ivBg = BehaviorSubject.create();
        
        /**
         * Raw List, so element types are not checked here and whoever reads it must know what it
         * holds. The same applies to labels.
         */
        protected BehaviorSubject<List> images = BehaviorSubject.create();
    
        protected BehaviorSubject<String> videoThumbUrl = BehaviorSubject.create();
        protected BehaviorSubject<String> ivVideoUrl = BehaviorSubject.create();

    protected BehaviorSubject<Long> speakerUserId = BehaviorSubject.create();
    
        protected BehaviorSubject<String> ivAvatar = BehaviorSubject.create();
        
    
    protected BehaviorSubject<String> tvUserName = BehaviorSubject.create();
    
        protected BehaviorSubject<String> ivBtnVoice = BehaviorSubject.create();
        
        protected BehaviorSubject<Boolean> playing = BehaviorSubject.create();
    
    protected BehaviorSubject<List> labels = BehaviorSubject.create();
    
        protected BehaviorSubject<String> tvTitle = BehaviorSubject.create();
    
    protected BehaviorSubject<String> tvLectureStatus = BehaviorSubject.create();
    
    /**
     * Kept as the raw Long taken from the lecture. No formatting happens in this class.
     */
    protected BehaviorSubject<Long> tvStartTime = BehaviorSubject.create();
    
    protected BehaviorSubject<Integer> tvJoinCount = BehaviorSubject.create();
    
    

    public BehaviorSubject<Long> getTopicId(){
        return topicId;
    }

    /**
     * Like every setter here, this emits even when the value equals the current one, so
     * subscribers can see repeats. The value is forwarded unchanged.
     */
    public void setTopicId(Long value){
        topicId.onNext(value);
    }
    
        public BehaviorSubject<String> getIvBg(){
            return ivBg;
        }
    
        public void setIvBg(String value){
            ivBg.onNext(value);
        }
        
        public BehaviorSubject<List> getImages(){
            return images;
        }
    
        public void setImages(List value){
            images.onNext(value);
        }
        
    
        public BehaviorSubject<String> getVideoThumbUrl(){
            return videoThumbUrl;
        }
    
        public void setVideoThumbUrl(String value){
            videoThumbUrl.onNext(value);
        }
    
        public BehaviorSubject<String> getIvVideoUrl(){
            return ivVideoUrl;
        }
    
        public void setIvVideoUrl(String value){
            ivVideoUrl.onNext(value);
        }

    public BehaviorSubject<Long> getSpeakerUserId(){
        return speakerUserId;
    }

    public void setSpeakerUserId(Long value){
        speakerUserId.onNext(value);
    }
    
        public BehaviorSubject<String> getIvAvatar(){
            return ivAvatar;
        }
    
        public void setIvAvatar(String value){
            ivAvatar.onNext(value);
        }
        
    
    public BehaviorSubject<String> getTvUserName(){
        return tvUserName;
    }

    public void setTvUserName(String value){
        tvUserName.onNext(value);
    }
    
        public BehaviorSubject<String> getIvBtnVoice(){
            return ivBtnVoice;
        }
    
        public void setIvBtnVoice(String value){
            ivBtnVoice.onNext(value);
        }
    
        public BehaviorSubject<Boolean> getPlaying(){
            return playing;
        }
    
        public void setPlaying(Boolean value){
            playing.onNext(value);
        }
        
    public BehaviorSubject<List> getLabels(){
        return labels;
    }

    public void setLabels(List value){
        labels.onNext(value);
    }
    
        public BehaviorSubject<String> getTvTitle(){
            return tvTitle;
        }
    
        public void setTvTitle(String value){
            tvTitle.onNext(value);
        }
        
    public BehaviorSubject<String> getTvLectureStatus(){
        return tvLectureStatus;
    }

    public void setTvLectureStatus(String value){
        tvLectureStatus.onNext(value);
    }
    
    public BehaviorSubject<Long> getTvStartTime(){
        return tvStartTime;
    }

    public void setTvStartTime(Long value){
        tvStartTime.onNext(value);
    }
    
    public BehaviorSubject<Integer> getTvJoinCount(){
        return tvJoinCount;
    }

    public void setTvJoinCount(Integer value){
        tvJoinCount.onNext(value);
    }
    
    
    /**
     * Only the speaker, voice, labels, start time and join count are mapped. topicId, ivBg,
     * images, videoThumbUrl, ivVideoUrl, playing, tvTitle and tvLectureStatus stay empty, and
     * their subscribers receive nothing until those are set.
     */
    public static LectureSummaryViewModel fromModel(Lecture lecture) {
        LectureSummaryViewModel viewModel = new LectureSummaryViewModel();


        LectureSpeaker speaker = firstSpeaker(lecture);
        viewModel.setSpeakerUserId(speaker == null ? null : speaker.getUserId());
        
        viewModel.setTvUserName(speaker == null ? null : speaker.getUserName());
        
        viewModel.setIvBtnVoice(lecture.getVoiceUrl());
        
        viewModel.setLabels(lecture.getLabels());
        
        viewModel.setTvStartTime(lecture.getStartTime());
        
        viewModel.setTvJoinCount(lecture.getJoinCount());
        
        return viewModel;
    }

    /**
     * Pushes the same fields as fromModel into this existing instance, so current subscribers see
     * the new lecture. Unmapped subjects keep whatever they last held. Fields are emitted one at a
     * time, so an observer combining several subjects can briefly see old and new values mixed.
     */
    public void applyFrom(Lecture lecture) {



        LectureSpeaker speaker = firstSpeaker(lecture);
        setSpeakerUserId(speaker == null ? null : speaker.getUserId());
        
        setTvUserName(speaker == null ? null : speaker.getUserName());
        
        setIvBtnVoice(lecture.getVoiceUrl());
        
        setLabels(lecture.getLabels());
        
        setTvStartTime(lecture.getStartTime());
        
        setTvJoinCount(lecture.getJoinCount());
        
    }

    /**
     * The card shows the lecture's first speaker, or none when it has no speakers. The speakers
     * carry no avatar, so ivAvatar stays unset.
     */
    private static LectureSpeaker firstSpeaker(Lecture lecture) {
        return lecture.getSpeakers() == null || lecture.getSpeakers().isEmpty() ? null : lecture.getSpeakers().get(0);
    }
}
