/*
 * Abstract base for the search bar binding. It keeps only the rootLayout argument, and the other
 * nine views are dropped once the component, root and field count go to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for the search bar binding; subclasses must supply all ten child views in this exact
 * parameter order.
 */
public abstract class SearchBarBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    public SearchBarBinding(Object bindingComponent, View root, int localFieldCount,
                            ConstraintLayout rootLayout,
                            EditText etContent,
                            ImageView mBack,
                            RecyclerView rlImg,
                            TextView tvRecord,
                            TextView tvSubmit,
                            TextView tvTitle,
                            View viewBg,
                            View viewContentBg,
                            View viewLine) {
        super(bindingComponent, root, localFieldCount);
        // This field takes the rootLayout parameter, not the root argument, so the subclass
        // decides which view it refers to, and the two may differ.
        this.rootLayout = rootLayout;
    }
}
