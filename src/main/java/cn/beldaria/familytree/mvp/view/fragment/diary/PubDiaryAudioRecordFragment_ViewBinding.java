/*
 * Looks up the arv view by id, which must exist and be an AudioRecordView, and stores it in the
 * fragment; unbind clears it and throws on a second call.
 */
package cn.beldaria.familytree.mvp.view.fragment.diary;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.topic.AudioRecordView;

public class PubDiaryAudioRecordFragment_ViewBinding implements Unbinder {
    private PubDiaryAudioRecordFragment target;

    @UiThread
    public PubDiaryAudioRecordFragment_ViewBinding(PubDiaryAudioRecordFragment target, View source) {
        this.target = target;

        target.arv = Utils.findRequiredViewAsType(source, R.id.arv, "field 'arv'", AudioRecordView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PubDiaryAudioRecordFragment target = this.target;
        // target is null once unbind has run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.arv = null;
    }
}
