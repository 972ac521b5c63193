/*
 * Settings page for the broadcast port. It shows the saved "port" preference or the default port
 * and installs an InputFilterMinMax(1, 65535) on the field. The config button saves the value,
 * sets the static SendBroadcastThread.port, hides the keyboard, shows a toast, posts a
 * "modify_broadcast_port" GeneralEvent, then finishes the host activity 300 ms later.
 */
package com.xj.hlmwn.ui.main;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.base.utils.SharedPreferencesUtil;
import com.base.utils.print.FQT;
import com.base.utils.sys.KeyBoardUtil;
import com.xj.hlmwn.R;
import com.xj.hlmwn.constants.Consts;
import com.xj.hlmwn.databinding.FragNetworkBinding;
import com.xj.hlmwn.event.GeneralEvent;
import com.xj.hlmwn.socket.SendBroadcastThread;
import com.xj.hlmwn.ui.ViewBindingFragment;
import com.xj.hlmwn.ui.filter.InputFilterMinMax;

import org.greenrobot.eventbus.EventBus;

public class NetworkFragment extends ViewBindingFragment<FragNetworkBinding> implements View.OnClickListener {

    @Override
    protected FragNetworkBinding getBinding() {
        return FragNetworkBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {

        initArg();
        initView();
        setupListeners();
    }

    @Override
    public void onClick(View v){

        switch (v.getId()){

            case R.id.tv_config:

                String port = binding.edPort.getText().toString().trim();

                // Empty input is rejected with a toast and nothing is saved.
                if (TextUtils.isEmpty(port)) {

                    FQT.showShort(getActivity(), getString(R.string.tip_no_allow_empty));
                    return;
                }

                SharedPreferencesUtil.getInstance().saveString("port", port);

                // Saved and applied before the event below is posted, so a subscriber to
                // modify_broadcast_port sees the new port.
                SendBroadcastThread.port = Integer.parseInt(port);

                KeyBoardUtil.hideSoftKeyboard(getActivity());

                FQT.showShort(getActivity(), getString(R.string.setting_success));

                EventBus.getDefault().post(new GeneralEvent("", "modify_broadcast_port", null));

                // Posted on the field's view, so it runs on the main thread after 300 ms;
                // getActivity must still return the activity then.
                binding.edPort.postDelayed(() -> getActivity().finish(), 300);

                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initArg(){
    }

    private void initView(){

        String port = SharedPreferencesUtil.getInstance().getString("port");
        // The default broadcast port is shown when no port has been saved.
        binding.edPort.setText(TextUtils.isEmpty(port) ? String.valueOf(Consts.BROADCAST_PORT) : port);

        binding.edPort.setFilters(new InputFilter[]{new InputFilterMinMax(1, 65535)});
        // Stops the keyboard from switching to its full-screen extract editor.
        binding.edPort.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
    }

    private void setupListeners(){

        binding.tvConfig.setOnClickListener(this);
    }

}
