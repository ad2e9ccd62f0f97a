package com.lanvavia.uhmcsapp.app;

import com.lanvavia.uhmcsapp.HostKeyStore;

import java.security.Security;

/** The app under Robolectric (which takes Test + the manifest's application), with the device's keystore. */
public class TestBaseApplication extends BaseApplication {

    @Override
    public void onCreate() {
        // The JVM's providers outlive a test: the one from this test's class loader takes over.
        Security.removeProvider("AndroidKeyStore");
        Security.addProvider(new HostKeyStore());
        super.onCreate();
    }
}
