package com.tellelin.eduplus.activities.filterbook;

import com.tellelin.eduplus.mvp.BasePresenter;
import com.tellelin.eduplus.mvp.BaseView;

public class FilterBookContract {
  interface View extends BaseView {
  }

  interface Presenter extends BasePresenter<View> {
  }
}
