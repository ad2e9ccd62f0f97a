/*
 * Holds one image entry with optional local and remote paths plus edit and delete flags;
 * getGlideLoadUrl chooses which of the two sources to load.
 */
package com.lanvavia.uhmcsapp.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class SelectImageGridBean implements Serializable {
    /**
     * isEditModel starts false and isCanDelete starts true, so a new entry is deletable and not in
     * edit mode.
     */
    protected boolean isEditModel;
    private String remotePath;
    private String localPath;
    //是否能够删除
    protected boolean isCanDelete = true;




    public SelectImageGridBean() {

    }


    public boolean isCanDelete() {
        return isCanDelete;
    }

    public void setCanDelete(boolean canDelete) {
        isCanDelete = canDelete;
    }


    public boolean isEditModel() {
        return isEditModel;
    }

    public void setEditModel(boolean editModel) {
        isEditModel = editModel;
    }


    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getRemotePath() {
        return remotePath;
    }

    public void setRemotePath(String remotePath) {
        this.remotePath = remotePath;
    }

    public String getGlideLoadUrl() {
        if (!TextUtils.isEmpty(getLocalPath())) {
            return "file://" + getLocalPath();
        }
        return getRemotePath();
    }
}
