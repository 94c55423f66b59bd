/*
 * Binds each TibetanBean to a tibetan_item row, showing its title and joined content lines and
 * turning its collect and playing flags into the selected state of the two buttons.
 */
package com.rallalio.zangyu.ui.zangyu;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rallalio.mylibrary.net.util.AppUtil;
import com.rallalio.mylibrary.util.ToastUtils;
import com.rallalio.zangyu.R;
import com.rallalio.zangyu.bean.TibetanBean;
import com.rallalio.zangyu.util.JsonUtil;

public class ZangYuAdapter extends BaseQuickAdapter<TibetanBean, BaseViewHolder> {

    public ZangYuAdapter() {
        super(R.layout.tibetan_item);
        // Registering these ids routes their clicks to the fragment's OnItemChildClickListener;
        // copyImg is not registered and is handled in convert instead.
        addChildClickViewIds(R.id.imgCollect);
        addChildClickViewIds(R.id.imgPlay);

    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, TibetanBean item) {
        ImageView imgCollect = holder.getView(R.id.imgCollect);
        ImageView imgPlay = holder.getView(R.id.imgPlay);
        ImageView copyImg = holder.getView(R.id.copyImg);
        TextView text1 = holder.getView(R.id.text1);
        holder.setText(R.id.text1, JsonUtil.getContent(item.getContent()));
        holder.setText(R.id.titleTv, item.getTitle());
        imgCollect.setSelected(item.isCollect());
        imgPlay.setSelected(item.isPlaying());

        // The listener is set again on every bind, so a recycled row copies the text of the item
        // it currently shows.
        copyImg.setOnClickListener(v -> {
            ToastUtils.show("已复制到剪切板");
            AppUtil.copyTxt(getContext(), text1.getText().toString());
        });
    }
}
