/*
 * Holds a company card's state as BehaviorSubjects and copies a Company into them. fromModel
 * builds a new instance, and applyFrom updates an existing one and notifies its current
 * subscribers. Both copy the same seven fields: name, industry name, city, benefits list, id,
 * short name and logo. The three single benefit slots are filled only by their own setters;
 * nothing here splits the benefits list into them.
 */
package com.obnotro.generatedUI.view.topic;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.ralvilia.generatedAPI.API.model.Company;

import java.util.List;

import rx.subjects.BehaviorSubject;

public class TopicCompanyViewModel extends BaseViewModel {
    protected BehaviorSubject<String> name = BehaviorSubject.create();
    protected BehaviorSubject<String> industry = BehaviorSubject.create();
    protected BehaviorSubject<String> city = BehaviorSubject.create();
    /**
     * A raw List taken directly from Company.getBenefits; its element type is not checked here.
     */
    protected BehaviorSubject<List> benefits = BehaviorSubject.create();
    protected BehaviorSubject<Long> companyId = BehaviorSubject.create();
    protected BehaviorSubject<String> shortName = BehaviorSubject.create();
    /**
     * These three subjects stay empty after fromModel or applyFrom. Only setBenifitLeft,
     * setBenifitMiddle and setBenifitRight give them values.
     */
    protected BehaviorSubject<String> benifitLeft = BehaviorSubject.create();
    protected BehaviorSubject<String> benifitMiddle = BehaviorSubject.create();
    protected BehaviorSubject<String> benifitRight = BehaviorSubject.create();
    protected BehaviorSubject<String> logo = BehaviorSubject.create();

    public BehaviorSubject<String> getName() {
        return name;
    }

    public void setName(String _value) {
        name.onNext(_value);
    }
    public BehaviorSubject<String> getIndustry() {
        return industry;
    }

    public void setIndustry(String _value) {
        industry.onNext(_value);
    }
    public BehaviorSubject<String> getCity() {
        return city;
    }

    public void setCity(String _value) {
        city.onNext(_value);
    }
    public BehaviorSubject<List> getBenefits() {
        return benefits;
    }

    public void setBenefits(List _value) {
        benefits.onNext(_value);
    }
    public BehaviorSubject<Long> getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long _value) {
        companyId.onNext(_value);
    }
    public BehaviorSubject<String> getShortName() {
        return shortName;
    }

    public void setShortName(String _value) {
        shortName.onNext(_value);
    }
    public BehaviorSubject<String> getBenifitLeft() {
        return benifitLeft;
    }

    public void setBenifitLeft(String _value) {
        benifitLeft.onNext(_value);
    }
    public BehaviorSubject<String> getBenifitMiddle() {
        return benifitMiddle;
    }

    public void setBenifitMiddle(String _value) {
        benifitMiddle.onNext(_value);
    }
    public BehaviorSubject<String> getBenifitRight() {
        return benifitRight;
    }

    public void setBenifitRight(String _value) {
        benifitRight.onNext(_value);
    }
    public BehaviorSubject<String> getLogo() {
        return logo;
    }

    public void setLogo(String _value) {
        logo.onNext(_value);
    }

    /**
     * The industry comes from the company's industry name, not an id. A null Company throws
     * NullPointerException at the first getter.
     */
    public static TopicCompanyViewModel fromModel(Company o) {
        TopicCompanyViewModel m = new TopicCompanyViewModel();
        m.setName(o.getName());
        m.setIndustry(o.getIndustry_name());
        m.setCity(o.getCity());
        m.setBenefits(o.getBenefits());
        m.setCompanyId(o.getCompany_id());
        m.setShortName(o.getShort_name());
        m.setLogo(o.getLogo());
        return m;
    }
    /**
     * Each setter emits at once, so subscribers see the new name before city or logo change. A
     * subscriber that combines several fields may briefly see a mix of two companies.
     */
    public void applyFrom(Company o) {
        setName(o.getName());
        setIndustry(o.getIndustry_name());
        setCity(o.getCity());
        setBenefits(o.getBenefits());
        setCompanyId(o.getCompany_id());
        setShortName(o.getShort_name());
        setLogo(o.getLogo());
    }


}
