/*
 * Concrete binding for the code-login layout. It binds the view model's code LiveData to codeEdit
 * in both directions and sends the two button clicks to sendCode and loginByCode. Pending work is
 * a dirtyFlags bitmask: bit 1 is set when the code LiveData fires, bit 2 when the view model is
 * replaced and bit 4 on full invalidation. executeBindings reads and clears the mask under the
 * object lock. The constructor maps the tagged views, creates the text and click listeners, and
 * ends with invalidateAll so the first pass both pushes the current code and attaches the
 * listeners.
 */
package app.login.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.login.binding2.BindingIds;
import app.login.generated.callback.ClickListener;

import com.brimeto.commonui.R;
import com.brimeto.commonui.views.login.viewmodel.LoginViewModel;

public class CodeLoginBindingImpl extends CodeLoginBindingBase implements ClickListener.Listener {
    /**
     * No included layouts, so mapBindings gets null for them.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps the ids of views without binding tags to slots 4 to 8 of the mapped view array.
     */
    public static final SparseIntArray viewIdMap;
    /**
     * mCallback2 carries source id 1, for the get-code button, and mCallback3 carries source id 2,
     * for the login button.
     */
    public final View.OnClickListener mCallback2;
    public final View.OnClickListener mCallback3;
    /**
     * Runs from codeEdit's text watcher and copies the user's text back into the view model.
     */
    public InverseBindingListener codeInputCallback;
    /**
     * Bits: 1 means code changed, 2 means view model replaced and 4 means invalidateAll. Every
     * read and write is inside synchronized(this).
     */
    public long dirtyFlags;
    public final ConstraintLayout rootLayout;

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // Source id 1 calls sendCode and id 2 calls loginByCode; any other id is ignored, and with
        // no view model a click does nothing.
        if (sourceId != 1) {
            if (sourceId == 2) {
                LoginViewModel loginViewModel = this.viewModel;
                if (loginViewModel != null) {
                    loginViewModel.loginByCode();
                }
            }
        } else {
            LoginViewModel loginViewModel = this.viewModel;
            if (loginViewModel != null) {
                loginViewModel.sendCode();
            }
        }
    }

    @Override
    public void executeBindings() {
        long flags;
        // Taking the flags and zeroing them in one locked step means a change that arrives during
        // this pass sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        LoginViewModel loginViewModel = this.viewModel;
        String code = null;
        // Any of bits 1, 2 or 4 triggers a re-read. For example, after a model swap flags is 2, 7
        // & 2 is nonzero, and slot 0 is re-registered against the new model's getCode.
        if ((7 & flags) != 0) {
            LiveData<String> observeCode = loginViewModel != null ? loginViewModel.getCode() : null;
            // Slot 0 matches the index that onFieldChange accepts. Passing null drops the observer
            // of the previous LiveData.
            updateLiveDataRegistration(0, observeCode);
            if (observeCode != null) {
                code = observeCode.getValue();
            }
        }
        if ((7 & flags) != 0) {
            // The binding adapter skips setting text that is equal to what the field already
            // shows, which keeps this write from looping back through the text watcher.
            TextViewBindingAdapter.setText(this.codeEdit, code);
        }
        // flag 4 is only set by invalidateAll, so listeners are attached once
        if ((flags & 4) != 0) {
            // Only the inverse listener is given, so the watcher does nothing else on each edit.
            TextViewBindingAdapter.setTextWatcher(this.codeEdit, null, null, null, this.codeInputCallback);
            this.getCodeView.setOnClickListener(this.mCallback2);
            this.loginView.setOnClickListener(this.mCallback3);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction until the first executeBindings, because the
            // constructor leaves bit 4 set.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the vm variable is accepted, and a value that is not a LoginViewModel throws
        // ClassCastException. Other ids return false, so the caller knows this binding did not
        // take them.
        if (BindingIds.VM == variableId) {
            setViewModel((LoginViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int index, Object data, int arg) {
        // Only local field 0, the code LiveData, is observed.
        if (index != 0) {
            return false;
        }
        return onChangeCode((MutableLiveData) data, arg);
    }

    public final boolean onChangeCode(MutableLiveData<String> code, int fieldId) {
        // LiveData changes arrive with field id ALL (0), which sets bit 1 and returns true to
        // request a rebind. Other ids are ignored.
        if (fieldId == BindingIds.ALL) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(LoginViewModel loginViewModel) {
        // The model is stored before the flag is raised, so the pass that the flag triggers reads
        // the new model.
        this.viewModel = loginViewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        // Tells observers of this binding that vm changed, then schedules executeBindings.
        notifyPropertyChanged(BindingIds.VM);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment replaces any pending bits, which loses nothing because bit 4 alone
            // passes every check in executeBindings.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    static {
        // Only views without binding tags are listed; slots 0 to 3 are filled from tags.
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.viewTitle, 4);
        sparseIntArray.put(R.id.ivBack, 5);
        sparseIntArray.put(R.id.tv_phone_txt, 6);
        sparseIntArray.put(R.id.tvTips, 7);
        sparseIntArray.put(R.id.view_line, 8);
    }

    public CodeLoginBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // There are 9 slots: 0 to 3 hold tagged views (root, getCodeView, codeEdit,
        // loginView) and 4 to 8 come from viewIdMap.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 9, includedLayouts, viewIdMap));
    }

    public CodeLoginBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Slot order: 2 is codeEdit, 5 back, 1 get-code, 3 login, 6 phone text, 7 tips, 8 line and
        // 4 title. Local field count 1 reserves slot 0 for the code LiveData.
        super(dataBindingComponent, view, 1, (EditText) objArr[2], (ImageView) objArr[5], (TextView) objArr[1], (TextView) objArr[3], (TextView) objArr[6], (TextView) objArr[7], (View) objArr[8], (View) objArr[4]);
        this.codeInputCallback = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Passes the codeEdit text to the view model's code holder; nothing happens when
                // the view model or the holder is null.
                String text = TextViewBindingAdapter.getTextString(CodeLoginBindingImpl.this.codeEdit);
                LoginViewModel loginViewModel = CodeLoginBindingImpl.this.viewModel;
                boolean hasCode = true;
                boolean hasViewModel = loginViewModel != null;
                if (hasViewModel) {
                    MutableLiveData<String> code = loginViewModel.getCode();
                    if (code == null) {
                        hasCode = false;
                    }
                    if (hasCode) {
                        code.setValue(text);
                    }
                }
            }
        };
        // Everything counts as dirty while construction runs; invalidateAll at the end overwrites
        // this with 4.
        this.dirtyFlags = -1L;
        // Clears the binding tags now that mapBindings has read them.
        this.codeEdit.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        this.getCodeView.setTag(null);
        this.loginView.setTag(null);
        // Associates this binding with the root view so it can later be found from that view.
        setRootTag(view);
        // The ids 1 and 2 given here are the sourceId values that _internalCallbackOnClick
        // branches on.
        this.mCallback2 = new ClickListener(this, 1);
        this.mCallback3 = new ClickListener(this, 2);
        // Called last, after the callbacks and the inverse listener exist, so the scheduled first
        // pass can attach them.
        invalidateAll();
    }
}
