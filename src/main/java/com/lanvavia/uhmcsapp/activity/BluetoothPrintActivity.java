/*
 * Scans for nearby Bluetooth devices, lists each named one in a RecyclerView, and on a tap opens
 * an RFCOMM socket to the chosen device and writes GBK-encoded bytes to it. onCreate wires the
 * list and adapter, then checkPermissions either starts discovery at once or leaves it to
 * onRequestPermissionsResult. The broadcast receiver fills deviceList, which the adapter shares.
 * connectDevice does the socket work on a background thread and leaves socket and outStream set
 * for printText. onDestroy stops discovery, unregisters the receiver and closes the socket.
 */
package com.lanvavia.uhmcsapp.activity;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvavia.uhmcsapp.R;
import com.lanvavia.uhmcsapp.adapter.PrinterAdapter;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BluetoothPrintActivity extends AppCompatActivity {
    /**
     * Service record UUID passed to createRfcommSocketToServiceRecord; the remote device must
     * offer it for connect to succeed.
     */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    /**
     * Request code matched again in onRequestPermissionsResult.
     */
    private static final int REQUEST_PERMISSIONS = 100;

    private PrinterAdapter adapter;
    /**
     * Shared with PrinterAdapter, so the receiver adds to this same list and then notifies the
     * adapter rather than handing it a new list.
     */
    private List<BluetoothDevice> deviceList = new ArrayList<>();
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Set by connectDevice on its worker thread and replaced on each new connection; outStream
     * belongs to the current socket.
     */
    private BluetoothSocket socket;
    private OutputStream outStream;
    /**
     * Guards registerReceiver and unregisterReceiver, so startDiscovery may run more than once and
     * onDestroy unregisters only what was registered.
     */
    private boolean receiverRegistered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetooth);

        RecyclerView recyclerView = findViewById(R.id.device_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // connectDevice is the adapter's click callback, so tapping a row starts the connection.
        adapter = new PrinterAdapter(deviceList, this::connectDevice);
        recyclerView.setAdapter(adapter);

        checkPermissions();
    }

    private void startDiscovery() {
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        // 避免重复注册同一个 receiver
        if (!receiverRegistered) {
            registerReceiver(receiver, filter);
            receiverRegistered = true;
        }

        // A scan may already be running; it is cancelled first so that startDiscovery begins a
        // fresh one.
        if (bluetoothAdapter.isDiscovering()) {
            bluetoothAdapter.cancelDiscovery();
        }
        bluetoothAdapter.startDiscovery();
    }

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each ACTION_FOUND broadcast carries one device. Unnamed devices are dropped, and a
            // device already in the list is skipped because BluetoothDevice equality is by
            // hardware address, so repeated reports of one device still give one row.
            if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {

                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if(device.getName()==null){
                    return;
                }
                if(deviceList.contains(device)) return;
                deviceList.add(device);
                adapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Returns false when the device reports no class at all.
     */
    private static boolean isBluetoothPrinter(BluetoothDevice device) {
        BluetoothClass bluetoothClass = device.getBluetoothClass();
        if (bluetoothClass != null) {
            // The device class holds no service bits: the printer's rendering service is asked apart.
            int deviceClass = bluetoothClass.getDeviceClass()&0x680;
            Log.i("ttt",device.getName()+">>>"+deviceClass);
            // The mask keeps three bits, so equality with 0x680 needs all of them set; a value
            // such as 0x600 fails. The device must also report the RENDER service.
            return deviceClass == 0x680 && bluetoothClass.hasService(BluetoothClass.Service.RENDER);
        }
        return false;
    }

    /**
     * Matches by case-sensitive substring of the device name and treats a missing name as no
     * match.
     */
    private static boolean isPrinterByName(BluetoothDevice device) {
        String[] printKeywords = {"Printer", "POS", "Print", "", ""};
        String deviceName = device.getName();
        if(deviceName==null){
            return false;
        }
        for (String keyword : printKeywords) {
            if (deviceName.contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks the class bits first and falls back to the name test only when they don't match.
     */
    public static boolean isPrinterDevice(BluetoothDevice device) {
        if (isBluetoothPrinter(device)) {
            return true;
        }
        return isPrinterByName(device);
    }

    private void connectDevice(BluetoothDevice device) {
        // A running discovery slows down or breaks the connection.
        bluetoothAdapter.cancelDiscovery();
        // Socket connect and the writes block, so they run on a worker thread; only the failure
        // toast is posted back to the UI thread.
        new Thread(() -> {
            try {
                Log.i("ttt", device.getName());
                // Closes any previous connection before the new socket replaces it.
                if (socket != null) socket.close();
                socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
                socket.connect();
                outStream = socket.getOutputStream();

                String text = "";
                byte[] gbkBytes = text.getBytes("GBK");

                outStream.write(new byte[]{});
                outStream.write(new byte[]{});
                outStream.write(gbkBytes);
                outStream.write(new byte[]{});
                String text2 = "内容行1\n内容行2\n";
                byte[] gbkBytes2 = text2.getBytes("GBK");
                outStream.write(gbkBytes2);

                outStream.write(new byte[]{});

                outStream.flush();
                // Labels handed over by LabelPrintActivity follow once connected.
                String labels = getIntent().getStringExtra("print_text");
                if (labels != null) printText(labels);
            } catch (IOException e) {
                e.printStackTrace();
                try {
                    if (socket != null) socket.close();
                } catch (IOException ignored) {
                }
                runOnUiThread(() -> Toast.makeText(this, R.string.print_failed, Toast.LENGTH_SHORT).show());
            }
        }).start();
    }

    /**
     * Only fine location is checked. If it is missing, all three permissions are requested and
     * discovery waits for the result callback.
     */
    private void checkPermissions() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.BLUETOOTH,
                            Manifest.permission.BLUETOOTH_ADMIN,
                            Manifest.permission.ACCESS_FINE_LOCATION},
                    REQUEST_PERMISSIONS);
        } else {
            startDiscovery();
        }
    }

    /**
     * Encodes the text as GBK and writes it to the stream that connectDevice opened, so it needs a
     * connection that succeeded. It runs on whatever thread calls it, here the worker thread in
     * connectDevice, which is why the toast goes through runOnUiThread.
     */
    public void printText(String text) {
        try {
            byte[] content = text.getBytes("GBK");

            outStream.write(content);
            outStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
            runOnUiThread(() -> Toast.makeText(this, R.string.print_failed, Toast.LENGTH_SHORT).show());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Discovery starts once the user grants what checkPermissions asked for.
        if (requestCode == REQUEST_PERMISSIONS && ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            startDiscovery();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a scan that may still be running once the screen is gone.
        if (bluetoothAdapter != null) bluetoothAdapter.cancelDiscovery();
        // 安全解注册广播，使用标志保证只解注册一次
        if (receiverRegistered) {
            try {
                // The catch covers a receiver the system no longer holds as registered.
                unregisterReceiver(receiver);
            } catch (IllegalArgumentException ignored) {
            }
            receiverRegistered = false;
        }
        try {
            // Errors while closing are only logged.
            if (socket != null) socket.close();
            if (outStream != null) outStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
