// Stand-in for UpdateAppUtils' dialog settings (model.UiConfig), which no registry here serves.
package model;

public class UiConfig {
    /** Text of the update button while the download runs (followed by the percentage). */
    public String downloadingBtnText;

    public void setDownloadingBtnText(String downloadingBtnText) {
        this.downloadingBtnText = downloadingBtnText;
    }

    /** Dialog style name: this stand-in has one plain style. */
    public void setUiType(String uiType) {
    }
}
