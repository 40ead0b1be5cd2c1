/*
 * Holds the state of the personal page: twenty-five BehaviorSubjects for single values and five
 * nested view models for the header, the three lists and the placeholder area. Each single-value
 * setter pushes through onNext, so current subscribers see the change and later subscribers get
 * the latest value. The nested setters instead replace the reference, which PersonalPageViewHolder
 * picks up only on its next bindViewModel. All nested models are created with the object, so their
 * getters return non-null objects unless a setter or subclass stores null.
 */
package com.obnotro.generatedUI.view.teacher;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.obnotro.generatedUI.view.base.ListViewModel;
import com.obnotro.generatedUI.view.shared.NavigationBarViewModel;

import rx.subjects.BehaviorSubject;

public class PersonalPageViewModel extends BaseViewModel {
    /**
     * Subjects are created without a default, so a subscriber that arrives before the first set
     * receives nothing until a value is pushed.
     */
    protected BehaviorSubject<String> portrait = BehaviorSubject.create();
    protected BehaviorSubject<String> name = BehaviorSubject.create();
    /**
     * Numbers are pushed exactly as given with no formatting or range check; for example,
     * setPraiseRate(95) emits 95 to subscribers of getPraiseRate.
     */
    protected BehaviorSubject<Integer> grade = BehaviorSubject.create();
    protected BehaviorSubject<Boolean> isFavorite = BehaviorSubject.create();
    protected BehaviorSubject<Integer> fans = BehaviorSubject.create();
    protected BehaviorSubject<Integer> answers = BehaviorSubject.create();
    protected BehaviorSubject<Integer> praiseRate = BehaviorSubject.create();
    protected BehaviorSubject<String> companyLogo = BehaviorSubject.create();
    protected BehaviorSubject<String> companyName = BehaviorSubject.create();
    protected BehaviorSubject<String> industryName = BehaviorSubject.create();
    protected BehaviorSubject<String> city = BehaviorSubject.create();
    protected BehaviorSubject<String> cityIcon = BehaviorSubject.create();
    protected BehaviorSubject<String> slogan = BehaviorSubject.create();
    protected BehaviorSubject<String> honorTitle = BehaviorSubject.create();
    protected BehaviorSubject<String> honorEdit = BehaviorSubject.create();
    protected BehaviorSubject<String> goodAtTitle = BehaviorSubject.create();
    protected BehaviorSubject<String> goodAtEdit = BehaviorSubject.create();
    protected BehaviorSubject<String> selfIntroduceTitle = BehaviorSubject.create();
    protected BehaviorSubject<String> selfIntroduceEdit = BehaviorSubject.create();
    protected BehaviorSubject<String> selfIntroduceContent = BehaviorSubject.create();
    protected BehaviorSubject<String> discussTitle = BehaviorSubject.create();
    protected BehaviorSubject<String> moreDiscuss = BehaviorSubject.create();
    protected BehaviorSubject<String> torchHint = BehaviorSubject.create();
    protected BehaviorSubject<String> torchImage = BehaviorSubject.create();
    /**
     * Any Integer is accepted; no set of allowed states is enforced here.
     */
    protected BehaviorSubject<Integer> torchState = BehaviorSubject.create();

    /**
     * Nested models are created here, so PersonalPageViewHolder.bindViewModel has an object to
     * pass to each nested holder even if no setter is ever called.
     */
    protected NavigationBarViewModel header = new NavigationBarViewModel();
    protected ListViewModel honorList = new ListViewModel();
    protected ListViewModel goodAtList = new ListViewModel();
    protected ListViewModel discussList = new ListViewModel();
    protected NoDiscussViewModel noDiscussArea = new NoDiscussViewModel();

    /**
     * Returning the subject itself lets callers subscribe for the current and future values, and
     * also lets them push values with onNext without going through the setter.
     */
    public BehaviorSubject<String> getPortrait() {
        return portrait;
    }

    /**
     * Every call emits, even when the value equals the current one; there is no check for
     * duplicates.
     */
    public void setPortrait(String portrait) {
        this.portrait.onNext(portrait);
    }

    public BehaviorSubject<String> getName() {
        return name;
    }

    public void setName(String name) {
        this.name.onNext(name);
    }

    public BehaviorSubject<Integer> getGrade() {
        return grade;
    }

    public void setGrade(Integer grade) {
        this.grade.onNext(grade);
    }

    public BehaviorSubject<Boolean> getIsFavorite() {
        return isFavorite;
    }

    /**
     * Stores a Boolean, while the matching view in PersonalPageViewHolder is a Button; nothing in
     * this class links the two.
     */
    public void setIsFavorite(Boolean isFavorite) {
        this.isFavorite.onNext(isFavorite);
    }

    public BehaviorSubject<Integer> getFans() {
        return fans;
    }

    public void setFans(Integer fans) {
        this.fans.onNext(fans);
    }

    public BehaviorSubject<Integer> getAnswers() {
        return answers;
    }

    public void setAnswers(Integer answers) {
        this.answers.onNext(answers);
    }

