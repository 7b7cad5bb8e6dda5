/*
 * Backs a RecyclerView of USB devices. setEntityList replaces the contents, drops repeats and
 * sorts by product ID. Each row shows product name, manufacturer, class label and device name, and
 * a tap hands that row's device to OnAdapterListener.onItemClick. The holder stores the device
 * bound last, so the click listener, attached once when the holder is created, reports the current
 * row even after recycling.
 */
package com.realsil.sdk.support.usb;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.realsil.sdk.support.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class UsbDeviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final LayoutInflater inflater;
    /**
     * Raw list of UsbDevice objects; onBindViewHolder casts every element, so only UsbDevice
     * instances may be put here.
     */
    public List items = new ArrayList();

    public Context context;
    public OnAdapterListener listener;

    /**
     * Callbacks to the owner; onItemClick receives the device of the tapped row.
     */
    public interface OnAdapterListener {
        void onItemClick(UsbDevice device);

        void onDataSetChanged();
    }

    public UsbDeviceAdapter(Context context, OnAdapterListener listener) {
        this.context = context;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    public class DeviceViewHolder extends RecyclerView.ViewHolder {
        public UsbDevice device;
        public TextView nameView;
        public TextView manufacturerView;
        public TextView deviceClassView;
        public TextView addressView;
        public ImageView rssiView;

        public DeviceViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.textview_name);
            deviceClassView = (TextView) itemView.findViewById(R.id.textview_device_class);
            manufacturerView = (TextView) itemView.findViewById(R.id.textview_manufacturer_name);
            addressView = (TextView) itemView.findViewById(R.id.textview_address);
            rssiView = (ImageView) itemView.findViewById(R.id.rssi);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // device is null until the holder has been bound, so a click before the first
                    // bind does nothing.
                    if (null != device && listener != null) {
                        listener.onItemClick(device);
                    }
                }
            });
        }
    }

    /**
     * Empties the list in place when it exists, so the same list object stays referenced; it is
     * recreated only if it was null.
     */
    public void clear() {
        if (null != items) {
            items.clear();
        } else {
            items = new ArrayList();
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    public int getItemCount() {
        // A null list counts as zero rows rather than failing.
        return items != null ? items.size() : 0;
    }

    public Object getItemObject(int position) {
        return items.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new DeviceViewHolder(inflater.inflate(R.layout.rtk_support_itemview_usb_device, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final DeviceViewHolder deviceHolder = (DeviceViewHolder) holder;
        final UsbDevice device = (UsbDevice) getItemObject(position);
        deviceHolder.device = device;
        deviceHolder.nameView.setText(device.getProductName());
        deviceHolder.manufacturerView.setText(device.getManufacturerName());
        // parseClass maps the class code, so a HID device shows "(HID)" and an unlisted class
        // shows "(--)".
        deviceHolder.deviceClassView.setText(String.format("(%s)", RtkUsbManager.parseClass(device.getDeviceClass())));
        deviceHolder.addressView.setText(device.getDeviceName());
        // INVISIBLE rather than GONE hides the signal icon while keeping its layout space.
        deviceHolder.rssiView.setVisibility(View.INVISIBLE);
    }

    /**
     * Clears first, so a null or empty argument empties the view. Repeats are skipped through
     * contains, which compares with equals. notifyDataSetChanged runs in every case, so the
     * RecyclerView redraws.
     */
    public void setEntityList(List<UsbDevice> usbDevices) {
        clear();
        if (usbDevices != null) {
            for (UsbDevice data : usbDevices) {
                if (!items.contains(data)) {
                    items.add(data);
                }
            }
            sortDevices(items);
        }
        notifyDataSetChanged();
    }

    public final void sortDevices(List devices) {
        if (null != devices && devices.size() >= 1) {
            Collections.sort(devices, new Comparator<UsbDevice>() {
                @Override
                public int compare(UsbDevice o1, UsbDevice o2) {
                    // Orders by descending product ID: for IDs 2 and 5, compare(2, 5) returns 5 -
                    // 2 = 3, which is positive, so 5 comes first. The subtraction cannot overflow
                    // because USB IDs fit in 16 bits.
                    return o2.getProductId() - o1.getProductId();
                }
            });
        }
    }

}
