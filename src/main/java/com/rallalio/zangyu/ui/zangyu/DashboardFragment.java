/*
 * Lists the entries parsed from the data.json asset and marks each one collected by matching its
 * uid against the stored collect records. It handles the collect and play buttons on every row. A
 * tap first needs login and then, once BuildConfigUtil.isShowTime() is true, VIP status. Only
 * after both checks does it toggle the collect record in TibetanDatabase, or start or pause the
 * entry's clip through the shared AudioPlayer. Rows draw each bean's collect and playing flags, so
 * every flag change is followed by notifyDataSetChanged or a new setList.
 */
package com.rallalio.zangyu.ui.zangyu;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.rallalio.mylibrary.util.SPUtils;
import com.rallalio.zangyu.R;
import com.rallalio.zangyu.VipCenterActivity;
import com.rallalio.zangyu.base.MyBaseFragment;
import com.rallalio.zangyu.bean.CollectBean;
import com.rallalio.zangyu.bean.CollectEvent;
import com.rallalio.zangyu.bean.TibetanBean;
import com.rallalio.zangyu.dao.TibetanDatabase;
import com.rallalio.zangyu.databinding.FragmentDashboardBinding;
import com.rallalio.zangyu.util.AssetsUtil;
import com.rallalio.zangyu.util.AudioPlayer;
import com.rallalio.zangyu.util.BuildConfigUtil;
import com.rallalio.zangyu.util.JsonUtil;
import com.rallalio.zangyu.util.UnicodeUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DashboardFragment extends MyBaseFragment<FragmentDashboardBinding> {

    private ZangYuAdapter zangYuAdapter;
    private AudioPlayer audioPlayer;

    /**
     * Fragment中初始化
     */
    @Override
    protected void init() {
        regToWx();
        // AudioPlayer is a process-wide singleton, so this page shares one MediaPlayer and one
        // callback slot with any other code that calls getPlayer.
        audioPlayer = AudioPlayer.getPlayer();
        // initRecycleView has to run before initListener, which attaches its listener to the
        // adapter created there.
        initRecycleView();
        initListener();
    }

    /**
     * MainActivity only shows and hides its pages, so favourites removed on 收藏 are read again
     * when this page is shown.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // setList swaps in freshly parsed beans, so flags set on the previous bean objects do
            // not carry over.
            zangYuAdapter.setList(resetDataByCollect());
        }
    }

    private void initListener() {
        zangYuAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Both checks return before the view id is read, so a user who is not logged in,
                // or who is not VIP once isShowTime is true, can neither collect nor play.
                if (!SPUtils.isLogin(requireActivity())) {
                    login();
                    return;
                }
                if (BuildConfigUtil.isShowTime() && !SPUtils.isVip(requireActivity())) {
                    startActivity(new Intent(requireActivity(), VipCenterActivity.class));
                    return;
                }

                switch (view.getId()) {
                    case R.id.imgCollect:
                        // A null lookup means the entry is not collected yet; otherwise the record
                        // with the same uid is deleted, so the button toggles.
                        CollectBean collectBean = TibetanDatabase.getInstance(requireActivity()).getCollectDao().getCollectByUid(zangYuAdapter.getItem(position).getUid());
                        if (collectBean == null) {
                            // The stored record copies title, mp3 and uid, and keeps the content
                            // lines joined by JsonUtil.getContent.
                            collectBean = new CollectBean(true, false, zangYuAdapter.getItem(position).getTitle(), zangYuAdapter.getItem(position).getMp3(), zangYuAdapter.getItem(position).getUid(), JsonUtil.getContent(zangYuAdapter.getItem(position).getContent()));
                            TibetanDatabase.getInstance(requireActivity()).getCollectDao().collect(collectBean);
                            zangYuAdapter.getItem(position).setCollect(true);
                        } else {
                            TibetanDatabase.getInstance(requireActivity()).getCollectDao().unCollectByUid(zangYuAdapter.getItem(position).getUid());
                            zangYuAdapter.getItem(position).setCollect(false);
                        }
                        // A CollectEvent is posted after both adding and removing, so subscribers
                        // can reload their own favourites.
                        EventBus.getDefault().post(new CollectEvent());
                        zangYuAdapter.notifyDataSetChanged();
                        break;
                    case R.id.imgPlay:
                        // The choice rests on the bean's own playing flag, not on what AudioPlayer
                        // reports.
                        if (zangYuAdapter.getItem(position).isPlaying()) {
                            pauseAudio(zangYuAdapter.getItem(position));
                        } else {
                            playAudio(zangYuAdapter.getItem(position));
                        }
                        break;
                }
            }
        });
    }

    private void pauseAudio(TibetanBean tibetanBean) {
        tibetanBean.setPlaying(false);
        audioPlayer.pause();
        zangYuAdapter.notifyDataSetChanged();
    }

    private void resumeAudio() {
        audioPlayer.resume();
    }

    private void playAudio(TibetanBean tibetanBean) {
        // Tapping row B while row A plays: reset() resets the playing player, and play() fires
        // playComplete on the callback still bound to A, which clears A's flag. Only after that is
        // the callback replaced with one bound to B; registering it before play would leave A
        // marked as playing.
        audioPlayer.reset();
        // The clip is the asset named min_ plus the uid plus .mp3, for example min_12.mp3 for uid
        // 12.
        audioPlayer.play("min_" + tibetanBean.getUid() + ".mp3");
        tibetanBean.setPlaying(true);
        zangYuAdapter.notifyDataSetChanged();
        audioPlayer.setAudioCallback(new AudioPlayer.AudioCallback() {

            @Override
            public void playError(String errorMsg) {
                // Errors and natural completion both clear this bean's mark, so the row's play
                // button returns to unselected.
                tibetanBean.setPlaying(false);
                zangYuAdapter.notifyDataSetChanged();
            }

            @Override
            public void playTrial() {
                Log.e("mxyang", "playTrial");
            }

            @Override
            public void playComplete() {
                Log.e("mxyang", "playComplete");
                tibetanBean.setPlaying(false);
                zangYuAdapter.notifyDataSetChanged();
            }

            @Override
            public void playDuration(int duration) {

            }

            @Override
            public void playProgress(int current, int duration) {

            }
        });
    }


    private void initRecycleView() {
        zangYuAdapter = new ZangYuAdapter();
        binding.recycleView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        binding.recycleView.setAdapter(zangYuAdapter);
        zangYuAdapter.setList(resetDataByCollect());
    }

    /**
     * For each bean, the inner loop writes false on every mismatch and true on the first match,
     * then stops. With collected uids [a] and beans [a, b], a becomes true and b false. With no
     * records the inner loop never runs, and each bean keeps the collect value it was parsed with.
     */
    private ArrayList<TibetanBean> resetDataByCollect() {
        List<CollectBean> collectBeanList = TibetanDatabase.getInstance(requireActivity()).getCollectDao().getCollectList();
        ArrayList<TibetanBean> tibetanBeanList = getData();
        int size = tibetanBeanList.size();
        Log.e("mxyang", "size->" + size);
        for (int i = 0; i < size; i++) {
            for (int j = 0; j < collectBeanList.size(); j++) {
                if (collectBeanList.get(j).getUid().equals(tibetanBeanList.get(i).getUid())) {
                    tibetanBeanList.get(i).setCollect(true);
                    break;
                } else {
                    tibetanBeanList.get(i).setCollect(false);
                }
            }
        }
        return tibetanBeanList;
    }


    private ArrayList<TibetanBean> getData() {
        // Each call reads and parses the whole asset again, passing the text through
        // UnicodeUtil.decode before Gson turns it into beans.
        String json = AssetsUtil.getJson("data.json", requireActivity());
        String decode = UnicodeUtil.decode(json);
        return JsonUtil.jsonToObjectList(decode);
    }
}
