/*
 * Shows the student's class membership and lets them request to join a class by its number. On
 * creation every section is hidden and the presenter is asked for the student's class status. The
 * answer decides whether the class details panel or the join form appears, and a joined student
 * triggers a second request for the class details. The join button is wired only when the form is
 * editable. A successful join switches the form into the same waiting state as a pending request.
 */
package com.tellelin.eduplus.activities.myclass;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tellelin.baselibrary.model.EduResponse;
import com.tellelin.baselibrary.view.SimpleToolBar;
import com.tellelin.eduplus.R;
import com.tellelin.eduplus.beans.ClassInfo;
import com.tellelin.eduplus.beans.ClassStudent;
import com.tellelin.eduplus.mvp.MVPBaseActivity;
import com.wizchen.topmessage.TopMessageManager;

public class MyclassActivity extends MVPBaseActivity<MyclassContract.View, MyclassPresenter>
        implements MyclassContract.View {

    @BindView(R.id.toolbar)
    SimpleToolBar toolbar;
    @BindView(R.id.btn_class_name)
    Button btnClassName;
    @BindView(R.id.tv_class_name)
    TextView tvClassName;
    @BindView(R.id.tv_class_number)
    TextView tvClassNumber;
    @BindView(R.id.tv_school)
    TextView tvSchool;
    @BindView(R.id.tv_sum_person)
    TextView tvSumPerson;
    @BindView(R.id.tv_create_person)
    TextView tvCreatePerson;
    @BindView(R.id.edit_class_name)
    EditText editClassName;
    @BindView(R.id.btn_join_class)
    Button btnJoinClass;
    @BindView(R.id.cc_add_myclass)
    ConstraintLayout ccAddMyclass;
    @BindView(R.id.cc_myclassinfo)
    ConstraintLayout ccMyclassinfo;
    @BindView(R.id.iv_tishi)
    TextView ivtishi;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myclass);
        ButterKnife.bind(this);

        toolbar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // All three sections start hidden, so nothing shows until the status response picks one.
        ccAddMyclass.setVisibility(View.GONE);
        ccMyclassinfo.setVisibility(View.GONE);
        ivtishi.setVisibility(View.GONE);
        mPresenter.getClassStudentInfo();
    }

    @Override
    public void getClassStudentInfoSuccess(EduResponse<ClassStudent> response) {
        // Status "1" means joined, "2" a rejected request and "3" a request awaiting the teacher;
        // any other status leaves every section hidden. Code "-4" is treated as having no class
        // yet and shows an empty join form.
        if (response.getCode().equals("1")) {
            String status = response.getData().getStatus();
            if (status.equals("1")) {
                ccAddMyclass.setVisibility(View.GONE);
                ccMyclassinfo.setVisibility(View.VISIBLE);
                // The class details are fetched in a second request, using the class id from this
                // response.
                mPresenter.getClassInfo(response.getData().getClassId());
            } else if (status.equals("2")) {
                ccAddMyclass.setVisibility(View.VISIBLE);
                ivtishi.setVisibility(View.VISIBLE);
                // Tells the student the request was rejected and asks them to apply again; the
                // form stays editable.
                ivtishi.setText("申请被驳回请重新申请");
                initJoinClassButton();
            } else if (status.equals("3")) {
                // Prefills the requested class number and locks the form, with the button hidden
                // and no listener attached, so a pending request cannot be sent twice.
                editClassName.setText(response.getData().getClassNo());
                ccAddMyclass.setVisibility(View.VISIBLE);
                ivtishi.setVisibility(View.VISIBLE);
                ivtishi.setText("申请加入班级成功请等待老师审核！");
                btnJoinClass.setVisibility(View.GONE);
                editClassName.setEnabled(false);
            }
        } else if (response.getCode().equals("-4")) {
            ccAddMyclass.setVisibility(View.VISIBLE);
            ccMyclassinfo.setVisibility(View.GONE);
            initJoinClassButton();
        } else {
            ToastUtils.showShort(response.getMsg());
        }

    }

    /**
     * Attaches the join action; it is called only for the rejected and no-class cases.
     */
    public void initJoinClassButton() {
        btnJoinClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String classNo = editClassName.getText().toString();
                // An empty class number shows a warning and opens the keyboard on the field
                // instead of sending a request.
                if (TextUtils.isEmpty(classNo)) {
                    TopMessageManager.showWarning("请输入班级编号");
                    KeyboardUtils.showSoftInput(editClassName);
                } else {
                    mPresenter.joinClass(classNo);
                }
            }
        });
    }

    @Override
    public void getClassInfoSuccess(EduResponse<ClassInfo> response) {
        if (response.getCode().equals("1")) {
            // The class name fills both the header button and the details row.
            btnClassName.setText(response.getData().getClassName());
            tvClassName.setText(response.getData().getClassName());
            tvClassNumber.setText(response.getData().getClassNo());
            tvSchool.setText(response.getData().getSchoolName());
            tvSumPerson.setText(response.getData().getStudentNumber());
            tvCreatePerson.setText(response.getData().getHeadmasterName());
        } else {
            TopMessageManager.showError(response.getMsg());
        }
    }

    @Override
    public void joinClassSuccess(EduResponse<String> response) {
        if (response.getCode().equals("1")) {
            // Within a code of "1", data "1" means the request was recorded. Any other data is
            // reported as an unknown class number, and the form stays usable for another try.
            if (response.getData().equals("1")) {
                TopMessageManager.showSuccess("加入班级成功，请等待老师审核");
                ivtishi.setVisibility(View.VISIBLE);
                ivtishi.setText("申请加入班级成功请等待老师审核！");
                btnJoinClass.setVisibility(View.GONE);
                editClassName.setEnabled(false);
            } else {
                TopMessageManager.showError("班级编号不存在，请检查是否正确");
            }
        } else {
            ToastUtils.showShort(response.getMsg());
        }
    }
}
