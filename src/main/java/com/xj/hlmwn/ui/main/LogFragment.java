/*
 * Shows one sync record (number, duration, time, total) for the client whose ip is in the
 * arguments, and lets the user step to the previous or next record. Queries go out as
 * "query_record" GeneralEvents on the EventBus, starting with "last" on init. Replies come back as
 * "display_sync_record" events, and only those whose clientIp matches this page's ip replace the
 * record and refill the fields. A record can also arrive in the "record" argument.
 */
package com.xj.hlmwn.ui.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.base.utils.print.FQL;
import com.xj.hlmwn.R;
import com.xj.hlmwn.databinding.FragLogBinding;
import com.xj.hlmwn.event.GeneralEvent;
import com.xj.hlmwn.http.req.QueryRecordReq;
import com.xj.hlmwn.http.req.SyncRecordReq;
import com.xj.hlmwn.ui.ViewBindingFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LogFragment extends ViewBindingFragment<FragLogBinding> implements View.OnClickListener {

    SyncRecordReq syncRecord;
    String curClientIp;

    @Override
    protected FragLogBinding getBinding() {
        return FragLogBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {

        FQL.i("LogFragment onInit >>> ");

        // Checked first, since EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initArg();
        initView();
        setupListeners();

        // Runs after registering, so this fragment is subscribed before the "last" query goes out.
        getLastRecord();
    }

    @Override
    public void onClick(View v){

        switch (v.getId()){

            case R.id.tv_prev:

                QueryRecordReq reqPrev = new QueryRecordReq();
                reqPrev.operation = "previous";
                // No reply is handled here; the result comes back as a display_sync_record event.
                EventBus.getDefault().post(new GeneralEvent("", "query_record", reqPrev));

                break;
            case R.id.tv_next:

                QueryRecordReq reqNext = new QueryRecordReq();
                reqNext.operation = "next";
                EventBus.getDefault().post(new GeneralEvent("", "query_record", reqNext));
                break;

        }
    }

    @Override
    public void onDestroyView() {

        unRegisterEventBus();
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGeneralEvent(GeneralEvent event) {

        String clientIp = event.clientIp;

        // Events for other clients are ignored; with TextUtils.equals a null curClientIp matches
        // only a null event ip.
        if (TextUtils.equals(event.tag, "display_sync_record") &&
                TextUtils.equals(clientIp, curClientIp)) {

            // Cast without a check, so this tag must carry a SyncRecordReq.
            syncRecord = (SyncRecordReq)event.data;
            initView();
        }
    }

    private void getLastRecord() {

        QueryRecordReq req = new QueryRecordReq();
        req.operation = "last";
        EventBus.getDefault().post(new GeneralEvent("", "query_record", req));
    }

    private void initArg() {

        Bundle bundle = getArguments();

        if (null != bundle){

            curClientIp = bundle.getString("ip");
            syncRecord = (SyncRecordReq)bundle.getSerializable("record");
        }
    }

    private void initView() {

        if (null != syncRecord) {
            // With no record yet, the fields keep their layout text.
            binding.edNo.setText(String.valueOf(syncRecord.number));
            binding.edUseDuration.setText(syncRecord.duration);
            binding.edLogTime.setText(syncRecord.time);
            binding.edTotal.setText(syncRecord.total);
        }
    }

    private void setupListeners() {

        binding.tvPrev.setOnClickListener(this);
        binding.tvNext.setOnClickListener(this);
    }
}