    public BehaviorSubject<Integer> getPraiseRate() {
        return praiseRate;
    }

    public void setPraiseRate(Integer praiseRate) {
        this.praiseRate.onNext(praiseRate);
    }

    public BehaviorSubject<String> getCompanyLogo() {
        return companyLogo;
    }

    public void setCompanyLogo(String companyLogo) {
        this.companyLogo.onNext(companyLogo);
    }

    public BehaviorSubject<String> getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName.onNext(companyName);
    }

    public BehaviorSubject<String> getIndustryName() {
        return industryName;
    }

    public void setIndustryName(String industryName) {
        this.industryName.onNext(industryName);
    }

    public BehaviorSubject<String> getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city.onNext(city);
    }

    public BehaviorSubject<String> getCityIcon() {
        return cityIcon;
    }

    public void setCityIcon(String cityIcon) {
        this.cityIcon.onNext(cityIcon);
    }

    public BehaviorSubject<String> getSlogan() {
        return slogan;
    }

    public void setSlogan(String slogan) {
        this.slogan.onNext(slogan);
    }

    public BehaviorSubject<String> getHonorTitle() {
        return honorTitle;
    }

    public void setHonorTitle(String honorTitle) {
        this.honorTitle.onNext(honorTitle);
    }

    public BehaviorSubject<String> getHonorEdit() {
        return honorEdit;
    }

    public void setHonorEdit(String honorEdit) {
        this.honorEdit.onNext(honorEdit);
    }

    public BehaviorSubject<String> getGoodAtTitle() {
        return goodAtTitle;
    }

    public void setGoodAtTitle(String goodAtTitle) {
        this.goodAtTitle.onNext(goodAtTitle);
    }

    public BehaviorSubject<String> getGoodAtEdit() {
        return goodAtEdit;
    }

    public void setGoodAtEdit(String goodAtEdit) {
        this.goodAtEdit.onNext(goodAtEdit);
    }

    public BehaviorSubject<String> getSelfIntroduceTitle() {
        return selfIntroduceTitle;
    }

    public void setSelfIntroduceTitle(String selfIntroduceTitle) {
        this.selfIntroduceTitle.onNext(selfIntroduceTitle);
    }

    public BehaviorSubject<String> getSelfIntroduceEdit() {
        return selfIntroduceEdit;
    }

    public void setSelfIntroduceEdit(String selfIntroduceEdit) {
        this.selfIntroduceEdit.onNext(selfIntroduceEdit);
    }

    public BehaviorSubject<String> getSelfIntroduceContent() {
        return selfIntroduceContent;
    }

    public void setSelfIntroduceContent(String selfIntroduceContent) {
        this.selfIntroduceContent.onNext(selfIntroduceContent);
    }

    public BehaviorSubject<String> getDiscussTitle() {
        return discussTitle;
    }

    public void setDiscussTitle(String discussTitle) {
        this.discussTitle.onNext(discussTitle);
    }

    public BehaviorSubject<String> getMoreDiscuss() {
        return moreDiscuss;
    }

    public void setMoreDiscuss(String moreDiscuss) {
        this.moreDiscuss.onNext(moreDiscuss);
    }

    public BehaviorSubject<String> getTorchHint() {
        return torchHint;
    }

    public void setTorchHint(String torchHint) {
        this.torchHint.onNext(torchHint);
    }

    public BehaviorSubject<String> getTorchImage() {
        return torchImage;
    }

    public void setTorchImage(String torchImage) {
        this.torchImage.onNext(torchImage);
    }

    public BehaviorSubject<Integer> getTorchState() {
        return torchState;
    }

    public void setTorchState(Integer torchState) {
        this.torchState.onNext(torchState);
    }

    public NavigationBarViewModel getHeader() {
        return header;
    }

    /**
     * Replaces the object rather than pushing into it, so subscriptions made on the old header's
     * subjects keep watching the old object.
     */
    public void setHeader(NavigationBarViewModel header) {
        this.header = header;
    }

    public ListViewModel getHonorList() {
        return honorList;
    }

    /**
     * Same replacement rule as setHeader; a list holder already bound keeps the previous
     * ListViewModel until it is bound again.
     */
    public void setHonorList(ListViewModel honorList) {
        this.honorList = honorList;
    }

    public ListViewModel getGoodAtList() {
        return goodAtList;
    }

    public void setGoodAtList(ListViewModel goodAtList) {
        this.goodAtList = goodAtList;
    }

    public ListViewModel getDiscussList() {
        return discussList;
    }

    public void setDiscussList(ListViewModel discussList) {
        this.discussList = discussList;
    }

    public NoDiscussViewModel getNoDiscussArea() {
        return noDiscussArea;
    }

    /**
     * Same replacement rule; subscribers of the old placeholder model's subjects are not moved to
     * the new one.
     */
    public void setNoDiscussArea(NoDiscussViewModel noDiscussArea) {
        this.noDiscussArea = noDiscussArea;
    }
}
