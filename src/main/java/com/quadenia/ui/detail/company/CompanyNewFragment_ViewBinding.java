/*
 * Connects CompanyNewFragment's view fields and click methods to views in its inflated layout, and
 * undoes that in unbind. The constructor finds each view by id, casts it into the fragment's
 * field, and for the five clickable views also keeps the view in a field and installs a
 * DebouncingOnClickListener that forwards to the matching method. unbind nulls target first, so a
 * second call throws IllegalStateException; it then clears the fragment's fields and removes the
 * listeners.
 */
package com.quadenia.ui.detail.company;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadenia.R;

public class CompanyNewFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; null after unbind, which is how a repeat unbind is detected.
     */
    private CompanyNewFragment target;

    /**
     * Kept so unbind can still reach the clickable views after the fragment's own fields are
     * nulled; the five pair with license, delete, clear, clear2 and createCompany.
     */
    private View view2131296609;
    private View view2131296582;
    private View view2131296577;
    private View view2131296578;
    private View view2131296346;

    @UiThread
    public CompanyNewFragment_ViewBinding(final CompanyNewFragment target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method, and it is used in the error if the
        // view is missing or has the wrong type.
        view = Utils.findRequiredView(source, R.id.iv_license, "field 'mIvLicense' and method 'license'");
        target.mIvLicense = Utils.castView(view, R.id.iv_license, "field 'mIvLicense'", ImageView.class);
        view2131296609 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.license(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_delete, "field 'mIvDelete' and method 'delete'");
        target.mIvDelete = Utils.castView(view, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
        view2131296582 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.delete(p0);
            }
        });
        // Views with no click method are found and cast in one call and not kept, since they have
        // no listener to remove.
        target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_clear, "field 'mIvClear' and method 'clear'");
        target.mIvClear = Utils.castView(view, R.id.iv_clear, "field 'mIvClear'", ImageView.class);
        view2131296577 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clear(p0);
            }
        });
        target.mViewDivider1 = Utils.findRequiredView(source, R.id.view_divider_1, "field 'mViewDivider1'");
        target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_clear_2, "field 'mIvClear2' and method 'clear2'");
        target.mIvClear2 = Utils.castView(view, R.id.iv_clear_2, "field 'mIvClear2'", ImageView.class);
        view2131296578 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clear2(p0);
            }
        });
        target.mViewDivider2 = Utils.findRequiredView(source, R.id.view_divider_2, "field 'mViewDivider2'");
        view = Utils.findRequiredView(source, R.id.btn_company_create, "field 'mBtnCompanyCreate' and method 'createCompany'");
        target.mBtnCompanyCreate = Utils.castView(view, R.id.btn_company_create, "field 'mBtnCompanyCreate'", Button.class);
        view2131296346 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.createCompany(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CompanyNewFragment target = this.target;
        // Reading target into a local before nulling the field lets the rest of the method still
        // clear the fragment's fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvLicense = null;
        target.mIvDelete = null;
        target.mEtName = null;
        target.mIvClear = null;
        target.mViewDivider1 = null;
        target.mEtCode = null;
        target.mIvClear2 = null;
        target.mViewDivider2 = null;
        target.mBtnCompanyCreate = null;

        // Listeners are removed through the kept views, since the fragment's fields were nulled
        // just above.
        view2131296609.setOnClickListener(null);
        view2131296609 = null;
        view2131296582.setOnClickListener(null);
        view2131296582 = null;
        view2131296577.setOnClickListener(null);
        view2131296577 = null;
        view2131296578.setOnClickListener(null);
        view2131296578 = null;
        view2131296346.setOnClickListener(null);
        view2131296346 = null;
    }
}
