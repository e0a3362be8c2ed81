package app.databinding2;


import app.databinding.ProgressLayoutBinding;
import app.databinding.HomeBinding;
import app.databinding.SearchBinding;
import app.databinding.ListItemBinding;
import app.databinding.SlideBinding;
import app.databinding.ItemTaskDetailBinding;
import app.databinding.ItemHeaderBinding;
import app.databinding.AnswerCardsBinding;
import app.databinding.AnswerRankBinding;
import app.login.binding2.LoginDataBinderMapper;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinorio.lb_common.DataBinderMapperImpl;
import com.priromex.yigua.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's layouts to binding classes. The tags in idByTag, the indexes in
 * layoutIdLookup and the switch cases below must stay in step.
 */
public class AppDataBinderMapper extends DataBinderMapper {
    /**
     * Maps a layout resource id to a case index 1 to 9; 0 means the layout is not handled here.
     */
    public static final SparseIntArray layoutIdLookup = new SparseIntArray(9);

    public static class BrLookup {
        /**
         * Binding resource ids by name: 0 is "_all", 1 is "vm". Any other id converts to null.
         */
        public static final SparseArray<String> brNameById = new SparseArray<>(2);

        static {
            brNameById.put(0, "_all");
            brNameById.put(1, "vm");
        }
    }

    public static class LayoutIdLookup {
        public static final HashMap<String, Integer> idByTag = new HashMap<>(9);

        static {
            idByTag.put("layout/activity_account_cancellation_0", R.layout.activity_account_cancellation);
            idByTag.put("layout/activity_answer_0", R.layout.activity_answer);
            idByTag.put("layout/activity_feedback_0", R.layout.activity_feedback);
            idByTag.put("layout/activity_feedback_record_0", R.layout.activity_feedback_record);
            idByTag.put("layout/activity_main_0", R.layout.activity_main);
            idByTag.put("layout/activity_setting_0", R.layout.activity_setting);
            idByTag.put("layout/activity_welcome_0", R.layout.activity_welcome);
            idByTag.put("layout/fragment_answer_0", R.layout.fragment_answer);
            idByTag.put("layout/fragment_my_0", R.layout.fragment_my);
        }
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The other mappers listed here cover layouts this class does not.
        ArrayList<DataBinderMapper> mappers = new ArrayList<>(3);
        mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        mappers.add(new LoginDataBinderMapper());
        mappers.add(new DataBinderMapperImpl());
        return mappers;
    }

    @Override
    public String convertBrIdToString(int brId) {
        return BrLookup.brNameById.get(brId);
    }

    static {
        layoutIdLookup.put(R.layout.activity_account_cancellation, 1);
        layoutIdLookup.put(R.layout.activity_answer, 2);
        layoutIdLookup.put(R.layout.activity_feedback, 3);
        layoutIdLookup.put(R.layout.activity_feedback_record, 4);
        layoutIdLookup.put(R.layout.activity_main, 5);
        layoutIdLookup.put(R.layout.activity_setting, 6);
        layoutIdLookup.put(R.layout.activity_welcome, 7);
        layoutIdLookup.put(R.layout.fragment_answer, 8);
        layoutIdLookup.put(R.layout.fragment_my, 9);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // SparseIntArray.get gives 0 for a missing key, so unknown layouts skip the switch and
        // return null.
        int layoutIndex = layoutIdLookup.get(layoutId);
        if (layoutIndex > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // A view must carry the exact tag "layout/<name>_0" for its layout. A null tag and a
            // mismatched tag both throw instead of returning null.
            switch (layoutIndex) {
                case 1:
                    if ("layout/activity_account_cancellation_0".equals(tag)) {
                        return new ProgressLayoutBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_account_cancellation is invalid. Received: " + tag);
                case 2:
                    if ("layout/activity_answer_0".equals(tag)) {
                        return new HomeBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_answer is invalid. Received: " + tag);
                case 3:
                    if ("layout/activity_feedback_0".equals(tag)) {
                        return new SearchBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
                case 4:
                    if ("layout/activity_feedback_record_0".equals(tag)) {
                        return new ListItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_feedback_record is invalid. Received: " + tag);
                case 5:
                    if ("layout/activity_main_0".equals(tag)) {
                        return new SlideBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                case 6:
                    if ("layout/activity_setting_0".equals(tag)) {
                        return new ItemTaskDetailBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
                case 7:
                    if ("layout/activity_welcome_0".equals(tag)) {
                        return new ItemHeaderBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
                case 8:
                    if ("layout/fragment_answer_0".equals(tag)) {
                        return new AnswerRankBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_answer is invalid. Received: " + tag);
                case 9:
                    if ("layout/fragment_my_0".equals(tag)) {
                        return new AnswerCardsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_my is invalid. Received: " + tag);
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        Integer layoutId;
        // A null or unknown tag gives 0, the same "not handled here" value used above.
        if (tag == null || (layoutId = LayoutIdLookup.idByTag.get(tag)) == null) {
            return 0;
        }
        return layoutId.intValue();
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Multi-view layouts are not handled here. This returns null unless the layout is known
        // and its first view has no tag, which throws.
        if (views == null || views.length == 0 || layoutIdLookup.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }
}
