/*
 * Supplies the picture selector's image loading through Glide. Each method first checks the
 * context with ActivityCompatHelper.assertValidRequest and returns silently if the check fails;
 * otherwise it builds a Glide request tied to that context's lifecycle. Grid thumbnails and album
 * covers are decoded at fixed small sizes and show a placeholder while loading, while plain loads
 * use either Glide's default sizing or the caller's bounds. The pause and resume calls act on
 * every request held for the context. One shared instance is available through a nested holder
 * class, and the public constructor still allows separate instances.
 */
package app.audio;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.utils.ActivityCompatHelper;
import com.brimeto.commonui.R;

public class GlideImageEngine implements ImageEngine {

    /**
     * Holder idiom: INSTANCE is created when this nested class is first touched, which is the
     * first getInstance call, and the JVM's class initialization makes that creation happen
     * exactly once across threads.
     */
    public static final class SingletonHolder {
        public static final GlideImageEngine INSTANCE = new GlideImageEngine();
    }

    public static GlideImageEngine getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public GlideImageEngine() {
    }


    /**
     * 加载列表图片
     *
     * @param context   上下文
     * @param url       资源url
     * @param imageView 显示图片控件
     */
    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Decodes at 200x200 and center-crops to fill that square, so a large photo costs only
        // thumbnail memory; the placeholder shows until the load finishes.
        Glide.with(context)
                .load(url)
                .override(200, 200)
                .centerCrop()
                .placeholder(R.drawable.ps_image_placeholder)
                .into(imageView);
    }


    /**
     * 加载图片
     *
     * @param context   上下文生命周期
     * @param imageView 显示目标
     * @param url       图片资源url
     */
    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // No override is set, so the decoded size comes from Glide's default sizing against the
        // target view.
        Glide.with(context).load(url).into(imageView);
    }



    /**
     * 根据提供的宽高进行图片加载
     *
     * @param context   上下文生命周期
     * @param imageView 显示目标
     * @param url       图片资源url
     * @param maxWidth  目标宽度
     * @param maxHeight 目标高度
     */
    @Override
    public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // The caller's bounds go to override unchanged, so a 1080x1920 request decodes at that
        // size whatever the view measures.
        Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
    }



    /**
     * 加载相册目录封面图片
     *
     * @param context   上下文生命周期
     * @param url       图片资源url
     * @param imageView 显示目标
     */
    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Asks for a Bitmap, so the cover is decoded as a still image rather than as a drawable.
        RequestBuilder<Bitmap> builder = Glide.with(context).asBitmap();
        builder.load(url);
        // override(180, 180) combined with sizeMultiplier(0.5) loads at about 90x90. CenterCrop
        // runs before RoundedCorners(8), so the corners are rounded on the cropped square.
        builder
                .override(180, 180)
                .sizeMultiplier(0.5F)
                .transform(new CenterCrop(), new RoundedCorners(8))
                .placeholder(R.drawable.ps_image_placeholder)
                .into(imageView);
    }


    /**
     * 暂停图像请求。
     *
     * @param context 上下文生命周期
     */
    @Override
    public void pauseRequests(Context context) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Pauses the in-flight requests of this context's request manager; resumeRequests undoes
        // it for the same context.
        Glide.with(context).pauseRequests();
    }


    /**
     * 恢复请求。
     *
     * @param context 上下文生命周期
     */
    @Override
    public void resumeRequests(Context context) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context).resumeRequests();
    }
}
