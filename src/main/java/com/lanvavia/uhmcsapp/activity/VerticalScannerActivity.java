/*
 * Barcode capture screen that adds nothing to the CaptureActivity it extends.
 */
package com.lanvavia.uhmcsapp.activity;

import android.os.Bundle;

import com.journeyapps.barcodescanner.CaptureActivity;

public class VerticalScannerActivity extends CaptureActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
