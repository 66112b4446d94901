package com.tellelin.eduplus.activities.filterbook;

import com.tellelin.eduplus.mvp.BasePresenterImpl;

public class FilterBookPresenter extends BasePresenterImpl<FilterBookContract.View>
    implements FilterBookContract.Presenter{

}
