/*
 * Lists devices one row each, showing name and serial with a check icon on the selected row.
 * selectedIndex is the shared state: setDataList derives it from a matching ip, a row click sets
 * it, and binding reads it. Each click redraws all rows and reports the index and that device's ip
 * to the listener.
 */
package com.xj.hlmwn.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.xj.hlmwn.R;
import com.xj.hlmwn.databinding.ItemDeviceBinding;
import com.xj.hlmwn.entities.DeviceBean;

import java.util.List;

public class DeviceAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    public static final int ITEM_TYPE_OPTION = 1;

    private List<DeviceBean> deviceList;

    private ItemClickAdapter listener;
    /**
     * -1 means no row is checked; setDataList leaves it unchanged when no ip matches.
     */
    private int selectedIndex = -1;

    public DeviceAdapter(ItemClickAdapter listener) {
        this.listener = listener;
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    @Override
    public int getItemCount(){
        // A null list counts as empty, so nothing is bound before setDataList.
        return deviceList == null ? 0 : deviceList.size();
    }

    @Override
    public int getItemViewType(int position){
        return ITEM_TYPE_OPTION;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        return new OptionHolder(ItemDeviceBinding.inflate(LayoutInflater.from(parent.getContext())));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position){

        OptionHolder vh = (OptionHolder)holder;
        initOption(vh, position);

    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.fl_device){
            // The tag is the row position stored in initOption, so it indexes deviceList directly.
            int index = (int)v.getTag();
            selectedIndex = index;
            // Redraws every row so the old check clears and the new one shows.
            notifyDataSetChanged();

            if (null != listener) {
                listener.onItemClick(index, deviceList.get(index).ip);
            }
        }
    }

    private void initOption(OptionHolder vh, int position){

        DeviceBean item = deviceList.get(position);

        String text = item.name + "   " + item.sn;
        vh.binding.tvTag.setText(text);

        vh.binding.ivCheck.setImageResource(position == selectedIndex ? R.mipmap.ic_checked : R.mipmap.ic_uncheck);
        // Position goes on the row view for onClick to read back; the adapter is the one listener
        // for all rows.
        vh.binding.flDevice.setTag(position);
        vh.binding.flDevice.setOnClickListener(this);
    }

    public void setDataList(List<DeviceBean> deviceList, String selectedIp) {

        this.deviceList = deviceList;

        if (this.deviceList != null) {
            for (int i = 0; i < this.deviceList.size(); i++) {
                // If several devices share selectedIp the last one wins, e.g. matches at 1 and 3
                // leave selectedIndex at 3.
                if (TextUtils.equals(deviceList.get(i).ip, selectedIp)) {
                    selectedIndex = i;
                }
            }
        }

        notifyDataSetChanged();
    }

    static class OptionHolder extends RecyclerView.ViewHolder {

        ItemDeviceBinding binding;

        OptionHolder(ItemDeviceBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
