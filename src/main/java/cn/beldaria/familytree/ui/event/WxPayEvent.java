/*
 * Wraps an SDK BaseResp as one event object; the field is public, so it can be read directly or
 * through the getter.
 */
package cn.beldaria.familytree.ui.event;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public class WxPayEvent {
    public BaseResp getResp() {
        return resp;
    }

    public BaseResp resp;

    public WxPayEvent(BaseResp resp) {
        this.resp = resp;
    }
}
