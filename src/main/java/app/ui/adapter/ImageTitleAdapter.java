/*
 * Feeds a list of Img items to BaseQuickAdapter, which inflates one row per item and calls convert
 * to fill it.
 */
package app.ui.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import feedback.bean.Img;

import com.priromex.yigua.R;

import android.text.TextUtils;
import android.widget.ImageView;

import java.util.List;

/**
 * Binds one Img per R.layout.item_images row: the image into icon_image and the title into
 * title.
 */
public class ImageTitleAdapter extends BaseQuickAdapter<Img, BaseViewHolder> {

    public ImageTitleAdapter(List<Img> list) {
        super(R.layout.item_images, list);
    }

    @Override
    public void convert(BaseViewHolder helper, Img item) {

        ImageView image = helper.itemView.findViewById(R.id.icon_image);
        // Glide loads item.getImage() into the row's ImageView, using the adapter's context.
        Glide.with(getContext()).load(item.getImage()).into(image);

        // A null or empty title is set as an empty string and its view hidden; otherwise the text
        // is set and the view shown, so a reused row never keeps an earlier item's title.
        helper.setText(R.id.title, TextUtils.isEmpty(item.getTitle()) ? "" : item.getTitle());
        if (!TextUtils.isEmpty(item.getTitle())) {
            helper.setVisible(R.id.title, true);
        } else {
            helper.setVisible(R.id.title, false);
        }

    }
}
