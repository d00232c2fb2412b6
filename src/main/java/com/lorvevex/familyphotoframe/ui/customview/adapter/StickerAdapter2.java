/*
 * Shows a list of MoreSticker items in R.layout.item_sticker rows. Each row's thumbnail is loaded
 * with Glide through MediaHelper, and a tap on the image reports that row's item to the
 * ResponseListener given at construction.
 */
package com.lorvevex.familyphotoframe.ui.customview.adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.lorvevex.familyphotoframe.R;
import com.lorvevex.familyphotoframe.adapter.BaseBindingAdapter;
import com.lorvevex.familyphotoframe.adapter.BindingViewHolder;
import com.lorvevex.familyphotoframe.callback.ResponseListener;
import com.lorvevex.familyphotoframe.data.remote.response.MoreSticker;
import com.lorvevex.familyphotoframe.databinding.ImageOnlyBinding;
import com.lorvevex.familyphotoframe.utils.MediaHelper;

public final class StickerAdapter2 extends BaseBindingAdapter<MoreSticker, ImageOnlyBinding> {

    private final Context context;
    private final ResponseListener listener;

    public StickerAdapter2(Context context, ResponseListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_sticker;
    }

    @Override
    public void onBindViewHolder(BindingViewHolder<ImageOnlyBinding> holder, int position) {
        MoreSticker item = getItem(position);
        findRelativeAdapterPositionIn(this, holder, position);

        ImageOnlyBinding binding = holder.getBinding();

        String thumbnail = item.getImgUrlThumbnail();
        // A null thumbnail name is replaced by the empty string before the lookup, so
        // loadAssetDrawable is never passed null.
        Glide.with(context).load(MediaHelper.INSTANCE.loadAssetDrawable(context, thumbnail == null ? "" : thumbnail)).into(binding.image);


        // The listener captures the item bound here, so a tap reports that item. Each rebind
        // installs a new listener in place of the old one, so a recycled row never reports its
        // previous item.
        binding.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                listener.onResponse(item);
            }
        });
        // Applies the pending binding changes now rather than at the next frame, so a recycled row
        // shows its new item at once.
        binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return getItems().size();
    }
}
