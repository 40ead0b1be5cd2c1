/*
 * Holds a user panel's displayed values as string BehaviorSubjects; each setter pushes with onNext
 * and each getter returns the subject for observers. fromModel builds a new instance from a Resume
 * and applyFrom refreshes an existing one. Both copy just the finish rate, photo and real name.
 * Sex icon, sex and university stay without a value unless their setters are called.
 */
package com.obnotro.generatedUI.view.qaa;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.ralvilia.generatedAPI.API.model.Resume;

import rx.subjects.BehaviorSubject;

public class UserPanelViewModel extends BaseViewModel {
    protected BehaviorSubject<String> completePercent;
    protected BehaviorSubject<String> portrait;
    protected BehaviorSubject<String> name;
    protected BehaviorSubject<String> sexIcon;
    protected BehaviorSubject<String> sex;
    protected BehaviorSubject<String> university;

    /**
     * No subject has a default, so a subscriber to, for example, getUniversity after fromModel
     * receives nothing until setUniversity runs.
     */
    public UserPanelViewModel() {
        completePercent = BehaviorSubject.create();
        portrait = BehaviorSubject.create();
        name = BehaviorSubject.create();
        sexIcon = BehaviorSubject.create();
        sex = BehaviorSubject.create();
        university = BehaviorSubject.create();
    }

    public BehaviorSubject<String> getCompletePercent() {
        return completePercent;
    }

    public void setCompletePercent(String completePercent) {
        this.completePercent.onNext(completePercent);
    }

    public BehaviorSubject<String> getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait.onNext(portrait);
    }

    public BehaviorSubject<String> getName() {
        return name;
    }

    public void setName(String name) {
        this.name.onNext(name);
    }

    public BehaviorSubject<String> getSexIcon() {
        return sexIcon;
    }

    public void setSexIcon(String sexIcon) {
        this.sexIcon.onNext(sexIcon);
    }

    public BehaviorSubject<String> getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex.onNext(sex);
    }

    public BehaviorSubject<String> getUniversity() {
        return university;
    }

    public void setUniversity(String university) {
        this.university.onNext(university);
    }

    public static UserPanelViewModel fromModel(Resume resume) {
        UserPanelViewModel model = new UserPanelViewModel();
        // The rate is passed on unchanged from the Resume, with no formatting into a percentage
        // here.
        model.setCompletePercent(resume.getResume_finish_rate());
        model.setPortrait(resume.getMyPhoto());
        model.setName(resume.getReal_name());
        return model;
    }

    public void applyFrom(Resume resume) {
        // The order matches fromModel, so on an observed instance the three subjects emit in turn:
        // percent, then portrait, then name.
        setCompletePercent(resume.getResume_finish_rate());
        setPortrait(resume.getMyPhoto());
        setName(resume.getReal_name());
    }
}
