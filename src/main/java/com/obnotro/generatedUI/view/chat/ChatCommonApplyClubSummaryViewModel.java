/*
 * Holds the state of a club application card as one BehaviorSubject per field, so bound observers
 * get the latest value and each later change. fromModel builds a new instance from a ClubBasic,
 * while applyFrom pushes the same fields into an existing instance. Both copy only admin id, club
 * id, club name and the validation question, so answer, isAdmin and the two button texts keep
 * whatever was set before.
 */
package com.obnotro.generatedUI.view.chat;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.ralvilia.generatedAPI.API.model.ClubBasic;

import rx.subjects.BehaviorSubject;

public class ChatCommonApplyClubSummaryViewModel extends  BaseViewModel {
    /**
     * Each subject starts empty, so a subscriber receives nothing for a field until its setter
     * runs.
     */
    protected BehaviorSubject<Long> adminId = BehaviorSubject.create();

    public BehaviorSubject<Long> getAdminId() {
        return this.adminId;
    }
    public void setAdminId(Long adminId) {
        // Each setter emits even when the value is unchanged, since a BehaviorSubject does not
        // drop repeats.
        this.adminId.onNext(adminId);
    }

    protected BehaviorSubject<Long> clubId = BehaviorSubject.create();

    public BehaviorSubject<Long> getClubId() {
        return this.clubId;
    }
    public void setClubId(Long clubId) {
        this.clubId.onNext(clubId);
    }

    protected BehaviorSubject<String> clubName = BehaviorSubject.create();

    public BehaviorSubject<String> getClubName() {
        return this.clubName;
    }
    public void setClubName(String clubName) {
        this.clubName.onNext(clubName);
    }

    protected BehaviorSubject<String> question = BehaviorSubject.create();

    public BehaviorSubject<String> getQuestion() {
        return this.question;
    }
    public void setQuestion(String question) {
        this.question.onNext(question);
    }

    protected BehaviorSubject<String> answer = BehaviorSubject.create();

    public BehaviorSubject<String> getAnswer() {
        return this.answer;
    }
    public void setAnswer(String answer) {
        this.answer.onNext(answer);
    }

    protected BehaviorSubject<Boolean> isAdmin = BehaviorSubject.create();

    public BehaviorSubject<Boolean> getIsAdmin() {
        return this.isAdmin;
    }
    public void setIsAdmin(Boolean isAdmin) {
        this.isAdmin.onNext(isAdmin);
    }

    protected BehaviorSubject<String> tvReject = BehaviorSubject.create();

    public BehaviorSubject<String> getTvReject() {
        return this.tvReject;
    }
    public void setTvReject(String tvReject) {
        this.tvReject.onNext(tvReject);
    }

    protected BehaviorSubject<String> tvAccept = BehaviorSubject.create();

    public BehaviorSubject<String> getTvAccept() {
        return this.tvAccept;
    }
    public void setTvAccept(String tvAccept) {
        this.tvAccept.onNext(tvAccept);
    }


    /**
     * A null ClubBasic throws at the first getter call.
     */
    public static ChatCommonApplyClubSummaryViewModel fromModel(ClubBasic o){ 
        ChatCommonApplyClubSummaryViewModel m = new ChatCommonApplyClubSummaryViewModel();
        m.setAdminId(o.getAdminId());
        m.setClubId(o.getClubId());
        m.setClubName(o.getClubName());
        m.setQuestion(o.getValidateQuestion());
        return m;
    }
    /**
     * Unlike fromModel, keeps the same subject instances, so holders bound earlier receive the new
     * values without rebinding.
     */
    public void applyFrom(ClubBasic o){ 
        this.setAdminId(o.getAdminId());
        this.setClubId(o.getClubId());
        this.setClubName(o.getClubName());
        this.setQuestion(o.getValidateQuestion());
    }
 }
