/*
 * Holds the text of one summary card as four RxJava BehaviorSubjects, one for each view in
 * CreateClubSummaryViewHolder. Each setter pushes its value with onNext, and a BehaviorSubject
 * replays its latest value to anyone who subscribes later, so a setter may run before or after the
 * view subscribes.
 */
package com.obnotro.generatedUI.view.club;

import com.obnotro.generatedUI.view.base.BaseViewModel;

import rx.subjects.BehaviorSubject;

public class CreateClubSummaryViewModel extends BaseViewModel {

    //create_type_school.icon
    protected BehaviorSubject<String> ivCreateIcon = BehaviorSubject.create();

    /**
     * Created without a default value, so subscribers get nothing until setIvCreateIcon is first
     * called; the icon is carried as a String.
     */
    public BehaviorSubject<String> getIvCreateIcon() {
        return ivCreateIcon;
    }

    public void setIvCreateIcon(String ivCreateIcon) {

        this.ivCreateIcon.onNext(ivCreateIcon);

    }

    //create_type_school.title
    protected BehaviorSubject<String> tvTitle = BehaviorSubject.create();

    public BehaviorSubject<String> getTvTitle() {
        return tvTitle;
    }

    public void setTvTitle(String tvTitle) {

        this.tvTitle.onNext(tvTitle);

    }

    //create_type_school.content_first
    protected BehaviorSubject<String> tvContentFirst = BehaviorSubject.create();

    public BehaviorSubject<String> getTvContentFirst() {
        return tvContentFirst;
    }

    public void setTvContentFirst(String tvContentFirst) {

        this.tvContentFirst.onNext(tvContentFirst);

    }

    //create_type_school.content_second
    protected BehaviorSubject<String> tvContentSecond = BehaviorSubject.create();

    public BehaviorSubject<String> getTvContentSecond() {
        return tvContentSecond;
    }

    public void setTvContentSecond(String tvContentSecond) {

        this.tvContentSecond.onNext(tvContentSecond);

    }

}
