/*
 * Base binding that accepts ten views, among them a ViewPagerSlide, as positional constructor
 * arguments and keeps none; only the root and localFieldCount reach ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.priromex.yigua.widgets.ViewPagerSlide;

public abstract class PlayerBindingBase extends ViewDataBinding {

    public PlayerBindingBase(Object bindingComponent, View root, int localFieldCount, ImageView ivHome, ImageView ivMy, LinearLayout llHome, LinearLayout llMenu, LinearLayout llMy, TextView tVHome, TextView tVMy, View viewLogin, View viewPermission, ViewPagerSlide vp) {
        super(bindingComponent, root, localFieldCount);
    }
}
