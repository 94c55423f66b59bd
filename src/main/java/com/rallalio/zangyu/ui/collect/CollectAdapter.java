/*
 * Binds each saved CollectBean into a tibetan_item row, showing its content and title. Its
 * collected and playing flags become the selected state of two icons, and clicks on those icons go
 * to whatever child-click listener the host sets.
 */
package com.rallalio.zangyu.ui.collect;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rallalio.zangyu.R;
import com.rallalio.zangyu.bean.CollectBean;

public class CollectAdapter extends BaseQuickAdapter<CollectBean, BaseViewHolder> {
    public CollectAdapter() {
        super(R.layout.tibetan_item);
        // Only registered child views raise item-child clicks; without these ids the host's
        // listener never sees taps on either icon.
        addChildClickViewIds(R.id.imgCollect);
        addChildClickViewIds(R.id.imgPlay);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CollectBean collectBean) {
        ImageView imgCollect = baseViewHolder.getView(R.id.imgCollect);
        ImageView imgPlay = baseViewHolder.getView(R.id.imgPlay);
        baseViewHolder.setText(R.id.text1, collectBean.getContent());
        baseViewHolder.setText(R.id.titleTv, collectBean.getTitle());
        imgCollect.setSelected(collectBean.isCollect());
        imgPlay.setSelected(collectBean.isPlaying());
    }
}
