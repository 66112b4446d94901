/*
 * Presenter for this screen, with no methods beyond what the base presenter provides.
 */
package com.tellelin.eduplus.fragments.wrongconsolidate;

import com.tellelin.eduplus.mvp.BasePresenterImpl;

public class WrongConsolidatePresenter extends BasePresenterImpl<WrongConsolidateContract.View> implements WrongConsolidateContract.Presenter {
}
