/*
 * Presenter for the Accuratedrill contract, with no behaviour beyond what BasePresenterImpl gives
 * it.
 */
package com.tellelin.eduplus.fragments.accuratedrill;

import com.tellelin.eduplus.mvp.BasePresenterImpl;

public class AccuratedrillPresenter
        extends BasePresenterImpl<AccuratedrillContract.View>
        implements AccuratedrillContract.Presenter {
}
