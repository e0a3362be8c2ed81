package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for the search bar binding; subclasses must supply all eleven child views in this exact
 * parameter order.
 */
public abstract class SearchBarBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    public SearchBarBinding(Object obj, View view, int i,
                            ConstraintLayout constraintLayout,
                            EditText editText,
                            ImageView imageView,
                            RecyclerView recyclerView,
                            TextView textView,
                            TextView textView2,
                            TextView textView3,
                            View view2,
                            View view3,
                            View view4) {
        super(obj, view, i);
        // Only the root layout is kept as a field; every other view handed to this constructor is
        // dropped after the call.
        this.rootLayout = constraintLayout;
    }
}
