/*
 * Binds CameraActivity's required camera view into its jCameraView field, and clears that field
 * again on unbind.
 */
package com.calveno.roboapp.activity.camera;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjt2325.cameralibrary.JCameraView;
import com.calveno.roboapp.R;

public class CameraActivity_ViewBinding<T extends CameraActivity> implements Unbinder {
    protected T target;

    public CameraActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.jCameraView = Utils.findRequiredViewAsType(source, R.id.jcameraview, "field 'jCameraView'", JCameraView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws because the target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.jCameraView = null;

        this.target = null;
    }
}
