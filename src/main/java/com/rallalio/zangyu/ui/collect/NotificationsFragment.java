/*
 * Shows the entries saved in the local TibetanDatabase, plays or pauses each entry's audio through
 * the shared AudioPlayer, and removes an entry after a confirmation dialog. Play state lives in
 * each CollectBean's playing flag, which the adapter renders, so each change here is followed by a
 * redraw. The list is reread from the database after a removal and whenever a CollectEvent arrives
 * over EventBus. The fragment registers for events in init and unregisters in onDestroy.
 */
package com.rallalio.zangyu.ui.collect;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.rallalio.mylibrary.base.BaseFragment;
import com.rallalio.zangyu.R;
import com.rallalio.zangyu.bean.CollectBean;
import com.rallalio.zangyu.bean.CollectEvent;
import com.rallalio.zangyu.dao.TibetanDatabase;
import com.rallalio.zangyu.databinding.FragmentNotificationsBinding;
import com.rallalio.zangyu.dialog.TipsDialog;
import com.rallalio.zangyu.util.AudioPlayer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NotificationsFragment extends BaseFragment<FragmentNotificationsBinding> {
    private CollectAdapter collectAdapter;
    private AudioPlayer audioPlayer;

    @Override
    protected void init() {
        audioPlayer = AudioPlayer.getPlayer();
        EventBus.getDefault().register(this);
        // The adapter must exist before getData and initListener run, since both use it directly.
        initRecycleView();
        getData();
        initListener();
    }

    private void initListener() {
        collectAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.imgCollect:
                        showUnCollectDialog(collectAdapter.getData().get(position).getUid());
                        break;
                    case R.id.imgPlay:
                        // The tapped item's own playing flag decides the action, so a second tap
                        // on the same row pauses it.
                        if (collectAdapter.getItem(position).isPlaying()) {
                            pauseAudio(collectAdapter.getItem(position));
                        } else {
                            playAudio(collectAdapter.getItem(position));
                        }
                        break;
                }
            }
        });
    }

    private void pauseAudio(CollectBean collectBean) {
        collectBean.setPlaying(false);
        audioPlayer.pause();
        collectAdapter.notifyDataSetChanged();
    }

    private void playAudio(CollectBean collectBean) {
        // reset stops whatever was loaded before. The file name is built from the uid, so uid 42
        // plays min_42.mp3.
        audioPlayer.reset();
        audioPlayer.play("min_" + collectBean.getUid() + ".mp3");
        collectBean.setPlaying(true);
        collectAdapter.notifyDataSetChanged();
        // Each play replaces the player's callback, so completion and error reports only clear the
        // flag of the most recently started bean.
        audioPlayer.setAudioCallback(new AudioPlayer.AudioCallback() {
            @Override
            public void playProgress(int cur, int total) {

            }

            @Override
            public void playDuration(int total) {

            }

            @Override
            public void playComplete() {
                collectBean.setPlaying(false);
                collectAdapter.notifyDataSetChanged();
            }

            @Override
            public void playError(String errorMessage) {
                collectBean.setPlaying(false);
                collectAdapter.notifyDataSetChanged();
            }

            @Override
            public void playTrial() {
                Log.e("mxyang", "playTrial");
            }
        });
    }

    /**
     * Delivered on the main thread because getData updates the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveCollectEvent(CollectEvent collectEvent) {
        getData();
    }

    private void showUnCollectDialog(String uid) {
        TipsDialog tipsDialog = new TipsDialog(new TipsDialog.MyDialogInterface() {
            @Override
            public void sureIsClick() {
                // The row is deleted by uid, then the whole list is reread so the view matches the
                // database.
                TibetanDatabase.getInstance(requireActivity()).getCollectDao().unCollectByUid(uid);
                getData();
            }

            @Override
            public void cancelIsClick() {

            }
        });
        tipsDialog.setTipsContent("确认取消收藏?");
        tipsDialog.setCancelButton("取消");
        tipsDialog.setSureText("确认");
        tipsDialog.show(getParentFragmentManager(), "aa");
    }

    private void initRecycleView(){
        collectAdapter = new CollectAdapter();
        binding.recycleView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        binding.recycleView.setAdapter(collectAdapter);
    }

    /**
     * Reads the saved list synchronously on the calling thread. A null or empty result clears the
     * adapter and shows the empty view. Otherwise the reloaded beans replace the old ones, so
     * playing flags set in memory give way to the reloaded values.
     */
    private void getData() {
        List<CollectBean> collectBeans = TibetanDatabase.getInstance(requireActivity()).getCollectDao().getCollectList();
        if (collectBeans == null || collectBeans.size() == 0) {
            collectAdapter.setList(null);
            collectAdapter.setEmptyView(getEmptyView());
        } else {
            collectAdapter.setList(collectBeans);
        }
    }

    private View getEmptyView() {
        // Passing the RecyclerView as parent with attachToRoot false gives the layout its params
        // without adding it to the list.
        return LayoutInflater.from(requireActivity()).inflate(R.layout.empty_view, binding.recycleView, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from calling getData after the fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
