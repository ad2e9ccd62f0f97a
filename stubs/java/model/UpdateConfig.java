// Stand-in for UpdateAppUtils' update settings (model.UpdateConfig), which no registry here serves.
package model;

public class UpdateConfig {
    /** Keep the dialog open with the download's progress; otherwise it closes when the download starts. */
    public boolean alwaysShowDownLoadDialog;
    /** No cancel: the dialog can't be closed, and stays to install again. */
    public boolean force;
    /** File name without ".apk". */
    public String apkSaveName;
    /** Folder the APK is written to. */
    public String apkSavePath;
    /** A toast says the download started. */
    public boolean showDownloadingToast;

    /** Show the dialog each time: this stand-in always does. */
    public void setAlwaysShow(boolean alwaysShow) {
    }

    public void setAlwaysShowDownLoadDialog(boolean alwaysShowDownLoadDialog) {
        this.alwaysShowDownLoadDialog = alwaysShowDownLoadDialog;
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    public void setApkSaveName(String apkSaveName) {
        this.apkSaveName = apkSaveName;
    }

    public void setApkSavePath(String apkSavePath) {
        this.apkSavePath = apkSavePath;
    }

    /** This stand-in posts no notification. */
    public void setShowNotification(boolean showNotification) {
    }

    public void setShowDownloadingToast(boolean showDownloadingToast) {
        this.showDownloadingToast = showDownloadingToast;
    }

    /** The title the app passes already names the version. */
    public void setServerVersionName(String serverVersionName) {
    }
}
