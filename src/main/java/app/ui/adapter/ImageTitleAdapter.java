package app.ui.adapter;

import OooO0o.OooO0O0.OooO00o.OooO00o.OooO00o.OooO00o;
import OooO0o.OooO0O0.OooO00o.OooO00o.OooO00o.OooO0O0;

import feedback.bean.ImgBean;

import com.priromex.yigua.R;

import android.text.TextUtils;
import android.widget.ImageView;

import java.util.List;

/**
 * Binds one ImgBean per R.layout.item_images row: the image into icon_image and the title into
 * title.
 */
public class ImageTitleAdapter extends OooO00o<ImgBean, OooO0O0> {

    public ImageTitleAdapter(List<ImgBean> list) {
        super(R.layout.item_images, list);
    }

    @Override
    public void OooOO0O(OooO0O0 helper, ImgBean item) {

        ImageView con = helper.itemView.findViewById(R.id.icon_image);
        OooO0o.OooO00o.OooO00o.OooO0OO_2.OooOo0O(OooOo0o).OooOOoo(item.getImage()).o00oO0O(con);

        // A null or empty title is written as "" and the title view is then turned off by the
        // branch below.
        helper.OooO(R.id.title, TextUtils.isEmpty(item.getTitle()) ? "" : item.getTitle());
        if (!TextUtils.isEmpty(item.getTitle())) {
            helper.OooOO0O(R.id.title, true);
        } else {
            helper.OooOO0O(R.id.title, false);
        }

    }
}
