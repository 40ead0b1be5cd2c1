/*
 * Common base for the guide pages: it holds the two callbacks the host activity installs and an
 * age value that the host reads and writes directly. Each subclass implements onPageSelected,
 * which the host calls when its page becomes current.
 */
package com.ralvilia.app.ui.wish;

import com.ralvilia.app.ui.BaseFragment;

public abstract class WishGuidePageBase extends BaseFragment
{
    protected WishGuideClickListener clickListener;
    protected AcceptWishesListener acceptWishesListener;
    /**
     * Set from outside by WishGuide on the last page; no setter exists.
     */
    protected int selectedAge;

    public int getSelectedAge() {
        return selectedAge;
    }

    public abstract void onPageSelected();

    public void setClickListener(WishGuideClickListener clickListener){
        this.clickListener = clickListener;
    }

    public void setAcceptWishesListener(AcceptWishesListener acceptWishesListener){
        this.acceptWishesListener = acceptWishesListener;
    }

    public interface WishGuideClickListener{
        public void onGuideBtnClick();
    }

    public interface AcceptWishesListener{
        public void onWishesAccepted();
    }
}
