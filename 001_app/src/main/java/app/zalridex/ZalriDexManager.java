/*
 * Connects an MsaHelper to a SceneEditComponent listener. init builds the helper only when
 * MsaHelper.isAvailable passes, seeding it with any cached OAID, and passes this manager as its
 * IdCallback. fetch then hands the helper the cached value, or reports false and empty strings
 * when no helper exists. init must run before fetch.
 */
package app.zalridex;

import android.content.Context;
import android.text.TextUtils;

import cc.OaidCache;
import cc.SceneEditComponent;
import cc.SwitchPanelBindingBase;

public class ZalriDexManager implements SwitchPanelBindingBase, IdCallback {
    public Context context;
    public MsaHelper helper;
    public SceneEditComponent listener;

    @Override
    public void init(Context context, SceneEditComponent listener) {
        this.listener = listener;
        // context is stored only on this branch, so fetch reads it only when a helper exists.
        if(MsaHelper.isAvailable(context)) {
            String oldOAID = OaidCache.get(context);
            if(!TextUtils.isEmpty(oldOAID))
                MsaHelper.setCachedOaid(context, oldOAID);
            helper = new MsaHelper(context, ZalriDexManager.this);
            this.context = context;
        }
    }

    @Override
    public void fetch() {
        if(helper != null)
            helper.fetch(OaidCache.get(context));
        else
            onFail();
    }

    @Override
    public boolean isSync() {
        return false;
    }


    @Override
    public void onResult(boolean isLimit) {
        if(listener!=null){
            listener.onResult(isSupported(), getOaid(), getVaid());
        }
    }

    @Override
    public boolean isSupported() {
        return helper != null && helper.isSupported();
    }

    @Override
    public String getOaid() {
        if (!isSupported()) return "";
        String oaid = helper.getOaid();
        return oaid != null ? oaid : "";
    }

    @Override
    public String getVaid() {
        if (!isSupported()) return "";
        String vaid = helper.getVaid();
        return vaid != null ? vaid : "";
    }

    @Override
    public void release() {
        if(helper != null){
            helper.release();
        }
    }

    @Override
    public void onFail() {
        if (listener != null) {
            listener.onResult(false, "","");
        }
    }

}
