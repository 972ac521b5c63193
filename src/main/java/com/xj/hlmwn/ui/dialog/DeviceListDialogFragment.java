/*
 * Shows a dialog listing devices so the user can pick one by ip, sized to 55% of screen width and
 * 80% of height. The constructor stores the list and starting ip in the arguments, and
 * onCreateDialog reads them back and wires a DeviceAdapter whose clicks update selectedClientIp.
 * Either back icon dismisses the dialog and passes the latest selectedClientIp to the callback set
 * through setCallback. The hardware back key is consumed, and show commits allowing state loss.
 */
package com.xj.hlmwn.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.base.ui.DataResultCallback;
import com.base.utils.print.FQL;
import com.xj.hlmwn.R;
import com.xj.hlmwn.databinding.DialogDeviceListBinding;
import com.xj.hlmwn.entities.DeviceBean;
import com.xj.hlmwn.ui.adapter.DeviceAdapter;
import com.xj.hlmwn.ui.adapter.ItemClickAdapter;
import com.xj.hlmwn.util.DeviceUtil;

import java.io.Serializable;
import java.util.List;

public class DeviceListDialogFragment extends DialogFragment {

    /**
     * Never changed in this class, so a touch outside never cancels the dialog.
     */
    private boolean mCancelOnTouchOutside = false;
    /**
     * Never changed in this class, so the listener that consumes the back key is always installed.
     */
    private boolean willBlockBackEvent = true;
    /**
     * A null callback means the back icons only dismiss.
     */
    private DataResultCallback callback;

    private List<DeviceBean> deviceList;
    private String selectedClientIp;

    /**
     * Used when the host is recreated with the dialog shown; the list and ip come back from the
     * arguments, the callback does not.
     */
    public DeviceListDialogFragment() {
    }

    /**
     * The list is cast to Serializable, so the List passed in must be serializable or the cast
     * throws.
     */
    public DeviceListDialogFragment(List<DeviceBean> deviceList, String selectedClientIp) {
        this.deviceList = deviceList;
        this.selectedClientIp = selectedClientIp;
        Bundle args = new Bundle();
        args.putSerializable("list", (Serializable) deviceList);
        args.putString("ip", selectedClientIp);
        setArguments(args);
    }

    public static final String TAG = DeviceListDialogFragment.class.getSimpleName();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Replaces the constructor fields with the argument values; getArguments must be non-null
        // here.
        deviceList = (List<DeviceBean>) getArguments().getSerializable("list");
        selectedClientIp = getArguments().getString("ip");

        int scWidth = DeviceUtil.getScreenWidth();
        int scHeight = DeviceUtil.getScreenHeight();

        // Example: a 1920 by 1080 screen gives a 1056 by 864 dialog.
        int disWidth = (int)(scWidth*0.55);
        int disHeight = (int)(scHeight*0.8);

        DialogDeviceListBinding dialogBinding = DialogDeviceListBinding.inflate(getActivity().getLayoutInflater());

        dialogBinding.ivBackLeft.setOnClickListener(v -> {

            // Dismisses first, then reports; allowing state loss avoids the exception a normal
            // dismiss throws after the host state is saved.
            dismissAllowingStateLoss();

            if (null != callback) {
                callback.onSuccess(selectedClientIp);
            }
        });

        dialogBinding.ivBackRight.setOnClickListener(v -> {

            dismissAllowingStateLoss();

            if (null != callback) {
                callback.onSuccess(selectedClientIp);
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        dialogBinding.recyclerView.setLayoutManager(linearLayoutManager);

        ViewGroup.LayoutParams lp = dialogBinding.recyclerView.getLayoutParams();
        if (lp != null) {
            // The list takes 80% of the dialog width, e.g. 1056 gives 844.
            lp.width = (int) (disWidth * 0.8f);
            dialogBinding.recyclerView.setLayoutParams(lp);
        }

        DeviceAdapter deviceAdapter = new DeviceAdapter(new ItemClickAdapter() {
            @Override
            public void onItemClick(int type, Object o) {

                // A row click only changes the local ip; the callback learns of it when a back
                // icon is pressed.
                selectedClientIp = (String)o;
                FQL.i("cur device >>>> " + selectedClientIp);
            }
        });

        deviceAdapter.setDataList(deviceList, selectedClientIp);

        dialogBinding.recyclerView.setAdapter(deviceAdapter);

        Dialog dialog = new Dialog(getActivity());
        // A window feature must be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogBinding.getRoot());

        dialog.setCanceledOnTouchOutside(mCancelOnTouchOutside);

        Window window = dialog.getWindow();
        // The transparent background lets the layout draw its own frame; the computed size is then
        // applied through the window attributes.
        window.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams wlp = window.getAttributes();

        wlp.width = disWidth;
        wlp.height = disHeight;
        window.setAttributes(wlp);

        if (willBlockBackEvent){
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Consuming back keeps the dialog open; other keys pass on.
                    if(keyCode == KeyEvent.KEYCODE_BACK){
                        FQL.i(">>>>>>>>>>dialog key event");
                        return true;
                    }
                    return false;
                }
            });
        }

        return dialog;
    }

    public void show(FragmentManager manager, String tag)
    {
        FragmentTransaction ft = manager.beginTransaction();
        // Uses its own transaction so the add can be committed allowing state loss.
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    public void setCallback(DataResultCallback callback){

        this.callback = callback;
    }
}
