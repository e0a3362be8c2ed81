/*
 * Tells the data-binding runtime which binding class belongs to each of this module's three login
 * layouts. A layout resource id is first translated through layoutIds into a local index from 1 to
 * 3. The root view's tag must then equal that layout's tag string before the matching binding is
 * built. Unknown layouts return null, and a missing or mismatched tag throws. getLayoutId maps a
 * tag back to its resource id, convertBrIdToString names variable ids, and collectDependencies
 * adds the base-adapters mapper and the common library's mapper.
 */
package app.login.binding2;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.login.binding.CodeLoginBindingImpl;
import app.login.binding.LoginPhoneBindingImpl;
import app.login.binding.LoginPsdBindingImpl;

import com.brimeto.commonui.R;
import com.prinorio.lb_common.DataBinderMapperImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LoginDataBinderMapper extends DataBinderMapper {
    public static final SparseIntArray layoutIds;

    public static class BrIdNames {
        /**
         * Indexed by the BindingIds values; an id that is not listed here returns null.
         */
        public static final SparseArray<String> brIdNames = new SparseArray<>(2);

        static {
            brIdNames.put(BindingIds.ALL, "_all");
            brIdNames.put(BindingIds.VM, "vm");
        }
    }

    public static class LayoutIdMap {
        /**
         * Reverse lookup used by getLayoutId, from tag string to layout resource id.
         */
        public static final HashMap<String, Integer> layoutIdByTag = new HashMap<>(3);

        static {
            layoutIdByTag.put("layout/activity_code_login_0", Integer.valueOf(R.layout.activity_code_login));
            layoutIdByTag.put("layout/activity_login_by_password_0", Integer.valueOf(R.layout.activity_login_by_password));
            layoutIdByTag.put("layout/activity_send_code_0", Integer.valueOf(R.layout.activity_send_code));
        }
    }

    static {
        // The values 1 to 3 are local indices. SparseIntArray returns 0 for a missing key, which
        // is why callers test for greater than 0.
        SparseIntArray sparseIntArray = new SparseIntArray(3);
        sparseIntArray.put(R.layout.activity_code_login, 1);
        sparseIntArray.put(R.layout.activity_login_by_password, 2);
        sparseIntArray.put(R.layout.activity_send_code, 3);
        layoutIds = sparseIntArray;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(2);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        // The base-adapters mapper comes first, then the common library's mapper.
        arrayList.add(new DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // An id outside BindingIds returns null.
        return BrIdNames.brIdNames.get(localId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // For example, activity_login_by_password maps to 2, and a root tagged
        // "layout/activity_login_by_password_0" yields a LoginPsdBindingImpl.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            if (tag != null) {
                if (localizedLayoutId != 1) {
                    if (localizedLayoutId != 2) {
                        if (localizedLayoutId != 3) {
                            return null;
                        }
                        if ("layout/activity_send_code_0".equals(tag)) {
                            return new LoginPhoneBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for activity_send_code is invalid. Received: " + tag);
                    } else if ("layout/activity_login_by_password_0".equals(tag)) {
                        return new LoginPsdBindingImpl(bindingComponent, view);
                    } else {
                        throw new IllegalArgumentException("The tag for activity_login_by_password is invalid. Received: " + tag);
                    }
                } else if ("layout/activity_code_login_0".equals(tag)) {
                    return new CodeLoginBindingImpl(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for activity_code_login is invalid. Received: " + tag);
                }
            }
            // Reached only for a known layout whose root has no tag.
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        Integer num;
        // A null or unknown tag returns 0.
        if (tag != null && (num = LayoutIdMap.layoutIdByTag.get(tag)) != null) {
            return num.intValue();
        }
        return 0;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] viewArr, int layoutId) {
        // Throws only for a known layout whose first view has no tag. Every other case returns
        // null, so this method never produces a binding for several root views.
        if (viewArr != null && viewArr.length != 0 && layoutIds.get(layoutId) > 0 && viewArr[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }
}
