/*
 * RecyclerView adapter that lists Bluetooth devices by name and address and hands the tapped
 * device to the listener. It keeps a reference to the caller's list rather than a copy, so the
 * caller's later changes show up only after the caller notifies the adapter.
 */
package com.lanvavia.uhmcsapp.adapter;

import android.bluetooth.BluetoothDevice;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvavia.uhmcsapp.R;

import java.util.List;

public class PrinterAdapter extends RecyclerView.Adapter<PrinterAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(BluetoothDevice device);
    }

    private final List<BluetoothDevice> devices;
    private final OnItemClickListener listener;

    public PrinterAdapter(List<BluetoothDevice> devices, OnItemClickListener listener) {
        this.devices = devices;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BluetoothDevice device = devices.get(position);
        holder.nameText.setText(device.getName());
        holder.addressText.setText(device.getAddress());
        // The listener is set on every bind, so a recycled row always reports the device it
        // currently shows.
        holder.itemView.setOnClickListener(v -> {
            listener.onItemClick(device);
        });
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    /**
     * Looks up both TextViews once when the row is created, so binding does not search the view
     * tree again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView addressText;

        public ViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.device_name);
            addressText = view.findViewById(R.id.device_address);
        }
    }
}
