/*
 * Connects MyclassActivity's view fields to their layout views and clears them again. The
 * constructor looks up each id under a root view and assigns it to the matching field. Unbind
 * reverses this once, after which the activity's view fields are null.
 */
package com.tellelin.eduplus.activities.myclass;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellelin.baselibrary.view.SimpleToolBar;
import com.tellelin.eduplus.R;

public class MyclassActivity_ViewBinding implements Unbinder {
    private MyclassActivity target;

    @UiThread
    public MyclassActivity_ViewBinding(MyclassActivity target) {
        // With no explicit root, the window's decor view is searched, which covers the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyclassActivity_ViewBinding(MyclassActivity target, View source) {
        this.target = target;

        // Each lookup finds the id and casts it to the field's type. The quoted field name goes
        // into the error raised when the view is missing or has another type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", SimpleToolBar.class);
        target.btnClassName = Utils.findRequiredViewAsType(source, R.id.btn_class_name, "field 'btnClassName'", Button.class);
        target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tvClassName'", TextView.class);
        target.tvClassNumber = Utils.findRequiredViewAsType(source, R.id.tv_class_number, "field 'tvClassNumber'", TextView.class);
        target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tvSchool'", TextView.class);
        target.tvSumPerson = Utils.findRequiredViewAsType(source, R.id.tv_sum_person, "field 'tvSumPerson'", TextView.class);
        target.tvCreatePerson = Utils.findRequiredViewAsType(source, R.id.tv_create_person, "field 'tvCreatePerson'", TextView.class);
        target.editClassName = Utils.findRequiredViewAsType(source, R.id.edit_class_name, "field 'editClassName'", EditText.class);
        target.btnJoinClass = Utils.findRequiredViewAsType(source, R.id.btn_join_class, "field 'btnJoinClass'", Button.class);
        target.ccAddMyclass = Utils.findRequiredViewAsType(source, R.id.cc_add_myclass, "field 'ccAddMyclass'", ConstraintLayout.class);
        target.ccMyclassinfo = Utils.findRequiredViewAsType(source, R.id.cc_myclassinfo, "field 'ccMyclassinfo'", ConstraintLayout.class);
        target.ivtishi = Utils.findRequiredViewAsType(source, R.id.iv_tishi, "field 'ivtishi'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyclassActivity target = this.target;
        // A second unbind fails here because the first one already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so this binding no longer holds
        // the activity.
        this.target = null;

        // Nulls every bound field so the activity keeps no references to its views.
        target.toolbar = null;
        target.btnClassName = null;
        target.tvClassName = null;
        target.tvClassNumber = null;
        target.tvSchool = null;
        target.tvSumPerson = null;
        target.tvCreatePerson = null;
        target.editClassName = null;
        target.btnJoinClass = null;
        target.ccAddMyclass = null;
        target.ccMyclassinfo = null;
        target.ivtishi = null;
    }
}
