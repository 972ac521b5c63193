/*
 * Music remote screen that shows volume, play state and Wi-Fi state, and sends playback commands.
 * It keeps one PlayStatusReq, taken from the "item" argument or created empty, and replaces it on
 * each PlayStatusEvent. Each button builds a PlayControlReq from that status's volume and
 * bluetooth plus a control word and posts it as a PlayControlEvent on the EventBus. Volume steps
 * stay within 0 to 10, and play or pause flips the stored status before sending.
 */
package com.xj.hlmwn.ui.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.xj.hlmwn.R;
import com.xj.hlmwn.constants.RouteConsts;
import com.xj.hlmwn.databinding.ActMusicBinding;
import com.xj.hlmwn.event.PlayControlEvent;
import com.xj.hlmwn.event.PlayStatusEvent;
import com.xj.hlmwn.http.req.PlayControlReq;
import com.xj.hlmwn.http.req.PlayStatusReq;
import com.xj.hlmwn.ui.ViewBindingActivity;
import com.xj.hlmwn.util.WifiUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = RouteConsts.ROUTE_MAIN_MUSIC)
public class MusicActivity extends ViewBindingActivity<ActMusicBinding> implements View.OnClickListener {

    /**
     * Set non-null by initArgs before the listeners are attached; the click handlers use it
     * without null checks.
     */
    PlayStatusReq playStatus;

    @Override
    protected ActMusicBinding getBinding() {
        return ActMusicBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {

        registerEventBus(this);

        initArgs();
        initView();
        setupListeners();
    }

    @Override
    protected void onDestroy(){

        unRegisterEventBus();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayStatusEvent(PlayStatusEvent event) {

        // The event's object replaces the local one, so later volume or play changes edit that
        // object.
        playStatus = event.playStatusReq;

        initView();
    }

    @Override
    public void onClick(View v){

        switch (v.getId()){

            case R.id.iv_back:

                onBackPressed();
                break;

            case R.id.iv_next:

                PlayControlReq reqNext = new PlayControlReq();
                // Next and previous carry the current volume and bluetooth, with the command word
                // as control instead of the status.
                reqNext.volume = playStatus.volume;
                reqNext.bluetooth = playStatus.bluetooth;
                reqNext.control = "next";

                EventBus.getDefault().post(new PlayControlEvent(reqNext));

                break;
            case R.id.iv_prev:

                PlayControlReq reqPrev = new PlayControlReq();
                reqPrev.volume = playStatus.volume;
                reqPrev.bluetooth = playStatus.bluetooth;
                reqPrev.control = "previous";

                EventBus.getDefault().post(new PlayControlEvent(reqPrev));

                break;

            case R.id.iv_play_status:

                // Example: status "play" gives "pause"; anything else, including null, gives
                // "play".
                String control = TextUtils.equals(playStatus.status, "play") ?
                        "pause" : "play";

                // Stored locally before sending, so the next tap toggles from the new state.
                playStatus.status = control;

                PlayControlReq reqPlayPause = new PlayControlReq();
                reqPlayPause.volume = playStatus.volume;
                reqPlayPause.bluetooth = playStatus.bluetooth;
                reqPlayPause.control = playStatus.status;

                EventBus.getDefault().post(new PlayControlEvent(reqPlayPause));

                break;
            case R.id.fl_voice_minus:

                // Lower bound 0: at 0 the request is still sent, with volume 0.
                if (playStatus.volume > 0) {
                    playStatus.volume -= 1;
                }

                PlayControlReq reqVolumeDown = new PlayControlReq();
                reqVolumeDown.volume = playStatus.volume;
                reqVolumeDown.bluetooth = playStatus.bluetooth;
                // control carries the current status, so a volume change also repeats play or
                // pause.
                reqVolumeDown.control = playStatus.status;

                EventBus.getDefault().post(new PlayControlEvent(reqVolumeDown));

                break;
            case R.id.fl_voice_plus:

                // Upper bound 10, e.g. 10 stays 10 and is sent again.
                if (playStatus.volume < 10) {
                    playStatus.volume += 1;
                }

                PlayControlReq reqVolumeUp = new PlayControlReq();
                reqVolumeUp.volume = playStatus.volume;
                reqVolumeUp.bluetooth = playStatus.bluetooth;
                reqVolumeUp.control = playStatus.status;

                EventBus.getDefault().post(new PlayControlEvent(reqVolumeUp));

                break;
        }
    }

    private void initArgs() {

        if (null != arg) {
            playStatus = (PlayStatusReq)arg.getSerializable("item");
        }

        if (null == playStatus) {
            // Falls back to an empty status so the click handlers do not meet null; its fields
            // keep their default values.
            playStatus = new PlayStatusReq();
        }
    }

    private void initView(){

        if (playStatus != null) {
            binding.tvVol.setText(String.valueOf(playStatus.volume));
            // The icon shows what a tap will do: pause while playing, play otherwise.
            binding.ivPlayStatus.setImageResource(TextUtils.equals(playStatus.status, "play") ?
                    R.mipmap.ic_pause : R.mipmap.ic_play);
        }

        // Re-read whenever initView runs, including on each status event.
        binding.ivWifi.setImageResource(WifiUtils.getInstance(this).isWifiEnable() ?
                R.mipmap.ic_wifi_connected : R.mipmap.ic_wifi_0);

    }

    private void setupListeners(){

        binding.flVoiceMinus.setOnClickListener(this);
        binding.flVoicePlus.setOnClickListener(this);
        binding.ivPrev.setOnClickListener(this);
        binding.ivNext.setOnClickListener(this);
        binding.ivPlayStatus.setOnClickListener(this);
        binding.ivBack.setOnClickListener(this);
    }

}
